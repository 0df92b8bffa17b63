// Stand-in for the legacy libjingle WebRTC Android API (org.webrtc, not served; it needs a native library):
// a received stream, known by its label.
package org.webrtc;

public class MediaStream {
    public final String label;

    public MediaStream(String label) {
        this.label = label;
    }
}
