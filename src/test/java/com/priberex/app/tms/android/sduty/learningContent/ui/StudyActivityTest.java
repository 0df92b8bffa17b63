/*
 * Checks three lesson lists of a class-3 account against the test servers. The two StudyActivity
 * modes and StudyActivity2 are checked by item counts. StudyCalendarActivity is checked by today's
 * date, today's lesson titles and a lesson-free day. The lessons helper opens one screen, checks
 * its title and counts its rows; cell searches the calendar's views for a day cell by whether it
 * carries the dot.
 */
package com.priberex.app.tms.android.sduty.learningContent.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.priberex.app.tms.android.sduty.homework.ui.HomeworkWriteActivity2Test.click;
import static com.priberex.app.tms.android.sduty.homework.ui.HomeworkWriteActivity2Test.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The other lesson lists: StudyActivity, StudyActivity2 and StudyCalendarActivity. */
@RunWith(RobolectricTestRunner.class)
public class StudyActivityTest {

    @Before
    public void setUp() {
        TestServers.start();
        // Class 3: two lessons today, one yesterday.
        TestServers.logIn("13500000000");
    }

    @Test
    public void listsTodaysLessonsAndTheWholeCatalogue() {
        // The "content" extra chooses the list: today's content gives today's two lessons, the
        // catalogue gives all three, and StudyActivity2 with its task title gives today's two.
        assertEquals(2, lessons(StudyActivity.class, "今日学习内容"));
        assertEquals(3, lessons(StudyActivity.class, "学习内容目录"));
        assertEquals(2, lessons(StudyActivity2.class, "今日任务"));
    }

    @Test
    public void theCalendarShowsTheLessonsOfTheChosenDay() {
        ActivityController<StudyCalendarActivity> controller = Robolectric.buildActivity(StudyCalendarActivity.class).setup();
        StudyCalendarActivity activity = controller.get();
        RecyclerView day = activity.findViewById(R.id.mContentRecycler);
        // The day list loads with today's two lessons, and the header must show the current date
        // formatted as yyyy-MM-dd.
        TestServers.idleUntil(() -> day.getAdapter() != null && day.getAdapter().getItemCount() == 2);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                ((TextView) activity.findViewById(R.id.personal_data_tv)).getText().toString());
        assertTrue(row(day, "Unit 1 跟读视频") != null && row(day, "Unit 2 互动课件") != null);

        // Days with lessons carry a dot; a day without one shows the empty panel.
        View calendar = activity.findViewById(R.id.miui9Calendar);
        // Waits until dotted cells are drawn, then taps the first cell without a dot, which must
        // show the empty panel and hide the day list.
        TestServers.idleUntil(() -> cell(calendar, true) != null);
        click(cell(calendar, false));
        View empty = activity.findViewById(R.id.mLinearLayout);
        TestServers.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, day.getVisibility());
        controller.destroy();
    }

    /**
     * Opens the given screen with the content extra, checks that the title echoes it, waits for at
     * least one row, and returns the row count after destroying the screen. Because of that wait,
     * it cannot be used to count an empty list.
     */
    private static int lessons(Class<? extends android.app.Activity> screen, String content) {
        ActivityController<? extends android.app.Activity> controller = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("content", content)).setup();
        assertEquals(content, ((TextView) controller.get().findViewById(R.id.title)).getText().toString());
        RecyclerView list = controller.get().findViewById(R.id.mRecycler);
        TestServers.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        int count = list.getAdapter().getItemCount();
        controller.destroy();
        return count;
    }

    /** A day cell of the calendar with (or without) the lesson dot. */
    private static TextView cell(View view, boolean dotted) {
        // Depth-first over the view tree: a TextView matches when containing the bullet agrees
        // with dotted, any other leaf gives null, and the first match in child order wins.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains("\u2022") == dotted ? (TextView) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = cell(((ViewGroup) view).getChildAt(i), dotted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
