/*
 * Covers the after-class feedback cards. The test writes a feedback through the API, then opens
 * ClassFeedbackActivity and waits for the card. It checks that a blank comment is refused and a
 * real one reaches both the list and the server, and that deleting the card removes it from both.
 * row and publish are public static and work on any ListView or latest dialog, and
 * ClazzDynamicActivityTest uses them too.
 */
package com.priberex.app.tms.android.sduty.feedback.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.entity.ClassFeedbackBean;
import com.priberex.app.tms.android.network.INetInterface;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.ui.StudyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static com.priberex.app.tms.android.sduty.homework.ui.HomeWorkNoVIPActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The after-class feedback cards, a comment under one, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class ClassFeedbackActivityTest {

    @Before
    public void setUp() {
        TestServers.start();
    }

    /** The row of the list that shows text, or null. */
    public static View row(ListView list, String text) {
        // Only the list's attached children are searched, so a row scrolled out of view counts as
        // absent and returns null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Types text into the open comment dialog and publishes it. */
    public static void publish(String text) {
        // Acts on the most recently created dialog, so a comment button must have been tapped just
        // before.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_comment)).setText(text);
        dialog.findViewById(R.id.btn_publish_comment).performClick();
    }

    private static ClassFeedbackBean.RowsBean onServer(String content) {
        // Only the first page of 20 feedbacks is searched; null means no feedback with that
        // content appears there.
        Map<String, String> page = new HashMap<>();
        page.put("page", "1");
        page.put("rows", "20");
        for (ClassFeedbackBean.RowsBean r : NetWorkUtils.getInstance().getInterfaceService()
                .getStudentFeedbacks(page).toBlocking().first().getRows()) {
            if (content.equals(r.getContent())) {
                return r;
            }
        }
        return null;
    }

    private static ActivityController<ClassFeedbackActivity> open(String kidName) {
        // as the study tab does, which also keeps the child's name for the comments
        StudyFragment.kidName = kidName;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassFeedbackActivity.class)
                .putExtra("kidName", kidName);
        return Robolectric.buildActivity(ClassFeedbackActivity.class, intent).setup();
    }

    @Test
    public void aCardTakesACommentAndCanBeDeleted() {
        TestServers.logIn("13700000000");
        INetInterface api = NetWorkUtils.getInstance().getInterfaceService();
        String content = "颜色单词课很有趣";
        // The feedback is created through the API before the screen opens, so the first load
        // already includes it.
        api.getAddfeedback(11, content, 2).toBlocking().first();

        ActivityController<ClassFeedbackActivity> controller = open("小红");
        ListView list = controller.get().findViewById(R.id.list_moment);
        TestServers.idleUntil(() -> row(list, content) != null);
        // The card shows the teacher's name from the test data.
        assertEquals("王老师", ((android.widget.TextView) row(list, content).findViewById(R.id.name)).getText().toString());

        row(list, content).findViewById(R.id.btn_input_comment).performClick();
        // A comment of only spaces is refused with the 评论不能为空 toast, so whitespace counts as
        // empty.
        publish("  ");
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        publish("谢谢老师的鼓励");
        TestServers.idleUntil(() -> row(list, "小红: 谢谢老师的鼓励") != null);
        // The new comment is expected as the first entry of the card's comment list on the server.
        assertEquals("谢谢老师的鼓励", onServer(content).getCommentList().get(0).getContent());

        row(list, content).findViewById(R.id.delete).performClick();
        // The card leaves the list first; the server is then checked to confirm the delete reached
        // it.
        TestServers.idleUntil(() -> row(list, content) == null);
        assertNull(onServer(content));
        controller.destroy();
    }

    @Test
    public void noFeedbackShowsTheEmptyView() {
        TestServers.logInNewAccount();
        ActivityController<ClassFeedbackActivity> controller = open(null);
        View empty = controller.get().findViewById(R.id.mLinearLayout);
        TestServers.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        // With no feedback, the refresh layout is hidden while the empty view shows.
        assertEquals(View.GONE, controller.get().findViewById(R.id.refreshLayout).getVisibility());
        controller.destroy();
    }
}
