// Stand-in for GSYVideoPlayer (not served): the playback progress listener.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {

    /** progress and secProgress (buffered) are percents; position and duration milliseconds. */
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
