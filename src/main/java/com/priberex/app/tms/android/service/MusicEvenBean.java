package com.priberex.app.tms.android.service;

/**
 * State report of the music service: what 0 is progress, 1 the index, 2 the play state, 3 the start
 * of a song.
 */
public class MusicEvenBean {
    private int currState;
    private int duration;
    private int index;
    private boolean playType;
    private int position;
    private int what;

    public void setCurrState(int currState) {
        this.currState = currState;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPlayType(boolean playType) {
        this.playType = playType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setWhat(int what) {
        this.what = what;
    }
}
