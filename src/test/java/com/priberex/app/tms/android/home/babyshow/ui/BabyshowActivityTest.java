/*
 * Robolectric tests cover publishing a baby-show video: BabyshowActivity or BabyshowActivity2 is
 * filled in, a clip is picked through the PictureSelectorActivity gallery, and the result is
 * checked on the server and on the SucessActivity and WorksDemoActivity screens that follow. setUp
 * writes two clip files into the cache directory and registers the nested Videos provider under
 * MediaStore.AUTHORITY, so media queries return them as 20- and 90-second videos. pickVideo chains
 * the popup, the gallery and receiveResult to hand a chosen clip back to the publishing screen.
 * click clears toasts first, so each assertion sees only the message from that one click. started
 * consumes the queue of started intents until it meets the wanted class.
 */
package com.priberex.app.tms.android.home.babyshow.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.campus.BabyshowActivity2;
import com.priberex.app.tms.android.campus.WorksDemoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a baby-show video (BabyshowActivity, campus.BabyshowActivity2, SucessActivity). */
@RunWith(RobolectricTestRunner.class)
public class BabyshowActivityTest {

    /** The device's videos: a 20-second clip and a 90-second one. */
    public static class Videos extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself. setUp hands the files
         * over through these fields before the provider is registered.
         */
        static File shortClip;
        static File longClip;

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; it keeps no other state.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Builds a cursor with exactly the requested columns and one row per clip, the short
            // clip first, whatever the selection or order asked for.
            MatrixCursor cursor = new MatrixCursor(projection);
            add(cursor, projection, shortClip, 20000);
            add(cursor, projection, longClip, 90000);
            return cursor;
        }

        /**
         * Fills one cursor row for a clip, matching each requested column name.
         */
        private static void add(MatrixCursor cursor, String[] projection, File clip, long duration) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                String column = projection[i];
                // DATA gets the absolute path and DISPLAY_NAME the file name; every other column
                // gets the duration. For projection [_data, duration, _display_name] the short
                // clip's row is [path, 20000, "dance.mp4"].
                row[i] = MediaStore.MediaColumns.DATA.equals(column) ? clip.getAbsolutePath()
                        : MediaStore.MediaColumns.DISPLAY_NAME.equals(column) ? clip.getName() : duration;
            }
            cursor.addRow(row);
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is typed as an mp4 video.
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are ignored: insert gives no uri, and delete and update report zero rows
            // changed.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Controllers of screens opened in this test, destroyed in tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        TestServers.start();
        // The files must exist because the provider hands out their real paths. Their sizes
        // differ, but the gallery's length limit works from the reported durations.
        Videos.shortClip = clip("dance.mp4", 4096);
        Videos.longClip = clip("party.mp4", 8192);
        // Registered after both fields are set, so any query finds real files.
        Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            c.destroy();
        }
    }

    private static File clip(String name, int size) throws IOException {
        // Writes a zero-filled file of the given size into the app cache directory.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static void click(Activity a, int id) {
        // Clearing toasts first means a null or the expected text afterwards belongs to this click
        // alone.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        // The condition is already true, so idleUntil only gets one turn before the caller goes
        // on.
        TestServers.idleUntil(() -> true);
    }

    /** Opens the upload popup, chooses the album, and picks the only clip the gallery offers. */
    private void pickVideo(Activity a) {
        click(a, R.id.videoIcon);
        // The popup's picture entry opens the album for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.picture).performClick();
        // The request the screen started for a result. Its intent later matches the gallery's
        // answer to that request.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The gallery is opened with the very intent the screen sent, so it honours the screen's
        // picking options.
        PictureSelectorActivity gallery = open(PictureSelectorActivity.class, pick.intent);
        ListView clips = findList(gallery);
        assertEquals(1, clips.getAdapter().getCount()); // the 90-second clip is over the limit
        // Selects position 0; no item view is needed for the click listener here.
        clips.performItemClick(null, 0, 0);
        // Delivers the gallery's result code and intent to the publishing screen as if the gallery
        // had returned to it.
        shadowOf(a).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    private static ListView findList(Activity a) {
        // The first child of the content frame is the layout root, and only its direct children
        // are searched, so a nested ListView is not found.
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof ListView) {
                return (ListView) root.getChildAt(i);
            }
        }
        throw new AssertionError("no list in the gallery");
    }

    private static void chooseType(Activity a, String type) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the label, ignoring case, and the first
        // match is clicked. With no match, get(0) throws.
        a.findViewById(R.id.lgl_label).findViewsWithText(found, type, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /**
     * Clicks the positive button of the latest dialog, which must be an AlertDialog.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static Intent started(Activity a, Class<?> screen) {
        Intent next;
        // getNextStartedActivity removes each intent it returns, so intents for other classes are
        // dropped. A null ends the loop with an AssertionError.
        while ((next = shadowOf(a).getNextStartedActivity()) != null) {
            // Intents without a component, such as implicit ones, never match.
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    @Test
    public void titleTypeAndAShortVideoAreNeededThenTheUploadIsStored() {
        TestServers.logInNewAccount();
        BabyshowActivity a = open(BabyshowActivity.class, new Intent(RuntimeEnvironment.getApplication(), BabyshowActivity.class));
        // Validation runs in a fixed order: title, then video, then type. Each press shows the
        // toast for the first missing item only.
        click(a, R.id.babyshow_import);
        assertEquals("请填写标题哦～", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.titleText)).setText("我会唱歌");
        click(a, R.id.babyshow_import);
        assertEquals("请选择要提交的视频才可以发布哦", ShadowToast.getTextOfLatestToast());
        pickVideo(a);
        click(a, R.id.babyshow_import);
        assertEquals("请选择内容类型再试哦", ShadowToast.getTextOfLatestToast());

        // The label chosen here is the one the server later stores as tag 1.
        chooseType(a, "学习");
        click(a, R.id.babyshow_import);
        // Publishing asks for confirmation before the upload.
        confirm();
        // The screen finishing marks the end of the upload.
        TestServers.idleUntil(a::isFinishing);
        JsonArray mine = BabyShowListActivityTest.serverPosts(true);
        assertEquals(1, mine.size());
        JsonObject post = mine.get(0).getAsJsonObject();
        assertEquals("我会唱歌", post.get("title").getAsString());
        assertEquals(1, post.get("tag").getAsInt());

        // The success screen: share, publish again, back to the wall.
        SucessActivity done = open(SucessActivity.class, started(a, SucessActivity.class));
        click(done, R.id.mWx);
        // The share toast may appear later, so the test polls for it.
        TestServers.idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        click(done, R.id.mAdd_btn);
        // Publishing again leads to BabyshowActivity2.
        started(done, BabyshowActivity2.class);
        click(done, R.id.mBack_btn);
        // Going back leads to the works wall.
        started(done, WorksDemoActivity.class);

        // BabyshowInfoActivity only has to build and show content without extras.
        assertNotNull(open(BabyshowInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BabyshowInfoActivity.class)).findViewById(android.R.id.content));
    }

    @Test
    public void aWorkPublishedFromTheWorksWallIsListedUnderMyWorks() {
        TestServers.logInNewAccount();
        WorksDemoActivity wall = open(WorksDemoActivity.class, new Intent(RuntimeEnvironment.getApplication(), WorksDemoActivity.class));
        // The wall's video button starts BabyshowActivity2, which the test then opens.
        click(wall, R.id.demo_video_iv);
        BabyshowActivity2 a = open(BabyshowActivity2.class, started(wall, BabyshowActivity2.class));
        ((EditText) a.findViewById(R.id.titleText)).setText("周末的舞蹈");
        pickVideo(a);
        chooseType(a, "学习");
        click(a, R.id.babyshow_import);
        confirm();
        TestServers.idleUntil(a::isFinishing);
        // The publish toast is checked after the screen finishes, since the latest toast remains
        // readable then.
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        SucessActivity done = open(SucessActivity.class, started(a, SucessActivity.class));
        click(done, R.id.mBack_btn);
        WorksDemoActivity again = open(WorksDemoActivity.class, started(done, WorksDemoActivity.class));
        // Switches the wall to the user's own works, shown in mRecycler2.
        click(again, R.id.demo_my_tv);
        RecyclerView myWorks = again.findViewById(R.id.mRecycler2);
        TestServers.idleUntil(() -> myWorks.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, myWorks.getAdapter().getItemCount());
        // The own-works row shows the type label that was chosen when publishing.
        assertEquals("学习", ((TextView) myWorks.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_demo_tag)).getText().toString());
    }

    @Test
    public void aPickedVideoTileShowsItsLengthAndDeletingItBringsBackTheAddTile() {
        TestServers.logInNewAccount();
        BabyshowActivity a = open(BabyshowActivity.class, new Intent(RuntimeEnvironment.getApplication(), BabyshowActivity.class));
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        pickVideo(a);
        // The picked clip's tile is bound at position 0 once the result has been applied.
        TestServers.idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        TextView duration = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_duration);
        assertEquals(View.VISIBLE, duration.getVisibility());
        // The provider's 20000 ms for the short clip is shown as "00:20".
        assertEquals("00:20", duration.getText().toString());
        assertNull(duration.getCompoundDrawablesRelative()[0]); // the audio icon is for audio only

        // A one-element array lets the anonymous observer update the count. It starts at the
        // current count, adds inserted ranges and subtracts removed ones.
        int[] notified = {grid.getAdapter().getItemCount()};
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                notified[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notified[0] -= count;
            }
        });
        // Deletes the picked video through its tile's delete control.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_del).performClick();
        // For example, if the count starts at 1, removing the video (-1) and inserting the add
        // tile (+1) leaves 1, which equals getItemCount(). A change announced only through
        // onChanged is not tracked.
        assertEquals(grid.getAdapter().getItemCount(), notified[0]); // the add tile's return is announced
        TestServers.idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        // The tile now at position 0 hides its delete control, as the add tile does.
        assertEquals(View.INVISIBLE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_del).getVisibility());
    }
}
