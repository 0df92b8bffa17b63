/*
 * Checks the teacher's evaluation screen for a homework that has already been reviewed, opened
 * through the tv_look button in HomeWorkActivity2's reviewed tab. Once the answer text has loaded,
 * the test checks the title and requirement, the single item in each content list, the recording
 * and video sections, and the teacher's remark. It then checks the video player launch and sharing
 * through the popup. A second test opens the screen for id 999, expects an error toast and still
 * taps the expansion toggle.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.home.ui.SimplePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.priberex.app.tms.android.sduty.homework.ui.HomeworkWriteActivity2Test.click;
import static com.priberex.app.tms.android.sduty.homework.ui.HomeworkWriteActivity2Test.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teacher's evaluation of a reviewed homework, and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkEvaluateActivityTest {

    /**
     * Logs in as the account whose reviewed list holds the homework titled 唱一首英文歌.
     */
    @Before
    public void setUp() {
        TestServers.start();
        TestServers.logIn("13500000000");
    }

    @Test
    public void showsTheAssignmentTheAnswerAndTheRemarkAndShares() {
        ActivityController<HomeWorkActivity2> hub = Robolectric.buildActivity(HomeWorkActivity2.class).setup();
        // The reviewed tab must be selected before recy_remark holds the rows.
        click(hub.get().findViewById(R.id.tv_remark));
        RecyclerView reviewed = hub.get().findViewById(R.id.recy_remark);
        TestServers.idleUntil(() -> row(reviewed, "唱一首英文歌") != null);
        click(row(reviewed, "唱一首英文歌").findViewById(R.id.tv_look));
        // The evaluation screen is built from this intent, so its extras decide which homework
        // loads.
        Intent look = shadowOf(hub.get()).getNextStartedActivity();

        ActivityController<HomeworkEvaluateActivity> controller = Robolectric.buildActivity(HomeworkEvaluateActivity.class, look).setup();
        HomeworkEvaluateActivity activity = controller.get();
        TextView answer = activity.findViewById(R.id.tv_content);
        // The answer text is the loading signal; every other view is read straight after it
        // appears.
        TestServers.idleUntil(() -> "I sang Twinkle Twinkle Little Star.".equals(answer.getText().toString()));
        assertEquals("作业标题：唱一首英文歌", text(activity, R.id.tv_worktitle));
        assertEquals("作业要求：录一段唱歌的视频上传。", text(activity, R.id.tv_require));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_workcontent)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_writework)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_record).getVisibility());
        assertEquals("00:10", text(activity, R.id.tv_duration));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_homework_video).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_teacher_evaluate).getVisibility());
        assertEquals("唱得很好听！", text(activity, R.id.tv_teacher_remark));
        assertEquals("00:06", text(activity, R.id.tv_duration2));

        click(activity.findViewById(R.id.look_homework_video));
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), player.getComponent().getClassName());
        // Only the end of the path is checked, so the server's base address may vary.
        assertTrue(player.getStringExtra("path").endsWith("/m/files/seed/sub-4.mp4"));

        click(activity.findViewById(R.id.iv_right));
        // The share icon opens a popup, and its mWx entry must end with the 分享成功 toast.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mWx));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        controller.destroy();
        hub.destroy();
    }

    @Test
    public void aHomeworkThatCannotBeLoadedSaysWhyAndStillExpands() {
        ActivityController<HomeworkEvaluateActivity> controller = Robolectric.buildActivity(HomeworkEvaluateActivity.class,
                new Intent().putExtra("id", 999)).setup();
        // The toast names the error raised for an id of 999.
        TestServers.idleUntil(() -> "作业不存在".equals(ShadowToast.getTextOfLatestToast()));
        // click asserts that performClick returned true, so the expansion view must still have a
        // click listener after the failed load.
        click(controller.get().findViewById(R.id.tv_expansion));
        controller.destroy();
    }

    /**
     * Reads a TextView's text by id; it fails with a ClassCastException if the id names another
     * kind of view.
     */
    private static String text(HomeworkEvaluateActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
