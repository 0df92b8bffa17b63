/*
 * Tests the older message list. After a new account's two messages load, tapping the first one
 * opens CommonWebViewActivity, and afterwards the server reports none unread. unreadOnServer asks
 * the server directly, so the count does not depend on what the list shows.
 */
package com.priberex.app.tms.android.home.ui;

import android.content.Intent;
import android.widget.ListView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.entity.MessageListVoModel;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.web.CommonWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older message list of the tab hub. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Before
    public void setUp() {
        TestServers.start();
    }

    /**
     * Fetches getMessageList(1, 10) through the app's client, blocking until it replies, and
     * counts the messages whose isRead is 0.
     */
    private static int unreadOnServer() {
        int n = 0;
        for (MessageListVoModel.MessagesBean m : NetWorkUtils.getInstance().getInterfaceService()
                .getMessageList(1, 10).toBlocking().first().getMessages()) {
            n += m.getIsRead() == 0 ? 1 : 0;
        }
        return n;
    }

    @Test
    public void tappingAMessageOpensItsPageAndMarksTheMessagesRead() {
        TestServers.logInNewAccount();
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.message_lv);
        // The wait lasts until both seeded messages are in the adapter, because the list fills
        // asynchronously.
        TestServers.idleUntil(() -> list.getAdapter().getCount() == 2);
        // Both messages are unread before the tap, so the later count of zero must come from the
        // tap.
        assertEquals(2, unreadOnServer());

        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The messages are marked read asynchronously after the tap, so the test waits for this
        // instead of asserting at once.
        TestServers.idleUntil(() -> unreadOnServer() == 0);
        controller.destroy();
    }
}
