/*
 * Robolectric test of the message centre. A fresh account is logged in, the list shows two unread
 * messages, and tapping the first opens MessageDelActivity with that message's title and body. The
 * server must then mark message 1 read while message 2 stays unread. When the list is resumed, the
 * first row's read label updates.
 */
package com.priberex.app.tms.android.home.message.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.home.message.entity.MessagesListBean;
import com.priberex.app.tms.android.network.NetWorkUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The message centre. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @Before
    public void setUp() {
        TestServers.start();
    }

    /**
     * row is an index among the RecyclerView's attached child views, not an adapter position, so
     * it only works for rows on screen.
     */
    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Returns the server's isRead flag for the message with this id; 0 means unread and 1 means
     * read, as the assertions below use them.
     */
    private static int isReadOnServer(int id) {
        for (MessagesListBean.MessagesBean m : NetWorkUtils.getInstance().getInterfaceService().messages()
                .toBlocking().first().getMessages()) {
            if (m.getId() == id) {
                return m.getIsRead();
            }
        }
        throw new AssertionError("no message " + id);
    }

    @Test
    public void openingAMessageShowsItAndMarksItReadOnTheServer() {
        // A new account starts with both messages unread, which the first-row checks rely on.
        TestServers.logInNewAccount();
        ActivityController<MessageListActivity> list = Robolectric.buildActivity(MessageListActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.recy_messages);
        // Waits for exactly two attached rows, since the list loads after setup().
        TestServers.idleUntil(() -> rows.getChildCount() == 2);
        assertEquals("欢迎使用", rowText(rows, 0, R.id.tv_title));
        assertEquals("未读", rowText(rows, 0, R.id.tv_message_small_read));
        assertEquals("系统消息", rowText(rows, 0, R.id.tv_message_type));

        rows.getChildAt(0).performClick();
        // Tapping the row starts an activity; the intent is taken from the shadow so it can be
        // launched by hand below.
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(MessageDelActivity.class.getName(), next.getComponent().getClassName());
        // The list is paused while the detail is open, so the resume further down is what makes it
        // refresh.
        list.pause();
        ActivityController<MessageDelActivity> detail = Robolectric.buildActivity(MessageDelActivity.class, next).setup();
        assertEquals("欢迎使用", ((TextView) detail.get().findViewById(R.id.tv_message_title)).getText().toString());
        assertEquals("欢迎加入托马斯英语，祝宝贝学习愉快！",
                ((TextView) detail.get().findViewById(R.id.tv_message)).getText().toString());
        // Marking a message read happens asynchronously after the detail opens, so the test waits
        // on the server flag.
        TestServers.idleUntil(() -> isReadOnServer(1) == 1);
        // Only the opened message changes; message 2 is still 0.
        assertEquals(0, isReadOnServer(2));
        detail.destroy();

        list.resume();
        // After resume the first row shows the read label from the server, while row 1 keeps the
        // unread one.
        TestServers.idleUntil(() -> "已读".equals(rowText(rows, 0, R.id.tv_message_small_read)));
        assertEquals("未读", rowText(rows, 1, R.id.tv_message_small_read));
        list.destroy();
    }
}
