/*
 * Follows a finished lesson from the catalogue into its result screen and checks the stored time,
 * question count and answers. It then checks that redo opens the lesson's exercise page in a web
 * view and closes the result. A second test builds the result screen straight from a lesson bean
 * that has no answers and expects the empty panel. Both tests rely on the class-3 account's seeded
 * lessons on the test servers.
 */
package com.priberex.app.tms.android.sduty.learningContent.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.entity.OnLineLessonBean;
import com.priberex.app.tms.android.web.WebViewActivity;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The result of a lesson's exercises (StudyActivity -> StudyResultActivity -> redo). */
@RunWith(RobolectricTestRunner.class)
public class StudyResultActivityTest {

    /**
     * Title of the courseware lesson, used to find its row and to build the bean in the second
     * test.
     */
    private static final String COURSEWARE = "Unit 2 互动课件";

    @Before
    public void setUp() {
        TestServers.start();
        // This account did yesterday's courseware lesson and answered three questions.
        TestServers.logIn("13500000000");
    }

    @Test
    public void showsTimeQuestionsAndAnswersAndRedoOpensTheExercise() {
        ActivityController<StudyActivity> list = Robolectric.buildActivity(StudyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudyActivity.class).putExtra("content", "学习内容目录")).setup();
        RecyclerView lessons = list.get().findViewById(R.id.mRecycler);
        // Matches the row on both its title and the done label, so the wait also proves the lesson
        // shows as finished.
        TestServers.idleUntil(() -> row(lessons, COURSEWARE, "已完成") != null);
        click(row(lessons, COURSEWARE, "已完成").findViewById(R.id.mLinearLayout));
        // Tapping the row's inner layout must start StudyResultActivity, and the captured intent
        // is then used to build it.
        Intent result = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(StudyResultActivity.class.getName(), result.getComponent().getClassName());

        ActivityController<StudyResultActivity> controller = Robolectric.buildActivity(StudyResultActivity.class, result).setup();
        StudyResultActivity activity = controller.get();
        RecyclerView answers = activity.findViewById(R.id.mRecycler);
        TestServers.idleUntil(() -> answers.getAdapter() != null);
        // Time, number and answer count all come from the three answers stored for this lesson.
        assertEquals("02:05", ((TextView) activity.findViewById(R.id.timeText)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.numberText)).getText().toString());
        assertEquals(3, answers.getAdapter().getItemCount());
        // The wrong-answer row shows both the given answer and the right answer with their
        // prefixes.
        View wrong = row(answers, "Spell the word for 猫.");
        assertEquals("回答：cet", ((TextView) wrong.findViewById(R.id.myAnswer)).getText().toString());
        assertEquals("答案：cat", ((TextView) wrong.findViewById(R.id.rightAnswer)).getText().toString());

        click(activity.findViewById(R.id.resetButton));
        Intent redo = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), redo.getComponent().getClassName());
        String url = redo.getStringExtra("LOAD_URL");
        // The URL checks ignore parameter order: it must point at the lesson page and carry test=1
        // and ocId=2. The failure message is the URL itself.
        assertTrue(url, url.contains("/m/files/seed/oc-2.html?") && url.contains("test=1") && url.contains("ocId=2"));
        // Redo also finishes the result screen.
        assertTrue(activity.isFinishing());
        controller.destroy();
        list.destroy();
    }

    @Test
    public void aLessonWithoutAnswersShowsTheEmptyPanel() {
        // Today's courseware lesson (task 5), not done yet: no answers on the server.
        Bundle bundle = new Bundle();
        // The bean is passed under "object" as a serializable extra.
        bundle.putSerializable("object", new OnLineLessonBean(2, COURSEWARE, null, null, null, null, 2,
                "http://127.0.0.1/m/files/seed/oc-2.html?caId=5", 0L, 0, 5, "2"));
        ActivityController<StudyResultActivity> controller = Robolectric.buildActivity(StudyResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudyResultActivity.class).putExtras(bundle)).setup();
        View empty = controller.get().findViewById(R.id.noResLinear);
        // With no answers, the empty panel shows and the answer list is hidden.
        TestServers.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, controller.get().findViewById(R.id.mRecycler).getVisibility());
        controller.destroy();
    }
}
