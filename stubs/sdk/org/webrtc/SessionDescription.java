// Stand-in for the legacy libjingle WebRTC Android API (org.webrtc, not served; it needs a native library):
// an SDP offer or answer.
package org.webrtc;

public class SessionDescription {
    public enum Type {OFFER, PRANSWER, ANSWER}

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
