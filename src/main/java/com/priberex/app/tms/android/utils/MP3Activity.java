package com.priberex.app.tms.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;

/**
 * Minimal audio player for MP3 resources: plays the given URL from the start, shows the file's name,
 * and a tap pauses or resumes. Leaving the screen stops playback.
 */
public class MP3Activity extends Activity {

    private static final String EXTRA_URL = "url";

    private MediaPlayer mediaPlayer;

    /**
     * @param url  the MP3 to play
     * @param from where the request came from ("res", "jsapi"); the player does the same for all
     */
    public static void start(Context context, String url, String from) {
        Intent starter = new Intent(context, MP3Activity.class);
        starter.putExtra(EXTRA_URL, url);
        // Some callers pass the application context, which needs a new task.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);

        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText(url == null ? "" : url.substring(url.lastIndexOf('/') + 1));
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer == null) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
            }
        });
        setContentView(title);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
