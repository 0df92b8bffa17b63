/*
 * Robolectric test of the fun video list screen against the test servers. It reads a video's click
 * count through the app's own network client before opening the screen. It then checks that the
 * list shows that count and that an upward drag at the end adds no rows. Playing the first video
 * must raise the count by one, both on screen and on the server. Pausing the activity must switch
 * the player's button back from pause to play.
 */
package com.priberex.app.tms.android.home.fun.ui;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Fun videos (FunListActivity), a paged list whose videos count their plays on the server and stop when it is left. */
@RunWith(RobolectricTestRunner.class)
public class FunListActivityTest {

    @Before
    public void setUp() {
        // Runs before every test, ahead of any request made through NetWorkUtils.
        TestServers.start();
    }

    /** The server's click count of the fun video ocId, read through the app's client. */
    private static int serverCount(int ocId) throws IOException {
        // Asks for page 1 with 20 rows, so the helper only finds a video among the first 20; any
        // other ocId ends in the AssertionError below.
        Map<String, String> page = new HashMap<>();
        page.put("page", "1");
        page.put("rows", "20");
        // toBlocking().first() waits for the single response, and its body is parsed as a JSON
        // array with one object per video.
        JsonArray rows = JsonParser.parseString(NetWorkUtils.getInstance().getInterfaceService()
                .openCourseList(page).toBlocking().first().string()).getAsJsonArray();
        for (JsonElement row : rows) {
            // Rows are matched on the numeric ocId field, and the first match wins.
            if (row.getAsJsonObject().get("ocId").getAsInt() == ocId) {
                return row.getAsJsonObject().get("clickCount").getAsInt();
            }
        }
        throw new AssertionError("no fun video " + ocId);
    }

    @Test
    public void theListPagesToItsEndAndPlayingAVideoRaisesItsCount() throws IOException {
        // The count is read before the screen opens, so the later checks compare against the value
        // the server held at the start.
        int before = serverCount(101);
        ActivityController<FunListActivity> c = Robolectric.buildActivity(FunListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FunListActivity.class)).setup();
        RecyclerView list = c.get().findViewById(R.id.mRecycler);
        // Rows arrive asynchronously, so the test waits until position 0 has a view holder instead
        // of reading the adapter straight away.
        TestServers.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        TextView count = row.findViewById(R.id.funNumber);
        assertEquals("Peppa Pig 第1集", ((TextView) row.findViewById(R.id.funTitle)).getText().toString());
        // The row's number view shows the server's count unchanged, because nothing has been
        // played yet.
        assertEquals(String.valueOf(before), count.getText().toString());

        // Pushing the list up at its end asks for the next page, which is empty: nothing is added.
        View refresh = c.get().findViewById(R.id.refreshLayout);
        // All three events share one down time, t, and their event times run from t to t+100 ms,
        // as one gesture needs.
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 600, moves to 300 and lifts at 100, an upward drag of 500 px
        // inside the refresh layout.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        // The condition always holds, so this wait ends at the first check idleUntil makes.
        TestServers.idleUntil(() -> true);
        // Still 2 rows, so the empty next page added nothing.
        assertEquals(2, list.getAdapter().getItemCount());

        // Play the first video: once it is ready the click is counted on the server and shown.
        ((StandardGSYVideoPlayer) row.findViewById(R.id.videoPlay)).getStartButton().performClick();
        // Moves the main looper's clock on 200 ms so the player's start-up callbacks can run
        // before the test waits on the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Waits for the row to show before + 1; for example, a server count of 5 must become "5".
        TestServers.idleUntil(() -> count.getText().toString().equals(String.valueOf(before + 1)));
        assertEquals(before + 1, serverCount(101));

        // Leaving the list stops the video through the adapter's FUNFINISH listener.
        ImageView start = (ImageView) ((StandardGSYVideoPlayer) row.findViewById(R.id.videoPlay)).getStartButton();
        // A pause drawable on the start button means the video is playing.
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(start.getDrawable()).getCreatedFromResId());
        c.pause();
        // After c.pause() the button shows the play drawable, so leaving the screen stopped
        // playback.
        assertEquals(android.R.drawable.ic_media_play, shadowOf(start.getDrawable()).getCreatedFromResId());
        c.destroy();
    }
}
