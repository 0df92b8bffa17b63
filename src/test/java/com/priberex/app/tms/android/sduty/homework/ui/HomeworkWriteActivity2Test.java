/*
 * Exercises writing and handing in homework through HomeWorkActivity2 and HomeworkWriteActivity2,
 * answering each outside source itself. The image picker and the media gallery get small files
 * written to the cache folder, and the recorder is reached by reflection so that its output file
 * can be filled. The first test hands in text, a photo, a video and a voice note, then checks the
 * hub's waiting list and the stored work through the service. The second checks the toast on an
 * empty submit, the 300-character cap, and the limits of one video and one recording. The public
 * click, child and row helpers are shared by the other tests in this package.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.luck.picture.lib.entity.LocalMedia;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.homework.entity.WriteWorkBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Write and hand in homework (HomeWorkActivity2 -> HomeworkWriteActivity2). */
@RunWith(RobolectricTestRunner.class)
public class HomeworkWriteActivity2Test {

    /** Homework 4 of the seeded account 13500000000 (class 3), open until this test hands it in. */
    private static final String TITLE = "介绍我的家人";

    /**
     * Logs in as the account that owns homework 4, whose title is TITLE.
     */
    @Before
    public void setUp() {
        TestServers.start();
        TestServers.logIn("13500000000");
        Application app = RuntimeEnvironment.getApplication();
        // Granting these permissions up front makes the screen's permission checks for recording
        // and storage pass.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The video output folder is fixed when the class loads; each test has its own storage.
        new File(HomeworkWriteActivity2.PATH).mkdirs();
    }

    @Test
    public void handingInTextPhotoVideoAndVoiceMovesTheHomeworkToReview() throws Exception {
        ActivityController<HomeWorkActivity2> list = Robolectric.buildActivity(HomeWorkActivity2.class).setup();
        RecyclerView open = list.get().findViewById(R.id.recy_work_no);
        TestServers.idleUntil(() -> row(open, TITLE) != null);
        // tv_writework inside the matched row starts the writing screen; the captured intent is
        // checked and then used to launch it.
        click(row(open, TITLE).findViewById(R.id.tv_writework));
        Intent write = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(HomeworkWriteActivity2.class.getName(), write.getComponent().getClassName());

        ActivityController<HomeworkWriteActivity2> controller = Robolectric.buildActivity(HomeworkWriteActivity2.class, write).setup();
        HomeworkWriteActivity2 activity = controller.get();
        TextView title = activity.findViewById(R.id.tv_worktitle);
        // The check uses contains, so the title view may add text around TITLE.
        TestServers.idleUntil(() -> title.getText().toString().contains(TITLE));

        ((EditText) activity.findViewById(R.id.homework_write)).setText("This is my mother.");
        // These helpers drive the photo, video and voice steps in turn; each one consumes the
        // activity's next started intent or the latest popup, so they run one after another.
        pickPhoto(activity);
        pickVideo(activity);
        record(activity);
        // ll_record becomes visible once a recording exists.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_record).getVisibility());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        click(activity.findViewById(R.id.btn_submit));
        // Requiring isShowing as well as non-null rules out a dialog that was shown and dismissed
        // earlier.
        TestServers.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // The success toast appears only once the hand-in completes, so the finishing check waits
        // for it.
        TestServers.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());

        // The hub heard SUCESS_IMPORT: the homework left the open list and is waiting for review.
        click(list.get().findViewById(R.id.tv_noremark));
        RecyclerView waiting = list.get().findViewById(R.id.recy_remark_no);
        // Both parts must hold together: the row has reached the waiting list, and it has left the
        // open list, which is the same RecyclerView read earlier.
        TestServers.idleUntil(() -> row(waiting, TITLE) != null && row(open, TITLE) == null);
        click(row(waiting, TITLE).findViewById(R.id.tv_look));
        // Opened from the waiting list, the evaluation screen receives HIDE_TEACHER as its "from"
        // extra.
        assertEquals(HomeworkEvaluateActivity.HIDE_TEACHER, shadowOf(list.get()).getNextStartedActivity().getStringExtra("from"));

