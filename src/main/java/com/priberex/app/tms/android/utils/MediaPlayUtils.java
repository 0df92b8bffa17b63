package com.priberex.app.tms.android.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one recording on a player shared by a list: whatever the player was playing stops.
 */
public class MediaPlayUtils {

    private final MediaPlayer mediaPlayer;
    private final String url;

    public MediaPlayUtils(MediaPlayer mediaPlayer, String url) {
        this.mediaPlayer = mediaPlayer;
        this.url = url;
    }

    /** Loads url into the player and starts it once prepared. */
    public void initMP3() {
        try {
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
