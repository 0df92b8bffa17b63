/*
 * Checks the campus-notice list of a logged-in account. Opening a notice clears its red mark at
 * once and starts the detail screen with the notice's HTML body and title; the server then reports
 * the notice read. Two more tests cover a refused request, made with an expired token, and an
 * account with no notices; both end on the empty view. isReadOnServer reads the read flag straight
 * from the server's student notice list.
 */
package com.priberex.app.tms.android.sduty.message.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.entity.MessageBean;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.priberex.app.tms.android.sduty.homework.ui.HomeWorkNoVIPActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Campus notices, a notice's detail, marked read on the server. */
@RunWith(RobolectricTestRunner.class)
public class SchoolMessageActivityTest {

    @Before
    public void setUp() {
        TestServers.start();
    }

    /**
     * Returns getIsRead of the first notice with the given title, or fails the test when no notice
     * has it; each call makes a new request.
     */
    private static int isReadOnServer(String title) throws Exception {
        for (MessageBean.ListBean n : new Gson().fromJson(NetWorkUtils.getInstance().getInterfaceService()
                .getListStudent().toBlocking().first().string(), MessageBean.class).getList()) {
            if (title.equals(n.getTitle())) {
                return n.getIsRead();
            }
        }
        throw new AssertionError("no notice " + title);
    }

    @Test
    public void openingANoticeShowsItAndMarksItRead() throws Exception {
        TestServers.logIn("13700000000");
        ActivityController<SchoolMessageActivity> controller = Robolectric.buildActivity(SchoolMessageActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.mRecycler);
        String title = "家长开放日";
        TestServers.idleUntil(() -> find(list, title) != null);

        // find yields the title's view, and its parent is the clickable row.
        View row = (View) find(list, title).getParent();
        row.performClick();
        // The unread mark is hidden on the tap itself, before any server reply.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.titleRed).getVisibility());
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SchoolMessageInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("<p>本周六上午举行家长开放日，欢迎参加。</p>", next.getStringExtra("content"));
        ActivityController<SchoolMessageInfoActivity> info = Robolectric.buildActivity(SchoolMessageInfoActivity.class, next).setup();
        assertEquals(title, ((TextView) info.get().findViewById(R.id.titleName)).getText().toString());
        // Marking read happens on the server after the detail opens, so the flag is polled until
        // it turns 1; a failed request becomes an AssertionError.
        TestServers.idleUntil(() -> {
            try {
                return isReadOnServer(title) == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        info.destroy();
        controller.destroy();
    }

    @Test
    public void aRefusedListShowsTheEmptyViewAndWhy() {
        TestServers.logIn("13700000000");
        // Logging in first and then overwriting the token makes the list request carry a token the
        // server refuses. The screen must toast the re-login message and show its empty view.
        UserInfoUtil.getInstance().setToken("expired");
        ActivityController<SchoolMessageActivity> controller = Robolectric.buildActivity(SchoolMessageActivity.class).setup();
        TestServers.idleUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.mRelative).getVisibility());
        controller.destroy();
    }

    @Test
    public void noNoticesShowsTheEmptyView() {
        // A new account has no notices, so the empty view replaces the list.
        TestServers.logInNewAccount();
        ActivityController<SchoolMessageActivity> controller = Robolectric.buildActivity(SchoolMessageActivity.class).setup();
        View empty = controller.get().findViewById(R.id.mRelative);
        TestServers.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, controller.get().findViewById(R.id.mRecycler).getVisibility());
        controller.destroy();
    }
}