        WriteWorkBean.MyWork work = NetWorkUtils.getInstance().getInterfaceService()
                .getMyHomeworkA2(Collections.singletonMap("homeworkId", 4)).toBlocking().first().getMyWork();
        assertEquals("This is my mother.", work.getContent());
        assertEquals(1, work.getUploadUrls().size());
        assertEquals(1, work.getAudioUrls().size());
        assertNotNull(work.getVideoFileUrl());
        controller.destroy();
        list.destroy();
    }

    @Test
    public void refusesAnEmptyHomeworkAndKeepsItsLimits() throws Exception {
        // The screen is built directly with id 5 and no hub, so nothing is filled in before the
        // submit tap.
        ActivityController<HomeworkWriteActivity2> controller = Robolectric.buildActivity(HomeworkWriteActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeworkWriteActivity2.class).putExtra("id", 5)).setup();
        HomeworkWriteActivity2 activity = controller.get();
        click(activity.findViewById(R.id.btn_submit));
        assertEquals("至少填写一项作业内容", ShadowToast.getTextOfLatestToast());

        EditText text = activity.findViewById(R.id.homework_write);
        // A new char[301] is all '\0', so replacing gives 301 'a's; the field keeps 300 of them
        // and the counter reads 300/300.
        text.setText(new String(new char[301]).replace('\0', 'a'));
        assertEquals(300, text.getText().length());
        assertEquals("已输入：300/300", ((TextView) activity.findViewById(R.id.tv_input)).getText().toString());

        pickVideo(activity);
        // With one video already picked, another tap on the video button is refused with a toast.
        click(activity.findViewById(R.id.iv_takevideo));
        assertEquals("你最多可以选择一个视频", ShadowToast.getTextOfLatestToast());
        record(activity);
        // With one recording already made, another tap on the record button is refused with a
        // toast.
        click(activity.findViewById(R.id.iv_record));
        assertEquals("请先删除已有录音", ShadowToast.getTextOfLatestToast());
        controller.destroy();
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    public static void click(View view) {
        // Asserting the return value of performClick makes a tap on a view with no click listener
        // fail the test.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at index of the list, laid out first. */
    public static View child(RecyclerView list, int index) {
        // Measuring at an exact 1080x4000 and then laying out makes the RecyclerView create its
        // child views; index counts only laid-out children, so getChildAt returns null for rows
        // beyond the last one laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(index);
    }

    /** The first row of the list that shows every one of texts, laid out first; null when there is none. */
    public static View row(RecyclerView list, String... texts) {
        child(list, 0);
        // The label lets one missing text skip straight to the next row; a row is returned only if
        // every text is found in it, and with no texts the first laid-out child is returned.
        rows:
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String text : texts) {
                ArrayList<View> found = new ArrayList<>();
                // In the platform's TextView matching, FIND_VIEWS_WITH_TEXT finds views whose text
                // contains the string, ignoring case, so a longer title still matches.
                list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                if (found.isEmpty()) {
                    continue rows;
                }
            }
            return list.getChildAt(i);
        }
        return null;
    }

    /** Album -> the picker hands back one small image from the cache folder. */
    private static void pickPhoto(HomeworkWriteActivity2 activity) throws IOException {
        // The photo button opens a popup whose picture entry starts the picker; that captured
        // intent is the one receiveResult answers.
        click(activity.findViewById(R.id.iv_takephoto));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.picture));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        File png = new File(activity.getCacheDir(), "family.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 40x30 PNG gives the path a file that decodes as an image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = png.getAbsolutePath();
        item.mimeType = "image/png";
        ArrayList<ImageItem> items = new ArrayList<>(Collections.singletonList(item));
        shadowOf(activity).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    /** Video -> the gallery hands back one small clip from the cache folder. */
    private static void pickVideo(HomeworkWriteActivity2 activity) throws IOException {
        click(activity.findViewById(R.id.iv_takevideo));
        // The video button starts the gallery directly, with no popup in between.
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        File mp4 = new File(activity.getCacheDir(), "song.mp4");
        try (FileOutputStream out = new FileOutputStream(mp4)) {
            out.write(new byte[2048]);
        }
        ArrayList<LocalMedia> media = new ArrayList<>(Collections.singletonList(new LocalMedia(mp4.getAbsolutePath(), 15000, 2)));
        // The clip goes back under the "extra_result_media" key with RESULT_OK.
        shadowOf(activity).receiveResult(gallery, android.app.Activity.RESULT_OK,
                new Intent().putExtra("extra_result_media", media));
    }

    /** Record -> the microphone fills the recorder's file -> stop. */
    private static void record(HomeworkWriteActivity2 activity) throws Exception {
        // The record button opens a popup, and its btn_record toggles: the first tap starts
        // recording and the second stops it.
        click(activity.findViewById(R.id.iv_record));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.btn_record));
        // mMediaRecorder is reached by reflection and must exist after the first btn_record tap;
        // its shadow gives the output path the screen set.
        Field field = HomeworkWriteActivity2.class.getDeclaredField("mMediaRecorder");
        field.setAccessible(true);
        ShadowMediaRecorder recorder = Shadow.extract((MediaRecorder) field.get(activity));
        // Writing 1024 bytes gives the recording file content before the second tap stops it.
        try (FileOutputStream out = new FileOutputStream(recorder.getOutputPath())) {
            out.write(new byte[1024]);
        }
        click(popup.findViewById(R.id.btn_record));
        // Stopping the recording must also close the popup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
