/*
 * Checks the older week timetables against the server's own answers. Before each test it starts
 * TestServers and logs in a fixed phone number. weekDay computes a week's Monday to Sunday dates,
 * and awaitWeek asks the server for that range, then polls until the page's nested lesson lists
 * match. subjects reads the nested lists, and lessonCountDialog checks the count dialog. All four
 * helpers are public and static and take everything they need as arguments. The tests step between
 * weeks and compare each title with weekDay's dates.
 */
package com.priberex.app.tms.android.mine.ui;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.entity.MyLesoonNumberBean;
import com.priberex.app.tms.android.entity.MyLessonBean;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older timetables: TestActivity, LessonIntensifyActivity and its scratch copy. */
@RunWith(RobolectricTestRunner.class)
public class LessonTimetablesTest {

    @Before
    public void setUp() {
        TestServers.start();
        TestServers.logIn("13800000000");
    }

    /** Monday (day 0) to Sunday (day 6) of the week weeks away from this one, in the pattern. */
    public static String weekDay(int weeks, int day, String pattern) {
        Calendar c = Calendar.getInstance();
        // DAY_OF_WEEK runs Sunday=1 to Saturday=7, so (d+5)%7 is days since Monday, with Sunday as
        // 6. Subtracting it gives this week's Monday; adding 7*weeks+day then picks the day.
        // Example: on a Wednesday (4) with weeks=-1 and day=6, the shift is -7-2+6=-3, which is
        // last week's Sunday.
        c.add(Calendar.DATE, 7 * weeks - (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + day);
        // For numeric patterns such as yyyy.MM.dd or MM.dd, Locale.CHINA still gives plain digits.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(c.getTime());
    }

    /**
     * Waits until a week page (a view holding LessonRec and the no-lessons view res) shows what the
     * server lists for start..end: the lessons' subjects in their slot rows, or res when none.
     */
    public static void awaitWeek(View page, String start, String end) {
        List<String> expected = new ArrayList<>();
        Set<String> slots = new HashSet<>();
        // Asks the server directly, blocking, for the same range and user. The user id must parse
        // as an int.
        for (MyLessonBean.CurriculumArrangementResultListBean b : NetWorkUtils.getInstance().getInterfaceService()
                .getMyLesson(start, end, Integer.parseInt(UserInfoUtil.getInstance().getUserId())).toBlocking().first()
                .getCurriculumArrangementResultList()) {
            // Each lesson adds its subject, duplicates included, while the set of begin times
            // counts the distinct slot rows the outer list should have.
            expected.add(b.getCurrName());
            slots.add(b.getArrangeBeginmin());
        }
        // Sorted so the comparison ignores display order; subjects sorts its result the same way.
        Collections.sort(expected);
        RecyclerView rows = page.findViewById(R.id.LessonRec);
        // With no lessons, the page counts as ready once res is visible. Otherwise it needs an
        // adapter, one outer row per distinct begin time, and exactly the expected subjects.
        TestServers.idleUntil(() -> expected.isEmpty() ? page.findViewById(R.id.res).getVisibility() == View.VISIBLE
                : rows.getAdapter() != null && rows.getAdapter().getItemCount() == slots.size() && subjects(rows).equals(expected));
    }

    /** The subjects shown in the slot rows of a lesson list. */
    public static List<String> subjects(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        // A missing adapter or hidden list yields an empty result, which never equals a non-empty
        // expected list, so awaitWeek keeps polling.
        if (rows.getAdapter() == null || rows.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Layout is forced so that findViewHolderForAdapterPosition finds holders. Rows beyond the
        // 5000-pixel height get no holder, and the lookup then returns null.
        layOut(rows);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Each outer slot row holds its own inner list, lessonRecItem, which needs its own
            // layout before its holders exist.
            RecyclerView inner = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.lessonRecItem);
            layOut(inner);
            for (int j = 0; j < inner.getAdapter().getItemCount(); j++) {
                out.add(((TextView) inner.findViewHolderForAdapterPosition(j).itemView.findViewById(R.id.subject)).getText().toString());
            }
        }
        Collections.sort(out);
        return out;
    }

    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 5000);
    }

    /** Taps the lesson-count icon and checks the dialog against the server's counts. */
    public static void lessonCountDialog(ActivityController<?> c) {
        // Reads the server's count first, so the dialog is compared with what the server currently
        // reports.
        MyLesoonNumberBean n = NetWorkUtils.getInstance().getInterfaceService().getMyLessonNumber("1").toBlocking().first();
        c.get().findViewById(R.id.mRight).performClick();
        TestServers.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(String.valueOf(n.getStudyCount()), ((TextView) d.findViewById(R.id.mLessonNumber)).getText().toString());
        // The total and the date are checked against fixed values, not values read from n.
        assertEquals("48", ((TextView) d.findViewById(R.id.mNumber)).getText().toString());
        assertEquals("2030-12-31", ((TextView) d.findViewById(R.id.mDateText)).getText().toString());
        d.findViewById(R.id.mKnowText).performClick();
        // Tapping mKnowText has to dismiss the dialog.
        assertTrue(!d.isShowing());
    }

    private static void click(ActivityController<?> c, int id) {
        c.get().findViewById(id).performClick();
        // Only the main looper is idled, not TestServers, so network results may not have arrived
        // yet. Callers use awaitWeek when they need the data.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(ActivityController<?> c) {
        return ((TextView) c.get().findViewById(R.id.titleName)).getText().toString();
    }

    @Test
    public void testActivityShowsAWeeksLessonsBySlotAndTheLessonCount() {
        ActivityController<TestActivity> c = Robolectric.buildActivity(TestActivity.class).setup();
        View page = c.get().findViewById(android.R.id.content);
        // The title reads the week as MM.dd-MM.dd, from Monday to Sunday.
        awaitWeek(page, weekDay(0, 0, "yyyy.MM.dd"), weekDay(0, 6, "yyyy.MM.dd"));
        assertEquals(weekDay(0, 0, "MM.dd") + "-" + weekDay(0, 6, "MM.dd"), title(c));

        click(c, R.id.lastWeek);
        // The title updates as soon as the click is handled, before the week's data loads.
        assertEquals(weekDay(-1, 0, "MM.dd") + "-" + weekDay(-1, 6, "MM.dd"), title(c));
        awaitWeek(page, weekDay(-1, 0, "yyyy.MM.dd"), weekDay(-1, 6, "yyyy.MM.dd"));
        click(c, R.id.week);
        assertEquals(weekDay(0, 0, "MM.dd") + "-" + weekDay(0, 6, "MM.dd"), title(c));

        lessonCountDialog(c);
        c.destroy();
    }

    @Test
    public void lessonIntensifyAddsAPageForEachWeekSteppedTo() {
        ActivityController<LessonIntensifyActivity> c = Robolectric.buildActivity(LessonIntensifyActivity.class).setup();
        ViewPager pager = c.get().findViewById(R.id.mViewPager);
        click(c, R.id.lastWeek);
        assertEquals(weekDay(-1, 0, "MM.dd") + "-" + weekDay(-1, 6, "MM.dd"), title(c));
        // Stepping back one week adds a second pager page and moves to it at index 1.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // instantiateItem returns the fragment already attached for page 1, whose view holds that
        // week's lists.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        awaitWeek(page.getView(), weekDay(-1, 0, "yyyy.MM.dd"), weekDay(-1, 6, "yyyy.MM.dd"));

        click(c, R.id.week);
        // Returning to this week moves the pager back to page 0.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(weekDay(0, 0, "MM.dd") + "-" + weekDay(0, 6, "MM.dd"), title(c));
        c.destroy();
    }

    @Test
    public void theScratchCopyShowsThisWeek() {
        ActivityController<LessonIntensifycopyActivity> c = Robolectric.buildActivity(LessonIntensifycopyActivity.class).setup();
        // This screen shows the range in R.id.title rather than titleName.
        assertEquals(weekDay(0, 0, "MM.dd") + "-" + weekDay(0, 6, "MM.dd"),
                ((TextView) c.get().findViewById(R.id.title)).getText().toString());
        c.destroy();
    }
}
