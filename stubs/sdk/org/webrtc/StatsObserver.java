// Stand-in for the legacy libjingle WebRTC Android API (org.webrtc, not served; it needs a native library):
// receives a peer connection's statistics.
package org.webrtc;

public interface StatsObserver {
    void onComplete(StatsReport[] reports);
}
