/*
 * Exercises the KET word screens against the test servers. One test walks from the KET home
 * through the first pass to its word list, plays a word, records a scored attempt, checks the
 * score saved on the server and replays the recording. The other toggles a favourite and follows
 * it into the favourites list. Each media source the app prepares is appended to played by a
 * shadow media-player hook set in setUp, so playback is checked as the last source asked for.
 * Server state is read back through api() and parsed as JSON arrays.
 */
package com.priberex.app.tms.android.sduty.ket.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.fragment.IntegralMallFragmentTest;
import com.priberex.app.tms.android.utils.Consts;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.priberex.app.tms.android.fragment.IntegralMallFragmentTest.api;
import static com.priberex.app.tms.android.fragment.IntegralMallFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** KET passes and words, pronunciation, recording with its score, favourites. */
@RunWith(RobolectricTestRunner.class)
public class KetInfoActivityTest {

    /**
     * Shared rule from IntegralMallFragmentTest, used here as open to start a screen and as next
     * to reach the screen that a tap on another one led to.
     */
    @Rule
    public final IntegralMallFragmentTest.Screens screens = new IntegralMallFragmentTest.Screens();
    /**
     * Filled in order by the media-info hook, so its last element is the most recent source the
     * app handed to the player.
     */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() {
        TestServers.start();
        // Each source reports a 1000 ms duration with no preparation delay, and is recorded before
        // the info is returned.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static JsonArray array(String json) {
        return new JsonParser().parse(json).getAsJsonArray();
    }

    @Test
    public void aWordIsHeardRecordedScoredUploadedAndReplayed() throws Exception {
        TestServers.logInNewAccount();
        // Recording needs the microphone and writable external storage, so both permissions are
        // granted and storage is marked mounted before any screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        KetFirstActivity first = screens.open(KetFirstActivity.class, null);
        first.findViewById(R.id.ket_one).performClick();
        KetTestActivity passes = screens.next(first, KetTestActivity.class);
        // The passes sit in a RecyclerView that is the first child of the pageView container.
        RecyclerView cells = (RecyclerView) ((ViewGroup) passes.findViewById(R.id.pageView)).getChildAt(0);
        TestServers.idleUntil(() -> cells.getAdapter() != null);
        View cell = row(cells, 0);
        assertEquals("第一关 动物", text(cell, R.id.mTextView));
        cell.performClick();

        KetInfoActivity words = screens.next(passes, KetInfoActivity.class);
        View screen = words.getWindow().getDecorView();
        // The list opens on its first word; tapping row 1 moves the card to the second word.
        TestServers.idleUntil(() -> "rabbit".equals(text(screen, R.id.englishText)));
        row(words.findViewById(R.id.mRecycler), 1).performClick();
        TestServers.idleUntil(() -> "horse".equals(text(screen, R.id.englishText)));
        assertEquals("马", text(screen, R.id.chineseText));
        words.findViewById(R.id.mPlay).performClick();
        // Play must hand the player the dictionary-voice URL built from Consts.mBaseUrl and the
        // word.
        assertEquals(DataSource.toDataSource(Consts.mBaseUrl + "m/files/seed/dictvoice/horse"), played.get(played.size() - 1));

        View grade = words.findViewById(R.id.mGrade);
        // No grade is shown before a recording exists.
        assertEquals(View.GONE, grade.getVisibility());
        View record = words.findViewById(R.id.mRecord);
        record.performLongClick();
        Thread.sleep(1500); // the recording must outlast the word (0.7 s for "horse") to be scored above 0
        // The release is stamped with the current uptime, taken after the sleep above.
        long now = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        TestServers.idleUntil(() -> grade.getVisibility() == View.VISIBLE);
        int score = Integer.parseInt(text(screen, R.id.gradeText));
        assertTrue(score > 0 && score <= 100);
        // Reads this pass's words from the server by the intent's "id" extra and takes index 1,
        // the word just recorded; its stored grade must equal the score on screen.
        JsonObject saved = array(api().ketWords(words.getIntent().getIntExtra("id", 0)).toBlocking().first().string())
                .get(1).getAsJsonObject();
        assertEquals(score, saved.get("grade").getAsInt());

        // Tapping the grade replays the recording. The recordings folder must then hold exactly
        // one file longer than 44 bytes, and that file must be the last source played.
        grade.performClick();
        File[] mine = new File(Environment.getExternalStorageDirectory(), "com.tencent.taidemo").listFiles();
        assertEquals(1, mine.length);
        assertTrue(mine[0].length() > 44);
        assertEquals(DataSource.toDataSource(mine[0].getPath()), played.get(played.size() - 1));
    }

    /**
     * Clears earlier toasts so the wait can only be met by the toast this tap raises, then taps
     * the favourite button and waits for the expected text.
     */
    private static void toggle(KetInfoActivity words, String expected) {
        ShadowToast.reset();
        words.findViewById(R.id.collect).performClick();
        TestServers.idleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void favouritesAreToggledAndListed() throws Exception {
        TestServers.logInNewAccount();
        KetFirstActivity first = screens.open(KetFirstActivity.class, null);
        // A fresh account has no favourites, so the favourites screen shows its empty panel.
        first.findViewById(R.id.ket_collect).performClick();
        KetInfoActivity none = screens.next(first, KetInfoActivity.class);
        View empty = none.findViewById(R.id.mRelative);
        TestServers.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        // Playing or replaying with no favourite word does nothing.
        none.findViewById(R.id.mPlay).performClick();
        none.findViewById(R.id.mGrade).performClick();


        // Opens pass 1's words directly through the "id" extra, starting on rabbit.
        KetInfoActivity words = screens.open(KetInfoActivity.class, new Intent().putExtra("id", 1));
        TestServers.idleUntil(() -> "rabbit".equals(text(words.getWindow().getDecorView(), R.id.englishText)));
        // Add, remove, add: each tap flips the state, so the server ends with one favourite.
        toggle(words, "收藏成功！");
        toggle(words, "取消收藏成功！");
        toggle(words, "收藏成功！");
        assertEquals(1, array(api().collectList().toBlocking().first().string()).size());

        first.findViewById(R.id.ket_collect).performClick();
        // Reopened from the home screen, the favourites list now starts on rabbit and carries the
        // favourites title.
        KetInfoActivity favourites = screens.next(first, KetInfoActivity.class);
        View screen = favourites.getWindow().getDecorView();
        TestServers.idleUntil(() -> "rabbit".equals(text(screen, R.id.englishText)));
        assertEquals("收藏列表", text(screen, R.id.name));
        // Un-favouriting the only word empties the list, which brings back the empty panel and
        // leaves the server list empty.
        favourites.findViewById(R.id.collect).performClick();
        View noneLeft = favourites.findViewById(R.id.mRelative);
        TestServers.idleUntil(() -> noneLeft.getVisibility() == View.VISIBLE);
        assertEquals(0, array(api().collectList().toBlocking().first().string()).size());
    }
}
