/*
 * Robolectric tests open the resource detail screen through its static start method. An audio
 * resource shows its title, author and description page and plays and pauses through Robolectric's
 * MediaPlayer shadow. A video resource sends the user to SimplePlayer and finishes, and an unknown
 * id shows a toast and leaves the page empty. open() builds the screen from the intent that
 * start() records on the application, and keeps its controller so tearDown can destroy it.
 */
package com.priberex.app.tms.android.home.animation.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.utils.Consts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Resource detail (nothing in the program starts it; the host starts it with the resource id). */
@RunWith(RobolectricTestRunner.class)
public class ResDetailActivityTest {

    /**
     * Holds the screen opened last; the video test destroys its first screen itself before opening
     * another.
     */
    private ActivityController<ResDetailActivity> controller;

    @Before
    public void setUp() {
        TestServers.start();
    }

    @After
    public void tearDown() {
        TestServers.idleUntil(() -> true);
        controller.destroy();
    }

    private ResDetailActivity open(String resId) {
        // start() is called with the application context, so the intent is read back from the
        // application's shadow, not from an activity.
        ResDetailActivity.start(RuntimeEnvironment.getApplication(), resId);
        controller = Robolectric.buildActivity(ResDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        return controller.get();
    }

    private static String text(ResDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void anAudioResourceShowsItsDetailsAndPlaysAndPauses() {
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer the screen creates is collected, so the test can reach the last one,
        // the one that plays.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Each data source reports a 65,000 ms duration and no preparation delay, so prepared
        // players are ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65_000, 0));
        ResDetailActivity a = open("2");
        TestServers.idleUntil(() -> "ABC Song".equals(text(a, R.id.res_title_title_tv)));
        assertEquals("作者:托马斯英语", text(a, R.id.res_order_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.audio_play_rl).getVisibility());
        // The description page is loaded from the server with the resource id appended.
        assertEquals(Consts.mWebUrl + "/Resource/Details?id=2", shadowOf((android.webkit.WebView) a.findViewById(R.id.res_des_wb)).getLastLoadedUrl());

        a.findViewById(R.id.audio_play_iv).performClick();
        TestServers.idleUntil(() -> players.get(players.size() - 1).isPlaying());
        ShadowMediaPlayer played = Shadow.extract(players.get(players.size() - 1));
        // The audio is read from the resource's file under the base URL.
        assertEquals(DataSource.toDataSource(Consts.mBaseUrl + "m/files/seed/res-2.mp3"), played.getDataSource());
        // 65,000 ms is 65 s, which the screen writes as minutes and seconds: 1:05.
        assertEquals("1:05", text(a, R.id.right_time_tv));
        a.findViewById(R.id.audio_play_iv).performClick();
        // A second tap on the same button pauses the player.
        TestServers.idleUntil(() -> !players.get(players.size() - 1).isPlaying());
    }

    @Test
    public void aVideoResourceGoesToThePlayerAndAMissingOneLeavesThePageEmpty() {
        ResDetailActivity a = open("1");
        // A video resource finishes this screen once it has started the player.
        TestServers.idleUntil(a::isFinishing);
        Intent player = shadowOf(a).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), player.getComponent().getClassName());
        assertEquals(Consts.mBaseUrl + "m/files/seed/res-1.mp4", player.getStringExtra("path"));
        // Destroyed here because open() overwrites the field, and tearDown only destroys the
        // screen opened last.
        controller.destroy();

        ResDetailActivity missing = open("99");
        TestServers.idleUntil(() -> "资源不存在".equals(ShadowToast.getTextOfLatestToast()));
        // For an unknown id nothing is filled in: the title stays empty and the screen stays open.
        assertEquals("", text(missing, R.id.res_title_title_tv));
        assertFalse(missing.isFinishing());
    }
}
