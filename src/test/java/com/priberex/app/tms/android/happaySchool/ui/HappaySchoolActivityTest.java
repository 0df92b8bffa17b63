/*
 * One Robolectric test walks a new account through the happy school screen. In the before-class
 * list a locked lesson is refused, and the first lesson's page opens its cartoon in SimplePlayer.
 * The after-class tab opens a quiz screen where a wrong answer is marked and a second answer
 * refused. Finally the stored answer is read back from the server through the network interface.
 * row, child and click come from HomeworkWriteActivity2Test.
 */
package com.priberex.app.tms.android.happaySchool.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.entity.AfterStudyHomeworkBean;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.online.ui.AfterStudyActivity;
import com.priberex.app.tms.android.sduty.online.ui.OnlineStudyInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.priberex.app.tms.android.sduty.homework.ui.HomeworkWriteActivity2Test.child;
import static com.priberex.app.tms.android.sduty.homework.ui.HomeworkWriteActivity2Test.click;
import static com.priberex.app.tms.android.sduty.homework.ui.HomeworkWriteActivity2Test.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The happy school's before- and after-class content of a level. */
@RunWith(RobolectricTestRunner.class)
public class HappaySchoolActivityTest {

    @Before
    public void setUp() {
        TestServers.start();
        // A new account has no stars yet, which is what keeps the second lesson locked.
        TestServers.logInNewAccount();
    }

    @Test
    public void opensBeforeClassStepsAndMarksAnAfterClassAnswer() {
        ActivityController<HappaySchoolActivity> controller = Robolectric.buildActivity(HappaySchoolActivity.class).setup();
        HappaySchoolActivity activity = controller.get();
        RecyclerView before = activity.findViewById(R.id.rv_before_class);
        TestServers.idleUntil(() -> row(before, "Lesson 1 Hello") != null);

        // The second lesson opens only after the first one has a star.
        click(child(before, 1));
        // A locked lesson only shows this toast and starts nothing.
        assertEquals("宝贝，学习是脚踏实地的积累！", ShadowToast.getTextOfLatestToast());
        click(row(before, "Lesson 1 Hello"));
        ActivityController<OnlineStudyInfoActivity> info = Robolectric.buildActivity(OnlineStudyInfoActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        TextView picture = info.get().findViewById(R.id.mPicture);
        TextView title = info.get().findViewById(R.id.titleName);
        // The title arrives with the lesson details, so the test waits for it before checking the
        // picture-book label.
        TestServers.idleUntil(() -> "Lesson 1 Hello".equals(title.getText().toString()));
        assertEquals("绘本跟读", picture.getText().toString());
        click(info.get().findViewById(R.id.mCartoon));
        Intent cartoon = shadowOf(info.get()).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), cartoon.getComponent().getClassName());
        // The cartoon player gets courseId 1 as an int extra; 0 would mean the extra is missing.
        assertEquals(1, cartoon.getIntExtra("courseId", 0));
        info.destroy();

        // Switching to the after-class tab shows the second list, whose rows open quizzes.
        click(activity.findViewById(R.id.after_class_data_tv));
        RecyclerView after = activity.findViewById(R.id.rv_after_class);
        click(row(after, "Lesson 1 Hello"));
        // peekNextStartedActivity leaves the intent in the queue, so the wait does not use up the
        // intent read next.
        TestServers.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent quiz = shadowOf(activity).getNextStartedActivity();
        assertEquals(AfterStudyActivity.class.getName(), quiz.getComponent().getClassName());

        ActivityController<AfterStudyActivity> answer = Robolectric.buildActivity(AfterStudyActivity.class, quiz).setup();
        // The quiz screen adds its question fragments only once the questions are loaded.
        TestServers.idleUntil(() -> !answer.get().getSupportFragmentManager().getFragments().isEmpty());
        Fragment first = answer.get().getSupportFragmentManager().getFragments().get(0);
        RecyclerView options = first.getView().findViewById(R.id.mRecycler);
        // "Which one is a cat?": B (dog) is wrong, A is right.
        click(row(options, "dog"));
        // Answering B marks dog in red, and the correct option, cat, in green.
        TestServers.idleUntil(() -> option(options, "dog").getCurrentTextColor() == Color.parseColor("#fb2e2e"));
        assertEquals(Color.parseColor("#4ebe45"), option(options, "cat").getCurrentTextColor());
        click(row(options, "fish"));
        // Once a question is answered, tapping another option only shows this toast.
        assertEquals("该题已经作答!", ShadowToast.getTextOfLatestToast());

        AfterStudyHomeworkBean.QuestionResultsBean stored = NetWorkUtils.getInstance().getInterfaceService()
                .getHomeworks(1).toBlocking().first().getQuestionResults().get(0);
        // List item 1 is option B: the server stored "B" as the answer and isAnswer 1.
        assertEquals("B", stored.getList().get(1).getAnswerResult());
        assertEquals(1, stored.getList().get(1).getIsAnswer());
        answer.destroy();
        // The quiz screen is destroyed before the happy school screen that started it.
        controller.destroy();
    }

    private static TextView option(RecyclerView options, String text) {
        // The option's own text view, whose colour shows whether it was right or wrong.
        return row(options, text).findViewById(R.id.mOption);
    }
}
