// Stand-in for the legacy libjingle WebRTC Android API (org.webrtc, not served; it needs a native library):
// the ICE states of a peer connection.
package org.webrtc;

public class PeerConnection {
    public enum IceConnectionState {NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED}
}
