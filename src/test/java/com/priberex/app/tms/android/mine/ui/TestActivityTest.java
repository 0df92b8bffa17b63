/*
 * Follows one lesson of the week view from feedback written to feedback shown. The test logs in
 * and opens TestActivity, waits for the current week, then steps back to the week holding LESSON.
 * Tapping that lesson opens StudentFeedBackActivity, where an empty submit is refused and a
 * written one finishes the screen and opens ClassFeedbackActivity. Once the feedback has been
 * sent, tapping the same lesson in the week view opens ClassFeedbackActivity. Views are found with
 * helpers from other tests: find here, row for the feedback list.
 */
package com.priberex.app.tms.android.mine.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.sduty.feedback.ui.ClassFeedbackActivity;
import com.priberex.app.tms.android.sduty.schedule.ui.StudentFeedBackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.priberex.app.tms.android.sduty.feedback.ui.ClassFeedbackActivityTest.row;
import static com.priberex.app.tms.android.sduty.homework.ui.HomeWorkNoVIPActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Feedback on an attended lesson of the week view. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    private static final String LESSON = "Unit 1 Hello";

    @Before
    public void setUp() {
        TestServers.start();
    }

    /** Taps the lesson's row of the week view; returns the screen it opened, or null. */
    private static Intent tapLesson(ActivityController<TestActivity> week) {
        RecyclerView lessons = week.get().findViewById(R.id.LessonRec);
        View v = find(lessons, LESSON);
        // null here means the lesson is not shown yet, so callers keep polling.
        if (v == null) {
            return null;
        }
        // Climbs from the matched text to the row that is a direct child of the inner
        // lessonRecItem list, since that row carries the click listener. The text must sit inside
        // such a list.
        while (((View) v.getParent()).getId() != R.id.lessonRecItem) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Returns null when the click started nothing. getNextStartedActivity also consumes the
        // intent, so each intent is seen once.
        return shadowOf(week.get()).getNextStartedActivity();
    }

    @Test
    public void aLessonWithoutFeedbackTakesItAndThenOpensIt() {
        TestServers.logIn("13700000000");
        ActivityController<TestActivity> week = Robolectric.buildActivity(TestActivity.class).setup();
        // this week has lessons; once they show, go back to the week before, which has the lesson
        TestServers.idleUntil(() -> ((RecyclerView) week.get().findViewById(R.id.LessonRec)).getAdapter() != null);
        week.get().findViewById(R.id.lastWeek).performClick();
        // One-element array so the lambda below can store the intent it found.
        Intent[] next = new Intent[1];
        TestServers.idleUntil(() -> (next[0] = tapLesson(week)) != null);
        assertEquals(StudentFeedBackActivity.class.getName(), next[0].getComponent().getClassName());

        ActivityController<StudentFeedBackActivity> write = Robolectric.buildActivity(StudentFeedBackActivity.class, next[0]).setup();
        write.get().findViewById(R.id.submit_btn).performClick();
        // An empty submit only shows a toast and does not leave the screen.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) write.get().findViewById(R.id.feedback_et)).setText("第一单元学得很开心");
        TestServers.idleUntil(() -> true);
        write.get().findViewById(R.id.submit_btn).performClick();
        // Waits until the submit has finished the screen, then reads what it started.
        TestServers.idleUntil(write.get()::isFinishing);
        Intent shown = shadowOf(write.get()).getNextStartedActivity();
        assertEquals(ClassFeedbackActivity.class.getName(), shown.getComponent().getClassName());
        // The default 0 separates a missing caId from the expected lesson id 1.
        assertEquals(1, shown.getIntExtra("caId", 0));
        ActivityController<ClassFeedbackActivity> feedback = Robolectric.buildActivity(ClassFeedbackActivity.class, shown).setup();
        ListView list = feedback.get().findViewById(R.id.list_moment);
        TestServers.idleUntil(() -> row(list, "第一单元学得很开心") != null);
        feedback.destroy();
        write.destroy();

        // the week view has reloaded: the lesson now opens its feedback
        TestServers.idleUntil(() -> {
            Intent again = tapLesson(week);
            return again != null && ClassFeedbackActivity.class.getName().equals(again.getComponent().getClassName());
        });
        week.destroy();
    }
}
