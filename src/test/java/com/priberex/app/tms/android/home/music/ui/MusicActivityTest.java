/*
 * Robolectric tests of the children's song screens and of MusicService2. ShadowMediaPlayer is set
 * up to accept any source with a one-hour length, and a create listener records each MediaPlayer
 * the app makes. From those records the tests tell which song is playing by comparing data sources
 * with the Phonics playlist read through the app's client. The first test goes from the type grid
 * into the Phonics playlist and checks stepping to both ends, pausing, seeking and picking from
 * the list popup. The second test drives the same two-song list through the service's notification
 * broadcasts.
 */
package com.priberex.app.tms.android.home.music.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.home.music.entity.MusicListBean;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.service.MusicService2;
import com.priberex.app.tms.android.service.MyOperation;
import com.priberex.app.tms.android.widght.ListShow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Children's songs (MusicListActivity, home.music MusicActivity) and MusicService2. */
@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {

    /**
     * One hour in milliseconds (60 × 60 × 1000 = 3,600,000), long enough that a song never ends
     * during a test.
     */
    private static final int SONG_MS = 3600000;
    /**
     * Each MediaPlayer the app creates, in creation order; the newest is the last element.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        TestServers.start();
        // The device plays any audio it is given: an hour long (the clock moves on as the
        // looper idles), ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SONG_MS, 0));
        // Records each new player so playing() and plays() can inspect the one the app is using.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    private MediaPlayer playing() {
        // Waits until the newest player exists and is playing; older players from earlier songs
        // are ignored.
        TestServers.idleUntil(() -> !players.isEmpty() && players.get(players.size() - 1).isPlaying());
        return players.get(players.size() - 1);
    }

    private static boolean plays(MediaPlayer player, MusicListBean.MusicResultsBean song) {
        // A player plays a song when its data source equals one built from the song's musicUrl.
        return DataSource.toDataSource(song.getMusicUrl()).equals(shadowOf(player).getDataSource());
    }

    /** The "Phonics" playlist, as the app's client reads it. */
    private static List<MusicListBean.MusicResultsBean> phonics() {
        // Uses the same client call as the app, with musicType "Phonics", so expected songs and
        // order come from the server.
        return NetWorkUtils.getInstance().getInterfaceService()
                .ketMusicList(Collections.singletonMap("musicType", "Phonics")).toBlocking().first().getMusicResults();
    }

    private static void click(MusicActivity a, int id) {
        // The toast record is cleared first, so a toast read after the click can only come from
        // this click.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        // The condition always holds, so this wait ends at idleUntil's first check.
        TestServers.idleUntil(() -> true);
    }

    @Test
    public void aTypesPlaylistPlaysStepsToItsEndsSeeksAndPicksFromTheList() {
        List<MusicListBean.MusicResultsBean> songs = phonics();
        ActivityController<MusicListActivity> types = Robolectric.buildActivity(MusicListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicListActivity.class)).setup();
        RecyclerView grid = types.get().findViewById(R.id.mRecycler);
        // The grid has three types; the test waits until the third one, at position 2, has a view
        // holder.
        TestServers.idleUntil(() -> grid.findViewHolderForAdapterPosition(2) != null);
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent open = shadowOf(types.get()).getNextStartedActivity();
        // The third type opens the playlist named "Phonics", the same list phonics() reads.
        assertEquals("Phonics", open.getStringExtra("name"));
        types.destroy();

        ActivityController<MusicActivity> c = Robolectric.buildActivity(MusicActivity.class, open).setup();
        MusicActivity a = c.get();
        TextView name = a.findViewById(R.id.music_name);
        // Opening the playlist plays its first song without any click.
        assertTrue(plays(playing(), songs.get(0)));
        assertEquals("Letter A Chant", name.getText().toString());

        // Stepping back from song 0 leaves the song as it is and shows a toast.
        click(a, R.id.music_last);
        assertEquals("当前已经是第一首歌曲了", ShadowToast.getTextOfLatestToast());
        // Stepping forward moves to index 1, and the title and the playing player both change.
        click(a, R.id.music_next);
        assertEquals("Letter B Chant", name.getText().toString());
        assertTrue(plays(playing(), songs.get(1)));
        click(a, R.id.music_next);
        assertEquals("当前已经是最后一首歌曲了", ShadowToast.getTextOfLatestToast());

        // Pause and resume.
        MediaPlayer player = playing();
        // The same music_play button pauses and resumes the same player object.
        click(a, R.id.music_play);
        assertTrue(!player.isPlaying());
        click(a, R.id.music_play);
        assertTrue(player.isPlaying());

        // Dragging the bar to its middle seeks to the middle of the song.
        SeekBar bar = a.findViewById(R.id.seek_bar);
        // Half the bar's maximum; with a maximum of 100 this is 50, which should map to 1,800,000
        // ms of the song.
        bar.setProgress(bar.getMax() / 2);
        // The listener is called directly because setProgress alone does not report a drag ending.
        a.onStopTrackingTouch(bar);
        // The position must reach SONG_MS / 2 = 1,800,000 ms while the looper runs on.
        TestServers.idleUntil(() -> player.getCurrentPosition() >= SONG_MS / 2);
        // It must also stay below 2,700,000 ms (three quarters), so the seek went to the middle
        // and not further.
        assertTrue(player.getCurrentPosition() < SONG_MS * 3 / 4);

        // The list popup names every song; picking the other one plays it.
        click(a, R.id.music_list);
        // The popup is the fragment added under the tag "show".
        ListShow list = (ListShow) a.getSupportFragmentManager().findFragmentByTag("show");
        ListView rows = (ListView) list.getView();
        assertEquals(2, rows.getAdapter().getCount());
        // other is the row of the song not playing: 1 if "Letter A Chant" is on screen, otherwise
        // 0.
        int other = name.getText().toString().equals("Letter A Chant") ? 1 : 0;
        rows.performItemClick(rows, other, other);
        // Waits until the title no longer matches the row at 1 - other, which is the song playing
        // before the pick.
        TestServers.idleUntil(() -> !name.getText().toString().equals(rows.getAdapter().getItem(1 - other)));
        assertEquals(rows.getAdapter().getItem(other), name.getText().toString());
        c.destroy();
    }

    @Test
    public void theServicePlaysTheSameListAndItsNotificationButtonsStepThroughIt() {
        Context app = RuntimeEnvironment.getApplication();
        // Creates the service and delivers one start command with flags 0 and start id 1.
        ServiceController<MusicService2> sc = Robolectric.buildService(MusicService2.class).create().startCommand(0, 1);
        // The binder returned by onBind is cast to MyOperation, the interface used to load and
        // play songs.
        MyOperation music = (MyOperation) sc.get().onBind(new Intent(app, MusicService2.class));
        // The notification's play button before any track is loaded does nothing.
        app.sendBroadcast(new Intent(MusicService2.ACTION).putExtra(MusicService2.BTN_STATE, MusicService2.PLAY_STATE));
        // The condition always holds, so this wait ends at idleUntil's first check after the
        // broadcast.
        TestServers.idleUntil(() -> true);
        List<MusicListBean.MusicResultsBean> songs = phonics();
        // Order matters: the list is set, then the index, then play() starts song 0.
        music.setData(songs);
        music.setNum(0);
        music.play();
        assertTrue(plays(playing(), songs.get(0)));

        ShadowToast.reset();
        // A previous-song broadcast at index 0 only shows a toast.
        app.sendBroadcast(new Intent(MusicService2.ACTION).putExtra(MusicService2.BTN_STATE, MusicService2.PRE_MUSIC_STATE));
        TestServers.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前已经是第一首歌曲了", ShadowToast.getTextOfLatestToast());

        app.sendBroadcast(new Intent(MusicService2.ACTION).putExtra(MusicService2.BTN_STATE, MusicService2.NEXT_MUSIC_STATE));
        // The next-song broadcast moves the service's index to 1, and a new player plays song 1.
        TestServers.idleUntil(() -> music.getIndex() == 1);
        MediaPlayer second = playing();
        assertTrue(plays(second, songs.get(1)));

        app.sendBroadcast(new Intent(MusicService2.ACTION).putExtra(MusicService2.BTN_STATE, MusicService2.PLAY_STATE));
        // The PLAY_STATE broadcast pauses the song that is playing.
        TestServers.idleUntil(() -> !second.isPlaying());

        ShadowToast.reset();
        app.sendBroadcast(new Intent(MusicService2.ACTION).putExtra(MusicService2.BTN_STATE, MusicService2.NEXT_MUSIC_STATE));
        TestServers.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // A next-song broadcast at the last index only shows a toast.
        assertEquals("当前已经是最后一首歌曲了", ShadowToast.getTextOfLatestToast());
        sc.destroy();
    }
}
