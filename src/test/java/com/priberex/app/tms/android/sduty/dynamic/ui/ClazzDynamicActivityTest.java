/*
 * Covers the class news feed: a logged-in family sees a class post and adds a comment that appears
 * both in the list and on the server, while a new account sees the empty view. open sets
 * StudyFragment.kidName and the name extra before building the activity, and rows are found with
 * the row and publish helpers from ClassFeedbackActivityTest.
 */
package com.priberex.app.tms.android.sduty.dynamic.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.dynamic.entity.DynamicByStudentBean;
import com.priberex.app.tms.android.sduty.ui.StudyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.priberex.app.tms.android.sduty.feedback.ui.ClassFeedbackActivityTest.publish;
import static com.priberex.app.tms.android.sduty.feedback.ui.ClassFeedbackActivityTest.row;
import static org.junit.Assert.assertEquals;

/** The class dynamics feed and its comments. */
@RunWith(RobolectricTestRunner.class)
public class ClazzDynamicActivityTest {

    @Before
    public void setUp() {
        TestServers.start();
    }

    private static ActivityController<ClazzDynamicActivity> open(String kidName) {
        // as the study tab does, which also keeps the child's name for the comments
        StudyFragment.kidName = kidName;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClazzDynamicActivity.class)
                .putExtra("name", kidName);
        return Robolectric.buildActivity(ClazzDynamicActivity.class, intent).setup();
    }

    private static boolean commentOnServer(String content) {
        // Reads page 1 with 20 rows from the server, blocking, and returns true on the first
        // comment whose content matches. Comments on later pages are not seen.
        for (DynamicByStudentBean.RowsBean r : NetWorkUtils.getInstance().getInterfaceService()
                .getDynamicByStudent(1, 20).toBlocking().first().getRows()) {
            for (DynamicByStudentBean.RowsBean.ListBean c : r.getList()) {
                if (content.equals(c.getContent())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theFeedShowsTheClassNewsAndKeepsAComment() {
        TestServers.logIn("13700000000");
        ActivityController<ClazzDynamicActivity> controller = open("小红");
        ListView list = controller.get().findViewById(R.id.list_moment);
        String news = "今天我们学习了动物单词，孩子们表现很棒！";
        // Polls until the post is among the rows currently shown.
        TestServers.idleUntil(() -> row(list, news) != null);

        row(list, news).findViewById(R.id.btn_input_comment).performClick();
        publish("小动物真可爱");
        // A published comment shows up prefixed with the child's name and a colon.
        TestServers.idleUntil(() -> row(list, "小红: 小动物真可爱") != null);
        assertEquals(true, commentOnServer("小动物真可爱"));
        controller.destroy();
    }

    @Test
    public void noClassNewsShowsTheEmptyView() {
        TestServers.logInNewAccount();
        ActivityController<ClazzDynamicActivity> controller = open(null);
        View empty = controller.get().findViewById(R.id.mLinearLayout);
        // A new account has no class news, so the test waits for the empty view to be shown.
        TestServers.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        controller.destroy();
    }
}
