// Stand-in for the WebRTC peer library's peer connection (com.velmeren.internal, not served; real
// WebRTC needs a native library): one connection per stream id, with the state of its SDP/ICE
// exchange and its renderer.
package com.velmeren.internal.webrtcpeerandroid;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;
import org.webrtc.VideoRenderer;

import java.util.ArrayList;
import java.util.List;

public class TKPeerConnection {
    private final String connectionId;
    final boolean isLocal;
    final boolean audio;
    final boolean video;
    SessionDescription localDescription;
    SessionDescription remoteDescription;
    final List<IceCandidate> remoteCandidates = new ArrayList<IceCandidate>();
    boolean connected;
    VideoRenderer.Callbacks renderer;
    double remoteAudioVolume = 1.0;

    TKPeerConnection(String connectionId, boolean isLocal, boolean audio, boolean video) {
        this.connectionId = connectionId;
        this.isLocal = isLocal;
        this.audio = audio;
        this.video = video;
    }

    public String getConnectionId() {
        return connectionId;
    }
}
