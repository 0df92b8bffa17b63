package com.priberex.app.tms.android.musicPlay;

import android.widget.SeekBar;

/**
 * Seek bar listener of a MusicPlayer: when the user lets go of the bar, playback moves to the
 * point chosen.
 */
public class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {

    private final MusicPlayer mMusicPlayer;
    private int mProgress;

    public SeekBarChangeEvent(MusicPlayer musicPlayer) {
        mMusicPlayer = musicPlayer;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            mProgress = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mProgress = seekBar.getProgress();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mMusicPlayer.seekTo(mProgress);
    }
}
