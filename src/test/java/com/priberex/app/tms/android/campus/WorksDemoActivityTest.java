/*
 * Exercises WorksDemoActivity, the works wall, against the backend posts. BabyShowListActivityTest
 * helpers publish a post and read posts back from the server, so each step is checked on screen
 * and on the server. Each test logs in a fresh account, so the "my works" list holds only what
 * that test published.
 */
package com.priberex.app.tms.android.campus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.home.babyshow.ui.BabyShowListActivityTest;
import com.priberex.app.tms.android.network.NetWorkUtils;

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

import static org.junit.Assert.assertEquals;

/** The campus works wall (WorksDemoActivity): partners' works, likes, shares, my works and delete. */
@RunWith(RobolectricTestRunner.class)
public class WorksDemoActivityTest {

    @Before
    public void setUp() {
        // No login here: each test registers its own account so its own works are the only ones.
        TestServers.start();
    }

    private static View row(RecyclerView list, int position) {
        // Rows are laid out after the adapter fills, so this waits for the view holder before
        // returning its item view.
        TestServers.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void partnersWorksLikeAndShareThenMyWorkIsDeleted() {
        TestServers.logInNewAccount();
        // The returned id is used at the end to confirm the post is gone from the server.
        int mine = BabyShowListActivityTest.publishOwnPost("我的作品墙作品");
        ActivityController<WorksDemoActivity> c = Robolectric.buildActivity(WorksDemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorksDemoActivity.class)).setup();
        WorksDemoActivity a = c.get();
        RecyclerView partners = a.findViewById(R.id.mRecycler1);
        View first = row(partners, 0);
        // The first post the server lists must match the first row on the partners list.
        JsonObject post = BabyShowListActivityTest.serverPosts(false).get(0).getAsJsonObject();
        int id = post.get("id").getAsInt();
        assertEquals(BabyShowListActivityTest.serverPosts(false).size(), partners.getAdapter().getItemCount());
        assertEquals(post.get("kidName").getAsString(), ((TextView) first.findViewById(R.id.item_demo_name)).getText().toString());

        int likes = post.get("fabulousCount").getAsInt();
        first.findViewById(R.id.item_demo_zan).performClick();
        TextView count = first.findViewById(R.id.item_demo_zan_tv);
        // The count on the row must rise by one, for example 4 becoming 5, and the server's count
        // must match it.
        TestServers.idleUntil(() -> count.getText().toString().equals(String.valueOf(likes + 1)));
        assertEquals(likes + 1, BabyShowListActivityTest.serverPost(id).get("fabulousCount").getAsInt());

        int shares = post.get("shareCount").getAsInt();
        first.findViewById(R.id.item_demo_share).performClick();
        // Sharing opens a dialog; pressing mPeng in it is what raises the server's share count.
        ShadowDialog.getLatestDialog().findViewById(R.id.mPeng).performClick();
        TestServers.idleUntil(() -> BabyShowListActivityTest.serverPost(id).get("shareCount").getAsInt() == shares + 1);

        // Switching to "my works" fills mRecycler2, which holds only the new account's one post.
        a.findViewById(R.id.demo_my_tv).performClick();
        RecyclerView myWorks = a.findViewById(R.id.mRecycler2);
        View own = row(myWorks, 0);
        assertEquals(1, myWorks.getAdapter().getItemCount());
        // The delete control is visible on the user's own work.
        assertEquals(View.VISIBLE, own.findViewById(R.id.item_demo_delete).getVisibility());
        own.findViewById(R.id.item_demo_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // mLinearLayout becoming visible is the sign the test waits for that the deletion
        // finished.
        TestServers.idleUntil(() -> a.findViewById(R.id.mLinearLayout).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // serverPost gives null once the post no longer exists.
        assertEquals(null, BabyShowListActivityTest.serverPost(mine));
        c.destroy();
    }

    @Test
    public void myOnlyWorkDeletedElsewhereIsGoneWhenTheWallIsShownAgain() {
        TestServers.logInNewAccount();
        Map<String, Object> work = new HashMap<>();
        // The map carries only the post's id, which is what babyshowDelete2 is given below.
        work.put("id", BabyShowListActivityTest.publishOwnPost("别处删除的作品"));
        ActivityController<WorksDemoActivity> c = Robolectric.buildActivity(WorksDemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorksDemoActivity.class)).setup();
        WorksDemoActivity a = c.get();
        a.findViewById(R.id.demo_my_tv).performClick();
        RecyclerView myWorks = a.findViewById(R.id.mRecycler2);
        // Waiting for the row means the list has loaded the work before it is deleted.
        row(myWorks, 0);
        // The work is deleted through the client directly, not through the screen, so the wall
        // still shows it.
        NetWorkUtils.getInstance().getInterfaceService().babyshowDelete2(work).toBlocking().first();
        // Pausing and resuming makes the screen load its lists again, which is what shows the
        // deletion.
        c.pause().resume();
        TestServers.idleUntil(() -> a.findViewById(R.id.mLinearLayout).getVisibility() == View.VISIBLE);
        // The list is empty again because its only work was deleted.
        assertEquals(0, myWorks.getAdapter().getItemCount());
        c.destroy();
    }
}
