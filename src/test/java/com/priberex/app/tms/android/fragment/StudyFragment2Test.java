/*
 * One Robolectric test follows today's tasks: it opens the task screen, finds the video lesson in
 * the study fragment's list, and plays it until the row turns to done. The player is built from
 * the intent the row started and runs on the main looper's clock. The server's lesson list is read
 * through the network interface to check the reported status, and an EventBus post makes the
 * fragment reload the lessons. row and click come from HomeworkWriteActivity2Test; row finds a row
 * by its text, or by two texts.
 */
package com.priberex.app.tms.android.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.learningContent.ui.StudyOrIntegralActivity;
import com.priberex.app.tms.android.sduty.learningContent.ui.VideoPlayActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static com.priberex.app.tms.android.sduty.homework.ui.HomeworkWriteActivity2Test.click;
import static com.priberex.app.tms.android.sduty.homework.ui.HomeworkWriteActivity2Test.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Today's tasks (StudyOrIntegralActivity -> StudyFragment2 -> VideoPlayActivity). */
@RunWith(RobolectricTestRunner.class)
public class StudyFragment2Test {

    /**
     * The lesson's title, by which row() finds the video row in today's list.
     */
    private static final String VIDEO = "Unit 1 跟读视频";

    @Before
    public void setUp() {
        TestServers.start();
        // Class 3 of this account has today's video lesson (ocId 1) and a courseware lesson.
        TestServers.logIn("13500000000");
    }

    @Test
    public void watchingALessonTo98PercentReportsItAndMarksItDone() throws Exception {
        ActivityController<StudyOrIntegralActivity> controller = Robolectric.buildActivity(StudyOrIntegralActivity.class).setup();
        StudyOrIntegralActivity activity = controller.get();
        RecyclerView today = activity.getSupportFragmentManager().findFragmentByTag("study").getView().findViewById(R.id.mRecycler);
        TestServers.idleUntil(() -> row(today, VIDEO) != null);
        // Today's list holds the video lesson and the courseware lesson.
        assertEquals(2, today.getAdapter().getItemCount());
        // Before playing, the video row carries the not-finished status text.
        assertNotNull(row(today, VIDEO, "未完成学习"));

        click(row(today, VIDEO).findViewById(R.id.mLinearLayout));
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player has to be set up as well, because playing it is what reports the progress.
        ActivityController<VideoPlayActivity> player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup();
        // The player stand-in plays a 10 s clip on the looper clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The task list is still alive under the player, so its row changes to the finished text
        // once the report is back.
        TestServers.idleUntil(() -> row(today, VIDEO, "已完成") != null);

        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("rows", 20);
        String lessons = NetWorkUtils.getInstance().getInterfaceService().getOnLineToday2(map).toBlocking().first().string();
        // [^}]* keeps the match inside one JSON object, so it passes only if the object with
        // "ocId":1 also has "status":1.
        assertTrue(lessons, lessons.matches(".*\"ocId\":1,[^}]*\"status\":1.*"));

        // A closing courseware page reloads the lessons in place of those shown.
        EventBus.getDefault().post("UPDALESSON");
        // The first wait passes once the list was cleared or grew; the second waits for the video
        // row to be back.
        TestServers.idleUntil(() -> row(today, VIDEO) == null || today.getAdapter().getItemCount() > 2);
        TestServers.idleUntil(() -> row(today, VIDEO) != null);
        // Still two rows after the reload, so the new lessons replaced the old ones rather than
        // being appended.
        assertEquals(2, today.getAdapter().getItemCount());
        // The player is destroyed before the task screen that started it.
        player.destroy();
        controller.destroy();
    }
}
