/*
 * Robolectric test of the older timetable, where each page of the pager is one week of the year.
 * The pager must open on the current week, with a title built from the week's first and last day
 * in MM-dd. The current page's lessons are compared with the week's date range. One arrow step
 * then moves the page, the title and the lessons together, and the lesson-count dialog is checked
 * last.
 */
package com.priberex.app.tms.android.mine;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.utils.DateTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static com.priberex.app.tms.android.mine.ui.LessonTimetablesTest.awaitWeek;
import static com.priberex.app.tms.android.mine.ui.LessonTimetablesTest.lessonCountDialog;
import static com.priberex.app.tms.android.mine.ui.LessonTimetablesTest.weekDay;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older timetable: LessonActivity, one VPLessonFragment page per week of the year. */
@RunWith(RobolectricTestRunner.class)
public class LessonActivityTest {

    @Test
    public void weekPagesShowTheirLessonsAndTheArrowsStepThem() {
        TestServers.start();
        TestServers.logIn("13800000000");
        ActivityController<LessonActivity> c = Robolectric.buildActivity(LessonActivity.class).setup();
        ViewPager pager = c.get().findViewById(R.id.mViewPager);
        TextView title = c.get().findViewById(R.id.titleName);
        // Each entry is a week string with the start date at characters 0 to 10 and the end date
        // from character 11. The start and end dates are in yyyy-MM-dd form.
        List<String> weeks = DateTest.allWeeks();
        int current = DateTest.getCurrentWeek();
        assertEquals(current, pager.getCurrentItem());
        assertEquals(weekDay(0, 0, "MM-dd") + "-" + weekDay(0, 6, "MM-dd"), title.getText().toString());
        awaitWeek(page(pager, current), weeks.get(current).substring(0, 10), weeks.get(current).substring(11));

        // a step back (forward in the first week of the year, which has no week before it)
        int step = current > 0 ? -1 : 1;
        c.get().findViewById(step < 0 ? R.id.lastWeek : R.id.nextWeek).performClick();
        // Idling lets the pager and the title apply the click before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        String week = weeks.get(current + step);
        assertEquals(current + step, pager.getCurrentItem());
        // Characters 5 to 10 are the start date's MM-dd and characters from 16 are the end date's
        // MM-dd, the same format as the opening title.
        assertEquals(week.substring(5, 10) + "-" + week.substring(16), title.getText().toString());
        awaitWeek(page(pager, current + step), week.substring(0, 10), week.substring(11));

        lessonCountDialog(c);
        c.destroy();
    }

    /**
     * Takes the fragment the adapter gives for that index and returns its view, so a page's
     * lessons can be read.
     */
    private static android.view.View page(ViewPager pager, int index) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }
}
