/*
 * Drives the class list screen and the class detail screen under Robolectric against the test
 * servers, logging in again before each test. The first test waits for class 1 in the studying
 * list. It then switches to the finished tab and checks that tapping class 2's row starts the
 * detail screen with that classId. The second test reads the homework counts straight from the
 * service, then opens the detail screen for class 1. It checks that tab titles, list sizes and
 * layout visibility follow those counts across the homework, weekly task and progress tabs.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.entity.ChinaClassBean;
import com.priberex.app.tms.android.entity.NoFinshHomeworkListBean;
import com.priberex.app.tms.android.entity.WorkNumBean;
import com.priberex.app.tms.android.network.NetWorkUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Chinese-teacher classes and a class's homework, weekly tasks and progress. */
@RunWith(RobolectricTestRunner.class)
public class ChinaClassActivityTest {

    /**
     * Each test starts the servers and logs in afresh, so the lists it reads come from that
     * account's data.
     */
    @Before
    public void setUp() {
        TestServers.start();
        TestServers.logIn("13800000000");
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    /**
     * Counts adapter items rather than laid-out children, so rows off screen are included; the id
     * must name a RecyclerView whose adapter is already set.
     */
    private static int rows(ActivityController<?> c, int list) {
        return ((RecyclerView) c.get().findViewById(list)).getAdapter().getItemCount();
    }

    private static String title(ActivityController<?> c, int id) {
        return ((TextView) c.get().findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper after the click lets work posted by the click, such as a tab switch,
     * run before the caller reads any view.
     */
    private static void click(ActivityController<?> c, int id) {
        c.get().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void studyingAndFinishedClassesOpenTheirDetail() {
        ActivityController<ChinaClassActivity> c = Robolectric.buildActivity(ChinaClassActivity.class).setup();
        RecyclerView studying = c.get().findViewById(R.id.recy_study);
        // A one-element array lets the lambda store the row it finds, since a lambda may only
        // capture effectively final locals.
        View[] row = new View[1];
        // The condition both looks up the row whose bean id is "1" and records it, so it holds
        // only once the studying list has loaded that class.
        TestServers.idleUntil(() -> (row[0] = TimeTableActivityTest.row(studying, (ChinaClassBean b) -> "1".equals(b.getId()))) != null);
        assertEquals("班级名称：启蒙英语A班", text(row[0], R.id.tv_classname).getText().toString());
        assertEquals("班主任：王老师、Amy", text(row[0], R.id.tv_teacher).getText().toString());
        // The studying list must hold exactly this one class for the account.
        assertEquals(1, studying.getAdapter().getItemCount());

        click(c, R.id.tv_studyover);
        RecyclerView finished = c.get().findViewById(R.id.recy_stydyover);
        TestServers.idleUntil(() -> (row[0] = TimeTableActivityTest.row(finished, (ChinaClassBean b) -> "2".equals(b.getId()))) != null);
        assertEquals("班级名称：自然拼读班", text(row[0], R.id.tv_classname).getText().toString());
        // The tap goes to the row's rl view, not the row itself, and must start the detail
        // activity without any idling.
        row[0].findViewById(R.id.rl).performClick();
        Intent detail = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(ChinaClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        // classId travels as an int; if it were missing or stored as another type, getIntExtra
        // would return the default 0 and the check would fail.
        assertEquals(2, detail.getIntExtra("classId", 0));
        c.destroy();
    }

    @Test
    public void aClassShowsItsHomeworkWeeklyTasksAndProgress() throws Exception {
        // The expected counts come from a blocking getNum call whose body is read as a string and
        // parsed with Gson; classId is cast to Object so the singleton map has the service's value
        // type.
        WorkNumBean counts = new Gson().fromJson(NetWorkUtils.getInstance().getInterfaceService()
                .getNum(Collections.singletonMap("classId", (Object) 1)).toBlocking().first().string(), WorkNumBean.class);
        ActivityController<ChinaClassDetailActivity> c = Robolectric.buildActivity(ChinaClassDetailActivity.class,
                new Intent().putExtra("classId", 1)).setup();
        // Waiting for the first title to carry the no-finish count shows the counts have arrived,
        // so the other two titles can be checked at once.
        TestServers.idleUntil(() -> title(c, R.id.title).equals("未完成(" + counts.getNoFinish() + ")"));
        assertEquals("待点评(" + counts.getNoRemark() + ")", title(c, R.id.title1));
        assertEquals("已点评(" + counts.getIsRemark() + ")", title(c, R.id.title2));
        // getNoFinish is a string, so it is parsed before it is compared with the row count, which
        // must match it exactly.
        TestServers.idleUntil(() -> rows(c, R.id.recyclerView1) == Integer.parseInt(counts.getNoFinish()));
        // Only the 未完成 list is up at first; 待点评 shows its own list, whose rows open their evaluation.
        for (int other : new int[]{R.id.refreshLayout2, R.id.refreshLayout3, R.id.refreshLayout4,
                R.id.refreshLayout5, R.id.refreshLayout6, R.id.refreshLayout7, R.id.rl_date}) {
            assertEquals(View.GONE, c.get().findViewById(other).getVisibility());
        }
        click(c, R.id.title1);
        assertEquals(View.GONE, c.get().findViewById(R.id.refreshLayout1).getVisibility());
        RecyclerView noRemark = c.get().findViewById(R.id.recyclerView2);
        TestServers.idleUntil(() -> noRemark.getAdapter().getItemCount() > 0);
        // The predicate accepts every bean, so this is whichever row the helper finds first.
        View toRemark = TimeTableActivityTest.row(noRemark, o -> true);
        assertEquals("分享", text(toRemark, R.id.tv_writework).getText().toString());
        assertEquals("查看点评", text(toRemark, R.id.tv_look).getText().toString());
        assertEquals(View.VISIBLE, toRemark.findViewById(R.id.tv_look).getVisibility());
        toRemark.findViewById(R.id.tv_look).performClick();
        Intent evaluate = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(HomeworkEvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        // The raw BaseQuickAdapter cast exposes the backing data; the id of its first item must
        // arrive as the int extra "id".
        NoFinshHomeworkListBean.RowsBean first = (NoFinshHomeworkListBean.RowsBean) ((BaseQuickAdapter) noRemark.getAdapter()).getData().get(0);
        assertEquals(first.getId(), evaluate.getIntExtra("id", 0));

        // The tv_noremark tab brings up the date bar and the refreshLayout4 list, which must reach
        // at least two rows.
        click(c, R.id.tv_noremark);
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.rl_date).getVisibility());
        TestServers.idleUntil(() -> rows(c, R.id.recyclerView4) >= 2);
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.refreshLayout4).getVisibility());

        // The tab shows the counts that have come by the time it is tapped.
        TestServers.idleUntil(() -> {
            // The click sits inside the condition, so each retry taps the tab again and picks up
            // counts that arrived after the previous tap.
            click(c, R.id.tv_remark);
            return title(c, R.id.title).equals("待上课(2)");
        });
        assertEquals("已上课(2)", title(c, R.id.title1));
        assertEquals("缺勤(1)", title(c, R.id.title2));
        TestServers.idleUntil(() -> rows(c, R.id.recyclerView5) == 2);
        // title2 is the absent tab in this view; its list, recyclerView7, must hold one row.
        click(c, R.id.title2);
        RecyclerView absent = c.get().findViewById(R.id.recyclerView7);
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.refreshLayout7).getVisibility());
        TestServers.idleUntil(() -> absent.getAdapter().getItemCount() == 1);
        View row = TimeTableActivityTest.row(absent, o -> true);
        assertEquals("科目：Unit 3 Animals", text(row, R.id.tv_right2).getText().toString());
        // Only the time range in tv_date is checked, using contains, so the rest of the date text
        // may vary.
        assertTrue(text(row, R.id.tv_date).getText().toString().contains("15:00-16:30"));
        c.destroy();
    }
}
