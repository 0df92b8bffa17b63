/*
 * Drives the native online-test screens end to end under Robolectric. It opens TestMainActivity,
 * follows the start button into TestListActivity, and filters the papers by level through a popup.
 * It then opens a paper in TestListInfoActivity, answers, pages back and forth, submits, and
 * finally opens TestSuccessActivity on its own. Every screen goes through open, which records its
 * controller in opened so tearDown can destroy it. tap and open both idle TestServers, so each
 * assertion sees the screen after its pending work has been run.
 */
package com.priberex.app.tms.android.mine.onlineTest.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The native test screens (nothing in the program starts TestMainActivity; the host starts
 * it): choose a paper and a level, answer the questions and submit.
 */
@RunWith(RobolectricTestRunner.class)
public class TestMainActivityTest {

    /**
     * Holds the controllers that open built, in opening order, so tearDown can destroy them after
     * the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestServers.start();
    }

    @After
    public void tearDown() {
        // Idles TestServers once more before destroying, so work still queued from the last step
        // is run before the activities go away.
        TestServers.idleUntil(() -> true);
        for (ActivityController<?> c : opened) {
            c.destroy();
        }
    }

    private <A extends Activity> A open(Intent intent, Class<A> cls) {
        // Fails fast if the previous screen started a different activity. If nothing was started,
        // getNextStartedActivity gives null and this line throws NullPointerException.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before the idle below.
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        TestServers.idleUntil(() -> true);
        return c.get();
    }

    /** Row position of the list, made and bound by its adapter as the list would. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates a fresh holder of the row's view type and binds it directly, so the list need
        // not be laid out first. Clicks on itemView still reach whatever listeners the adapter set
        // while binding.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idles after the click so any started activity, popup or network result is in place
        // before the caller asserts.
        TestServers.idleUntil(() -> true);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // The id must name a TextView under root; any other view type throws ClassCastException,
        // and a missing id throws NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aPaperIsChosenByLevelAnsweredAndSubmitted() {
        TestMainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), TestMainActivity.class),
                TestMainActivity.class);
        tap(main, R.id.mStart);
        TestListActivity list = open(shadowOf(main).getNextStartedActivity(), TestListActivity.class);
        assertEquals("试卷列表", text(list, R.id.titleName));
        RecyclerView papers = list.findViewById(R.id.mRecycler);
        // The test server returns five papers for the default level.
        assertEquals(5, papers.getAdapter().getItemCount());

        tap(list, R.id.leavlSelect);
        // The level chooser is a PopupWindow, so it is looked up through the application shadow
        // rather than the activity's views.
        PopupWindow levels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ArrayList<View> level3 = new ArrayList<>();
        levels.getContentView().findViewsWithText(level3, "级别3", View.FIND_VIEWS_WITH_TEXT);
        level3.get(0).performClick();
        // Waits until the selector's own text reads the chosen level, which shows the choice was
        // applied.
        TestServers.idleUntil(() -> "级别3".equals(text(list, R.id.leavlSelect)));

        // Position 1, not 0, is the row expected to read 试卷1.
        RecyclerView.ViewHolder paper = row(papers, 1);
        assertEquals("试卷1", text(paper.itemView, R.id.mContent));
        paper.itemView.performClick();
        TestListInfoActivity test = open(shadowOf(list).getNextStartedActivity(), TestListInfoActivity.class);
        // mNumber reads current/total, so 1/4 is the first of four questions.
        assertEquals("1/4", text(test, R.id.mNumber));
        assertEquals("单选", text(test, R.id.mQuestion));
        assertEquals("问题1", text(test, R.id.mQuestionsText));

        // Answer B of the first question.
        RecyclerView options = test.findViewById(R.id.mRecycler);
        View b = row(options, 1).itemView;
        assertEquals("B选项", text(b, R.id.mOptions));
        b.performClick();
        // A chosen option's text turns #0089ec.
        assertEquals(Color.parseColor("#0089ec"), ((TextView) b.findViewById(R.id.mOptions)).getCurrentTextColor());

        tap(test, R.id.mNext);
        // Next then back returns to 1/4. A second back on the first question leaves it at 1/4, so
        // the counter never drops below 1.
        tap(test, R.id.mLast);
        assertEquals("1/4", text(test, R.id.mNumber));
        tap(test, R.id.mLast);
        assertEquals("1/4", text(test, R.id.mNumber));
        // Three steps from 1/4 reach 4/4. On the last question the next button's label changes to
        // 提交.
        for (int i = 0; i < 3; i++) {
            tap(test, R.id.mNext);
        }
        assertEquals("4/4", text(test, R.id.mNumber));
        assertEquals("完形填空", text(test, R.id.mQuestion));
        assertEquals("提交", text(test, R.id.mNext));
        // Submitting shows the 提交作业 toast and stays on the last question; back still moves to 3/4
        // afterwards.
        tap(test, R.id.mNext);
        assertEquals("提交作业", ShadowToast.getTextOfLatestToast());
        assertEquals("4/4", text(test, R.id.mNumber));
        tap(test, R.id.mLast);
        assertEquals("3/4", text(test, R.id.mNumber));

        // The success screen only shows its page (nothing starts it).
        TestSuccessActivity done = open(new Intent(RuntimeEnvironment.getApplication(), TestSuccessActivity.class),
                TestSuccessActivity.class);
        assertNotNull(done.findViewById(android.R.id.content));
    }
}
