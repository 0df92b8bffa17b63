/*
 * Drives the classmates' works screen for one homework under Robolectric against the test servers,
 * with an account logged in before the test. The test opens the list, waits for the finished
 * count, and gives one work a like. It then checks that both the shown count and the server's
 * applaud field go up, and follows the link to the account's own work. Last, it opens the older
 * tab's screen with the same extras and checks that it shows the updated like count.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.homework.entity.ClassHomeworkBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import static com.priberex.app.tms.android.sduty.homework.ui.HomeworkWriteActivity2Test.click;
import static com.priberex.app.tms.android.sduty.homework.ui.HomeworkWriteActivity2Test.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Classmates' works: MyHomeworkActivity and TestHomeworkActivity (likes, my own work). */
@RunWith(RobolectricTestRunner.class)
public class MyHomeworkActivityTest {

    @Before
    public void setUp() {
        TestServers.start();
        TestServers.logIn("13700000000");
    }

    @Test
    public void listsClassmatesWorksTakesALikeAndOpensMyOwnWork() {
        // Homework 2 of class 1: handed in by 小红 (this account) and by 小明.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MyHomeworkActivity.class)
                .putExtra("id", 2).putExtra("type", "已完成");
        // setup() runs create, start and resume, so the list request is already on its way; the
        // count text is the sign that the answer has been shown.
        ActivityController<MyHomeworkActivity> controller = Robolectric.buildActivity(MyHomeworkActivity.class, start).setup();
        MyHomeworkActivity activity = controller.get();
        TextView count = activity.findViewById(R.id.numberText);
        TestServers.idleUntil(() -> "2 位同学已完成".equals(count.getText().toString()));
        RecyclerView works = activity.findViewById(R.id.mRecycler);
        TextView likes = row(works, "小明").findViewById(R.id.number);
        // The starting count is read from the screen rather than assumed, so the later check only
        // needs it to rise by one.
        int before = Integer.parseInt(likes.getText().toString());
        click(row(works, "小明").findViewById(R.id.goodRelative));
        // The row is looked up again on each poll instead of reusing the earlier view, since the
        // list may rebind its rows when the like lands.
        TestServers.idleUntil(() -> String.valueOf(before + 1).equals(
                ((TextView) row(works, "小明").findViewById(R.id.number)).getText().toString()));
        // Checks the server rather than the screen: a fresh query must report exactly one applaud
        // for that work.
        assertEquals(1, classmate("小明").getApplaud());

        click(activity.findViewById(R.id.goMy));
        // getNextStartedActivity takes the intent off the queue, so a second call would see the
        // next started activity or null.
        Intent mine = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookHomeworkActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(2, mine.getIntExtra("id", 0));
        controller.destroy();

        // The same works as the list row of the older homework tab opens them.
        ActivityController<TestHomeworkActivity> shown = Robolectric.buildActivity(TestHomeworkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestHomeworkActivity.class).putExtra("id", 2).putExtra("type", "已完成")).setup();
        RecyclerView rows = shown.get().findViewById(R.id.mRecycler);
        TestServers.idleUntil(() -> row(rows, "小明") != null && row(rows, "小红") != null);
        // No wait here for the number itself, only for the rows, so the second screen must show
        // the like taken on the first screen.
        assertEquals(String.valueOf(before + 1), ((TextView) row(rows, "小明").findViewById(R.id.number)).getText().toString());
        assertEquals(View.VISIBLE, row(rows, "画出你喜欢的颜色").getVisibility());
        shown.destroy();
    }

    /**
     * Asks the server for homework 2's hand-ins and returns the first row whose kid name equals
     * name; if no row matches, an AssertionError carrying the name fails the test. Each call is a
     * new blocking request, so it sees the current applaud count.
     */
    private static ClassHomeworkBean.StudentsBean.RowsBean classmate(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("id", "2");
        for (ClassHomeworkBean.StudentsBean.RowsBean r : NetWorkUtils.getInstance().getInterfaceService()
                .getStudentHomework(map).toBlocking().first().getStudents().getRows()) {
            if (name.equals(r.getKidName())) {
                return r;
            }
        }
        throw new AssertionError(name);
    }
}
