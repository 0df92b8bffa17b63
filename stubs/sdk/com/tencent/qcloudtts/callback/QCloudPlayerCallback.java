// Stand-in for the Tencent Cloud TTS SDK (com.tencent.qcloudtts, not served): playback events.
package com.tencent.qcloudtts.callback;

public interface QCloudPlayerCallback {
    void onTTSPlayStart();

    void onTTSPlayWait();

    void onTTSPlayResume();

    void onTTSPlayNext();

    void onTTSPlayStop();

    void onTTSPlayEnd();
}
