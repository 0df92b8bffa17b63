/*
 * Walks one homework through the older hand-in path. The hub's first fragment lists it, and its
 * button opens the writing screen. Text and one picked image are handed in after a confirm dialog,
 * and the success page then leads to a view of the work. Each activity is built from the intent
 * the previous one fired, so the steps must run in this order. Afterwards the service is queried
 * directly for the uploaded picture, and the hub is recreated to check that its finished tab lists
 * the homework.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.entity.MyHomeworkBean;
import com.priberex.app.tms.android.network.NetWorkUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static com.priberex.app.tms.android.sduty.homework.ui.HomeworkWriteActivity2Test.child;
import static com.priberex.app.tms.android.sduty.homework.ui.HomeworkWriteActivity2Test.click;
import static com.priberex.app.tms.android.sduty.homework.ui.HomeworkWriteActivity2Test.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older path: HomeWorkActivity (HomeworkFragment) -> HomeworkWriteActivity -> SuccessfulHomeworkActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeWorkActivityTest {

    /** Homework 5 of the seeded account 13500000000, open until this test hands it in. */
    private static final String TITLE = "抄写 Unit 1 单词";

    /**
     * Logs in as the account that owns the homework titled TITLE.
     */
    @Before
    public void setUp() {
        TestServers.start();
        TestServers.logIn("13500000000");
    }

    @Test
    public void handingInTextAndAPhotoShowsTheSuccessPageAndTheWork() throws Exception {
        ActivityController<HomeWorkActivity> hub = Robolectric.buildActivity(HomeWorkActivity.class).setup();
        // The hub's first fragment holds the open homework list; the lookup relies on that
        // fragment's view already existing after setup.
        RecyclerView open = hub.get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.mRecycler);
        TestServers.idleUntil(() -> row(open, TITLE) != null);
        // homeBtn inside the matched row starts the writing screen; the captured intent then
        // becomes that activity's launch intent.
        click(row(open, TITLE).findViewById(R.id.homeBtn));
        Intent write = shadowOf(hub.get()).getNextStartedActivity();

        ActivityController<HomeworkWriteActivity> controller = Robolectric.buildActivity(HomeworkWriteActivity.class, write).setup();
        HomeworkWriteActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.homework_write_title);
        // The title loads asynchronously, so text is entered only once it matches, which shows the
        // homework has loaded.
        TestServers.idleUntil(() -> TITLE.equals(title.getText().toString()));
        ((EditText) activity.findViewById(R.id.homework_write_state)).setText("apple, bag, cat");

        // The add tile -> album -> the picker hands back one image.
        click(child(activity.findViewById(R.id.recyclerView), 0).findViewById(R.id.add));
        // The add tile opens a popup whose picture entry starts the image picker; the picker's
        // intent is the one answered below.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.picture));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // A real 30x40 PNG is written to the cache folder, so the path handed to the screen points
        // at a file that decodes as an image.
        File png = new File(activity.getCacheDir(), "words.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = png.getAbsolutePath();
        // The picker's answer is one ImageItem, delivered under ImagePicker's result code and
        // extra key.
        shadowOf(activity).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(item))));

        click(activity.findViewById(R.id.homework_write_importbtn));
        // Submitting shows a confirm dialog, and only its positive button sends the work.
        TestServers.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // The writing screen finishes once the hand-in completes; only then is its next started
        // activity read as the success page.
        TestServers.idleUntil(activity::isFinishing);
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuccessfulHomeworkActivity.class.getName(), success.getComponent().getClassName());

        ActivityController<SuccessfulHomeworkActivity> done = Robolectric.buildActivity(SuccessfulHomeworkActivity.class, success).setup();
        // mLook on the success page starts the screen that shows the handed-in work.
        click(done.get().findViewById(R.id.mLook));
        ActivityController<LookHomeworkActivity> look = Robolectric.buildActivity(LookHomeworkActivity.class,
                shadowOf(done.get()).getNextStartedActivity()).setup();
        TextView mine = look.get().findViewById(R.id.mState);
        // The handed-in text appearing in mState shows the work was stored and read back.
        TestServers.idleUntil(() -> "apple, bag, cat".equals(mine.getText().toString()));

        // Here homeworkId is passed as the string "5", not as an int.
        MyHomeworkBean work = NetWorkUtils.getInstance().getInterfaceService()
                .getMyHomework(Collections.singletonMap("homeworkId", "5")).toBlocking().first();
        assertEquals(1, work.getUploadUrls().size());
        assertTrue(work.getUploadUrls().get(0).endsWith(".jpg")); // the compressed picture went up

        // Recreated, the hub keeps its two tabs, and the finished one shows the handed-in work.
        hub.recreate();
        // After recreate the fragment manager must hold exactly two fragments, so recreating must
        // not add more tabs.
        assertEquals(2, hub.get().getSupportFragmentManager().getFragments().size());
        RecyclerView finished = hub.get().getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.mRecycler);
        TestServers.idleUntil(() -> row(finished, TITLE) != null);
        assertEquals(View.VISIBLE, finished.getVisibility());
        // Controllers are destroyed in the reverse of the order they were built.
        look.destroy();
        done.destroy();
        controller.destroy();
        hub.destroy();
    }
}
