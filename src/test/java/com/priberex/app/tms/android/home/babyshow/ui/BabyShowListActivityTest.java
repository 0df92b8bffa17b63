/*
 * Robolectric tests drive BabyShowListActivity and BabyShowListDemoActivity against the test
 * server that TestServers starts, and check each screen action against what the server's own list
 * endpoint returns. Expected titles, counts and ids come from serverPosts and serverPost at run
 * time rather than from fixed values. publishOwnPost and serverPosts are public static, so other
 * tests reuse them to seed and inspect posts. Every activity is opened through open, which keeps
 * its controller so that tearDown can destroy it. row polls until the RecyclerView has bound a
 * position before any of its views is read.
 */
package com.priberex.app.tms.android.home.babyshow.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browse, like, share and delete baby-show posts (BabyShowListActivity, the demo list). */
@RunWith(RobolectricTestRunner.class)
public class BabyShowListActivityTest {

    /**
     * Controllers of every activity opened in the current test, in opening order. JUnit makes a
     * new instance for each test method, so the list starts empty each time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // The network client used by the screens and helpers needs the server running before any
        // activity is built.
        TestServers.start();
    }

    @After
    public void tearDown() {
        // Destroys each screen the test opened, even ones started from another screen, so none
        // outlives its test.
        for (ActivityController<?> c : opened) {
            c.destroy();
        }
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist when the caller looks them up.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** As HomeAdapter's baby-show tile opens the list. */
    private static Intent home() {
        // The "home" value of the "name" extra opens everyone's posts. The tests open the user's
        // own list with "myshow".
        return new Intent(RuntimeEnvironment.getApplication(), BabyShowListActivity.class).putExtra("name", "home");
    }

    /** Posts the logged-in user's own work through the app's client; returns its id. */
    public static int publishOwnPost(String title) {
        // Form sent to the save endpoint: tag 0, the current user id, the title, and a four-byte
        // file part under "audioFiles".
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("tag", "0")
                .addFormDataPart("userId", UserInfoUtil.getInstance().getUserId())
                .addFormDataPart("title", title)
                .addFormDataPart("audioFiles", "show.mp4",
                        RequestBody.create(MediaType.parse("application/octet-stream"), new byte[]{0, 0, 0, 24}))
                .build();
        // toBlocking().first() waits for the save response, so the list query that follows already
        // includes the new post.
        NetWorkUtils.getInstance().getInterfaceService().babyshowSave(body).toBlocking().first();
        // Returns the id of the first entry in the user's own list. For a freshly logged-in
        // account with no earlier posts, that entry is the post just saved.
        return serverPosts(true).get(0).getAsJsonObject().get("id").getAsInt();
    }

