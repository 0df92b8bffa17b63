// Stand-in for the legacy libjingle WebRTC Android API (org.webrtc, not served; it needs a native library):
// a data channel and its message buffer (parameter types only).
package org.webrtc;

public class DataChannel {
    public static class Buffer {
    }
}
