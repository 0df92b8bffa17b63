/*
 * Starts LearnTaskActivity with a classId of 3 and waits for its task list from the backend. It
 * then taps a video task and checks the intent to VideoPlayActivity, including the lesson object
 * it carries.
 */
package com.priberex.app.tms.android.campus;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.entity.OnLineLessonBean;
import com.priberex.app.tms.android.sduty.learningContent.ui.VideoPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.priberex.app.tms.android.sduty.homework.ui.HomeworkWriteActivity2Test.click;
import static com.priberex.app.tms.android.sduty.homework.ui.HomeworkWriteActivity2Test.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The campus learning-task calendar (started by its manifest entry with a classId). */
@RunWith(RobolectricTestRunner.class)
public class LearnTaskActivityTest {

    @Before
    public void setUp() {
        TestServers.start();
        // The test is built around this account's tasks for class 3.
        TestServers.logIn("13500000000");
    }

    @Test
    public void listsTodaysTasksAndOpensTheVideoLesson() {
        ActivityController<LearnTaskActivity> controller = Robolectric.buildActivity(LearnTaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LearnTaskActivity.class).putExtra("classId", 3)).setup();
        LearnTaskActivity activity = controller.get();
        RecyclerView tasks = activity.findViewById(R.id.mRecycler);
        // The row helper finds a row by its text, so this waits until that task is shown and not
        // just until any row is.
        TestServers.idleUntil(() -> row(tasks, "Unit 1 跟读视频") != null);
        // Exactly two tasks are expected for this class.
        assertEquals(2, tasks.getAdapter().getItemCount());

        click(row(tasks, "Unit 1 跟读视频"));
        // getNextStartedActivity returns the intent the click started and removes it from the
        // queue.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The lesson travels as a Serializable extra under the key "object".
        OnLineLessonBean lesson = (OnLineLessonBean) play.getSerializableExtra("object");
        assertEquals(1, lesson.getOcId());
        assertEquals("Unit 1 跟读视频", lesson.getTitle());
        controller.destroy();
    }
}
