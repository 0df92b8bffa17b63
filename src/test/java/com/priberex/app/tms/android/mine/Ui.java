package com.priberex.app.tms.android.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.entity.PersonalBean;
import com.priberex.app.tms.android.network.NetWorkUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the personal-centre tests do as a user or as the host: find, tap, pick. */
final class Ui {

    private Ui() {
    }

    /**
     * Starts the servers before each test; opens screens as the host would
     * (built, created, started, resumed) and destroys them after the test.
     */
    static final class Screens extends ExternalResource {
        private final List<ActivityController<?>> opened = new ArrayList<>();

        @Override
        protected void before() {
            TestServers.start();
        }

        @Override
        protected void after() {
            for (ActivityController<?> c : opened) {
                c.destroy();
            }
        }

        <A extends Activity> A open(Class<A> cls, Intent intent) {
            ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
            opened.add(c);
            return c.get();
        }

        /** With a plain intent, as the screen's start() or its caller makes it. */
        <A extends Activity> A open(Class<A> cls) {
            return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
        }
    }

    /**
     * The media players the app makes from now on; whatever they are given lasts a minute (longer
     * than a test, so a player that goes on to the next track at the end does not).
     */
    static List<MediaPlayer> players() {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        return players;
    }

    /** The profile the server now holds for the logged-in user, read through the app's client. */
    static PersonalBean profile() {
        try {
            return new Gson().fromJson(NetWorkUtils.getInstance().getInterfaceService().getMyPage2()
                    .toBlocking().first().string(), PersonalBean.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }


    /** Runs what the main thread has queued (e.g. ButterKnife's re-enabling of clicks). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view id of the activity, then lets the main thread run what that queued. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Row position of the list, made and bound by its adapter as the list would. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** The first view under root that shows exactly text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the dialog shown last is showing text. */
    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && withText(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Taps the view showing text in the dialog shown last. */
    static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
    }

    /** The views of class cls under root, in layout order. */
    static <T extends View> List<T> views(View root, Class<T> cls) {
        List<T> found = new ArrayList<>();
        if (cls.isInstance(root)) {
            found.add(cls.cast(root));
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(views(group.getChildAt(i), cls));
            }
        }
        return found;
    }

    /** Turns the wheels of the option picker shown last to the given rows and confirms. */
    static void pick(int... rows) {
        List<NumberPicker> wheels = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        for (int i = 0; i < rows.length; i++) {
            wheels.get(i).setValue(rows[i]);
        }
        tapInDialog("确定");
        idle();
    }

    /** The next screen the activity started that is cls, skipping others. */
    static Intent started(Activity activity, Class<?> cls) {
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && !cls.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    /** What the gallery hands back (with RESULT_CODE_ITEMS): count small pictures. */
    static Intent gallery(int count) throws IOException {
        ArrayList<ImageItem> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("picked", ".png");
            file.deleteOnExit();
            ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", file);
            ImageItem item = new ImageItem();
            item.path = file.getPath();
            picked.add(item);
        }
        return new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked);
    }
}
