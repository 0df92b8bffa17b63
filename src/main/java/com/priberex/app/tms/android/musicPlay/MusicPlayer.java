package com.priberex.app.tms.android.musicPlay;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.Locale;

/**
 * Plays an audio URL with a MediaPlayer and keeps a seek bar and two time labels in step: the
 * left label shows the time played, the right one the length ("m:ss"), the seek bar the share
 * played (and buffered, as secondary progress). playUrl starts a URL; pause / play pause and go
 * on; stop releases the player. The completion listener hears the end of the track.
 */
public class MusicPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener {

    private static final String TAG = "MusicPlayer";
    private static final long TICK_MS = 1000;

    private final SeekBar mSeekBar;
    private final TextView mLeftTime;
    private final TextView mRightTime;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mMediaPlayer;
    private boolean mPrepared;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            showProgress();
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    public MusicPlayer(SeekBar seekBar, TextView leftTime, TextView rightTime,
                       final MediaPlayer.OnCompletionListener completionListener) {
        mSeekBar = seekBar;
        mLeftTime = leftTime;
        mRightTime = rightTime;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The track is over: it has to be loaded again (playUrl) to play.
                mPrepared = false;
                mHandler.removeCallbacks(mTick);
                completionListener.onCompletion(mp);
            }
        });
    }

    /** Loads url and plays it once it is ready. */
    public void playUrl(String url) {
        if (mMediaPlayer == null) {
            return;
        }
        mHandler.removeCallbacks(mTick);
        mPrepared = false;
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e(TAG, "cannot play " + url + ": " + e.getMessage());
        }
    }

    /** Goes on after pause. */
    public void play() {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.start();
            mHandler.removeCallbacks(mTick);
            mHandler.post(mTick);
        }
    }

    public void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        mHandler.removeCallbacks(mTick);
    }

    /** Stops and releases the player; it cannot play again. */
    public void stop() {
        mHandler.removeCallbacks(mTick);
        if (mMediaPlayer != null) {
            if (mPrepared) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
    }

    /** Moves playback to the share progress / seek bar max of the track. */
    void seekTo(int progress) {
        if (mMediaPlayer != null && mPrepared && mSeekBar.getMax() > 0) {
            long position = (long) mMediaPlayer.getDuration() * progress / mSeekBar.getMax();
            mMediaPlayer.seekTo((int) position);
            showProgress();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        mp.start();
        mRightTime.setText(formatTime(mp.getDuration()));
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        mSeekBar.setSecondaryProgress(mSeekBar.getMax() * percent / 100);
    }

    private void showProgress() {
        if (mMediaPlayer == null || !mPrepared) {
            return;
        }
        int position = mMediaPlayer.getCurrentPosition();
        int duration = mMediaPlayer.getDuration();
        mLeftTime.setText(formatTime(position));
        if (duration > 0) {
            mSeekBar.setProgress((int) ((long) mSeekBar.getMax() * position / duration));
        }
    }

    private static String formatTime(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