    /** The server's posts as the list asks for them: everyone's, or (mine) the logged-in user's. */
    public static JsonArray serverPosts(boolean mine) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserInfoUtil.getInstance().getUserId());
        // "oneSelf" is only added for the user's own posts; without it the query asks for
        // everyone's.
        if (mine) {
            map.put("oneSelf", "1");
        }
        // Only the first page of 20 rows is requested.
        map.put("page", "1");
        map.put("rows", "20");
        try {
            // getAsJsonArray throws if the body is not a JSON array, which fails the calling test.
            return JsonParser.parseString(NetWorkUtils.getInstance().getInterfaceService()
                    .getBabyShowLisst(map).toBlocking().first().string()).getAsJsonArray();
        } catch (IOException e) {
            // Turning the IOException into an AssertionError lets callers, including idleUntil
            // lambdas, use this method without a throws clause.
            throw new AssertionError(e);
        }
    }

    /**
     * Linear search over everyone's posts by id. It returns null when the id is absent, so chained
     * calls such as get("fabulousCount") throw in that case.
     */
    public static JsonObject serverPost(int id) {
        for (JsonElement e : serverPosts(false)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null until the position is laid out, so the
        // method polls before it dereferences the holder.
        TestServers.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aLikeAndAShareChangeTheCountsOnTheServer() {
        // A fresh account has not liked anything yet, so one like must raise the count by exactly
        // one.
        TestServers.logInNewAccount();
        BabyShowListActivity a = open(BabyShowListActivity.class, home());
        RecyclerView list = a.findViewById(R.id.mRecycler);
        // Waiting for the first row ensures the list has loaded before it is compared with the
        // server.
        View first = row(list, 0);
        JsonObject post = serverPosts(false).get(0).getAsJsonObject();
        assertEquals(serverPosts(false).size(), list.getAdapter().getItemCount());
        assertEquals(post.get("title").getAsString(), text(first, R.id.showTitle));
        int likes = post.get("fabulousCount").getAsInt();
        int shares = post.get("shareCount").getAsInt();
        int id = post.get("id").getAsInt();

        // Click the like control on the first post.
        first.findViewById(R.id.zanLinear).performClick();
        // Row 0 is looked up again on every poll rather than reusing first, because a refresh may
        // bind the position to another holder. For example, a count of 7 must read "8".
        TestServers.idleUntil(() -> text(row(list, 0), R.id.zanText).equals(String.valueOf(likes + 1)));
        assertEquals(likes + 1, serverPost(id).get("fabulousCount").getAsInt());
        assertEquals(1, serverPost(id).get("isApplaud").getAsInt());
        // No toast at all is expected after a successful like.
        assertNull(ShadowToast.getTextOfLatestToast());

        row(list, 0).findViewById(R.id.share).performClick();
        // The share button opens a dialog. Clicking its mWx target is what should raise the
        // server's shareCount.
        ShadowDialog.getLatestDialog().findViewById(R.id.mWx).performClick();
        TestServers.idleUntil(() -> serverPost(id).get("shareCount").getAsInt() == shares + 1);
    }

    @Test
    public void memberOpensMineAnAuthorsShowAndTheirCampusWorks() {
        TestServers.logIn("13800000000");
        BabyShowListActivity a = open(BabyShowListActivity.class, home());
        RecyclerView list = a.findViewById(R.id.mRecycler);
        // Waits for the list to load before the header button is used.
        row(list, 0);

        a.findViewById(R.id.mRight).performClick();
        TestServers.idleUntil(() -> true);
        // Clicking mRight starts another list screen. Its intent is read from the shadow rather
        // than launched.
        Intent mine = shadowOf(a).getNextStartedActivity();
        assertEquals("myshow", mine.getStringExtra("name"));
        BabyShowListActivity myShow = open(BabyShowListActivity.class, mine);
        RecyclerView myList = myShow.findViewById(R.id.mRecycler);
        View own = row(myList, 0);
        assertEquals(serverPosts(true).size(), myList.getAdapter().getItemCount());
        // On the user's own list, the delete control shows on their post.
        assertEquals(View.VISIBLE, own.findViewById(R.id.delete).getVisibility());

        // Lily's post: her avatar opens her show, her campus name her campus's works.
        JsonArray all = serverPosts(false);
        int lily = 0;
        int hersOnServer = 0;
        // Walking from the end toward the start leaves the index of the earliest post by userId 3
        // while counting all of them. If there are none, both stay 0 and the name check below
        // fails.
        for (int i = all.size() - 1; i >= 0; i--) {
            if ("3".equals(all.get(i).getAsJsonObject().get("userId").getAsString())) {
                lily = i;
                hersOnServer++;
            }
        }
        // Scrolling first lets row() bind a position that may be off screen.
        list.scrollToPosition(lily);
        View lilyRow = row(list, lily);
        assertEquals("小红", text(lilyRow, R.id.babyName));
        lilyRow.findViewById(R.id.iconImage).performClick();
        // The avatar click starts a list screen for that author, which is then opened for real.
        BabyShowListActivity hers = open(BabyShowListActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals("小红.秀场", ((TextView) hers.findViewById(R.id.titleName)).getText().toString());
        RecyclerView herList = hers.findViewById(R.id.mRecycler);
        assertEquals("小红", text(row(herList, 0), R.id.babyName));
        // Only the first page of everyone's posts is counted, so this holds while the author's
        // posts fit in it.
        assertEquals(hersOnServer, herList.getAdapter().getItemCount());

        // The campus label of the same row in the original list starts the campus works screen.
        lilyRow.findViewById(R.id.babySchool).performClick();
        BabyShowListActivity campus = open(BabyShowListActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals("校区作品", ((TextView) campus.findViewById(R.id.titleName)).getText().toString());
        RecyclerView campusList = campus.findViewById(R.id.mRecycler);
        assertEquals("( 朝阳校区 )", text(row(campusList, 0), R.id.babySchool));
    }

    @Test
    public void deletingMyOwnPostRemovesIt() {
        TestServers.logInNewAccount();
        // The fresh account gets exactly one post, so the own list holds only it.
        publishOwnPost("我的第一个作品");
        BabyShowListActivity mine = open(BabyShowListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BabyShowListActivity.class).putExtra("name", "myshow"));
        RecyclerView list = mine.findViewById(R.id.mRecycler);
        assertEquals("我的第一个作品", text(row(list, 0), R.id.showTitle));

        // Deleting asks for confirmation, and the positive button of the latest dialog performs
        // it.
        row(list, 0).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits for mLinearLayout to become visible, which it takes as the signal that
        // the list emptied, then checks the server.
        TestServers.idleUntil(() -> mine.findViewById(R.id.mLinearLayout).getVisibility() == View.VISIBLE);
        assertEquals(0, serverPosts(true).size());
    }

    @Test
    public void theDemoListShowsThePostsAndItsLikeCounts() {
        TestServers.logInNewAccount();
        // The demo screen reads the same "name" extra as the main list.
        BabyShowListDemoActivity a = open(BabyShowListDemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BabyShowListDemoActivity.class).putExtra("name", "home"));
        RecyclerView list = a.findViewById(R.id.mRecycler);
        View first = row(list, 0);
        JsonObject post = serverPosts(false).get(0).getAsJsonObject();
        assertEquals(post.get("title").getAsString(), text(first, R.id.title));
        int likes = post.get("fabulousCount").getAsInt();

        first.findViewById(R.id.zanLInear).performClick();
        // The like is checked on the server by polling for the count plus one.
        TestServers.idleUntil(() -> serverPost(post.get("id").getAsInt()).get("fabulousCount").getAsInt() == likes + 1);
        // After one like the control is disabled, so it cannot be liked twice from this row.
        assertTrue(!first.findViewById(R.id.zanLInear).isEnabled());
    }
}
