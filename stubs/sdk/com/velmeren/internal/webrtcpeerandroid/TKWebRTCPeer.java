// Stand-in for the WebRTC peer library's TKWebRTCPeer (com.velmeren.internal, not served; real
// WebRTC needs a native library and a camera). The media is a device: this peer keeps the state of
// capture, tracks and connections, initialises and closes asynchronously, writes an SDP offer for
// each connection from its configuration and the requested tracks, reports a host candidate for
// it, and counts a connection as connected once the answer and a remote candidate have arrived.
// No audio or video is captured, sent or rendered.
package com.velmeren.internal.webrtcpeerandroid;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.velmeren.roomsdk.CameraCallback;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.webrtc.VideoRenderer;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class TKWebRTCPeer {

    public interface Observer {
        void onInitialize();

        void onLocalSdpOfferGenerated(SessionDescription localSdpOffer, TKPeerConnection connection);

        void onLocalSdpAnswerGenerated(SessionDescription localSdpAnswer, TKPeerConnection connection);

        void onIceCandidate(IceCandidate localIceCandidate, TKPeerConnection connection);

        void onIceStatusChanged(PeerConnection.IceConnectionState state, TKPeerConnection connection);

        void onRemoteStreamAdded(MediaStream stream, TKPeerConnection connection);

        void onRemoteStreamRemoved(MediaStream stream, TKPeerConnection connection);

        void onPeerConnectionError(String error);

        void onDataChannel(DataChannel dataChannel, TKPeerConnection connection);

        void onBufferedAmountChange(long l, TKPeerConnection connection, DataChannel channel);

        void onStateChange(TKPeerConnection connection, DataChannel channel);

        void onMessage(DataChannel.Buffer buffer, TKPeerConnection connection, DataChannel channel);

        void onClose();
    }

    private final TKMediaConfiguration config;
    private final Context context;
    private final Observer observer;
    private final CameraCallback cameraCallback;
    private final boolean mobilenameOnList;
    private final ExecutorService executor;
    private final Map<String, TKPeerConnection> connections = new ConcurrentHashMap<String, TKPeerConnection>();
    private final SecureRandom random = new SecureRandom();

    private volatile boolean localAudioEnabled = true;
    private volatile boolean localVideoEnabled = true;
    private volatile boolean capturing = false;
    private volatile TKMediaConfiguration.NBMCameraPosition cameraPosition;
    private volatile VideoRenderer.Callbacks localRenderer;
    private long sdpVersion = 1;

    public TKWebRTCPeer(TKMediaConfiguration config, Context context, Observer observer,
                        CameraCallback cameraCallback, boolean mobilenameOnList) {
        this.config = config;
        this.context = context;
        this.observer = observer;
        this.cameraCallback = cameraCallback;
        this.mobilenameOnList = mobilenameOnList;
        this.cameraPosition = config.getCameraPosition();
        this.executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "TKWebRTCPeer");
                t.setDaemon(true);
                return t;
            }
        });
    }

    /**
     * Reports onInitialize from the peer's own thread, never from inside this call.
     */
    public void initialize() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                observer.onInitialize();
            }
        });
    }

    /**
     * Closes every connection and the capture, then reports onClose from the peer's thread.
     */
    public void close() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                connections.clear();
                localRenderer = null;
                if (capturing) {
                    capturing = false;
                    cameraCallback.onCapturerStopped();
                }
                observer.onClose();
            }
        });
        executor.shutdown();
    }

    public boolean audioAuthorized() {
        return context != null
                && context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean videoAuthorized() {
        return context != null
                && context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Starts the camera when video is enabled and allowed.
     */
    public void startLocalMedia() {
        if (capturing || !localVideoEnabled || !videoAuthorized()) {
            return;
        }
        capturing = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                cameraCallback.onCapturerStarted(true);
            }
        });
    }

    public void stopLocalMedia() {
        if (!capturing) {
            return;
        }
        capturing = false;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                cameraCallback.onCapturerStopped();
            }
        });
    }

    public void stopLocalAudioTrack() {
        localAudioEnabled = false;
    }

    public void enableLocalAudio(boolean enable) {
        localAudioEnabled = enable;
    }

    public void enableLocalVideo(boolean enable) {
        localVideoEnabled = enable;
    }

    public boolean localAudioEnabled() {
        return localAudioEnabled;
    }

    public boolean localVideoEnabled() {
        return localVideoEnabled;
    }

    public void selectCameraPosition(TKMediaConfiguration.NBMCameraPosition position) {
        cameraPosition = position;
    }

    /**
     * Opens the connection for one stream (sending when isLocal, receiving otherwise) and reports
     * its offer and then its local candidates.
     */
    public void generateOffer(final String connectionId, final boolean isLocal, final boolean audio, final boolean video) {
        final TKPeerConnection connection = new TKPeerConnection(connectionId, isLocal, audio, video);
        connections.put(connectionId, connection);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String ufrag = randomToken(4);
                String sdp = offerSdp(connection, ufrag, randomToken(24));
                connection.localDescription = new SessionDescription(SessionDescription.Type.OFFER, sdp);
                observer.onLocalSdpOfferGenerated(connection.localDescription, connection);
                int index = 0;
                // One port between 50000 and 59999 is drawn for each offer, and both the audio and
                // the video candidate reuse it. No socket is opened on it, whereas real WebRTC
                // reports candidates that come from bound local sockets.
                int port = 50000 + random.nextInt(10000);
                if (audio) {
                    observer.onIceCandidate(new IceCandidate("audio", index++, hostCandidate(ufrag, port)), connection);
                }
                if (video) {
                    observer.onIceCandidate(new IceCandidate("video", index, hostCandidate(ufrag, port)), connection);
                }
                observer.onIceStatusChanged(PeerConnection.IceConnectionState.NEW, connection);
            }
        });
    }

    /**
     * An answer without any media section cannot connect: the connection fails.
     */
    public void processAnswer(final SessionDescription answer, final String connectionId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                TKPeerConnection connection = connections.get(connectionId);
                if (connection == null) {
                    observer.onPeerConnectionError("processAnswer: no connection " + connectionId);
                    return;
                }
                connection.remoteDescription = answer;
                if (answer.description == null || !answer.description.contains("m=")) {
                    observer.onIceStatusChanged(PeerConnection.IceConnectionState.FAILED, connection);
                    return;
                }
                observer.onIceStatusChanged(PeerConnection.IceConnectionState.CHECKING, connection);
                checkConnected(connection);
            }
        });
    }

    public void addRemoteIceCandidate(final IceCandidate candidate, final String connectionId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                TKPeerConnection connection = connections.get(connectionId);
                if (connection == null) {
                    observer.onPeerConnectionError("addRemoteIceCandidate: no connection " + connectionId);
                    return;
                }
                connection.remoteCandidates.add(candidate);
                checkConnected(connection);
            }
        });
    }

    private void checkConnected(TKPeerConnection connection) {
        if (connection.connected || connection.remoteDescription == null || connection.remoteCandidates.isEmpty()) {
            return;
        }
        connection.connected = true;
        observer.onIceStatusChanged(PeerConnection.IceConnectionState.CONNECTED, connection);
        if (!connection.isLocal) {
            observer.onRemoteStreamAdded(new MediaStream(connection.getConnectionId()), connection);
        }
    }

    public void closeConnection(String connectionId) {
        connections.remove(connectionId);
    }

    public void attachRendererToLocalStream(VideoRenderer.Callbacks renderer) {
        localRenderer = renderer;
    }

    public void detachRendererFromLocalStream() {
        localRenderer = null;
    }

    public boolean attachRendererToPeer(VideoRenderer.Callbacks renderer, String connectionId) {
        TKPeerConnection connection = connections.get(connectionId);
        if (connection == null || !connection.video) {
            return false;
        }
        connection.renderer = renderer;
        return true;
    }

    public boolean detachRendererFromPeer(String connectionId) {
        TKPeerConnection connection = connections.get(connectionId);
        if (connection == null || connection.renderer == null) {
            return false;
        }
        connection.renderer = null;
        return true;
    }

    public void setRemoteAudioVolume(String connectionId, double volume) {
        TKPeerConnection connection = connectionId == null ? null : connections.get(connectionId);
        if (connection != null) {
            connection.remoteAudioVolume = volume;
        }
    }

    private String offerSdp(TKPeerConnection connection, String ufrag, String pwd) {
        String direction = connection.isLocal ? "sendonly" : "recvonly";
        String fingerprint = fingerprint(connection.getConnectionId() + ufrag);
        StringBuilder sb = new StringBuilder();
        sb.append("v=0\r\n");
        sb.append("o=- ").append(Math.abs(random.nextLong())).append(' ').append(sdpVersion++).append(" IN IP4 127.0.0.1\r\n");
        sb.append("s=-\r\n");
        sb.append("t=0 0\r\n");
        StringBuilder bundle = new StringBuilder("a=group:BUNDLE");
        if (connection.audio) {
            bundle.append(" audio");
        }
        if (connection.video) {
            bundle.append(" video");
        }
        sb.append(bundle).append("\r\n");
        if (connection.audio) {
            sb.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\n");
            mediaLines(sb, "audio", direction, ufrag, pwd, fingerprint);
            sb.append("a=rtpmap:111 ").append(codecName(config.getAudioCodec())).append("\r\n");
        }
        if (connection.video) {
            sb.append("m=video 9 UDP/TLS/RTP/SAVPF 100\r\n");
            mediaLines(sb, "video", direction, ufrag, pwd, fingerprint);
            sb.append("a=rtpmap:100 ").append(codecName(config.getVideoCodec())).append("\r\n");
            if (connection.isLocal) {
                TKMediaConfiguration.NBMVideoFormat format = config.getReceiverVideoFormat();
                sb.append("a=imageattr:100 send [x=").append(format.width).append(",y=").append(format.height).append("]\r\n");
                sb.append("a=framerate:").append((int) format.frameRate).append("\r\n");
            }
        }
        return sb.toString();
    }

    private static void mediaLines(StringBuilder sb, String mid, String direction, String ufrag, String pwd, String fingerprint) {
        sb.append("c=IN IP4 0.0.0.0\r\n");
        sb.append("a=rtcp:9 IN IP4 0.0.0.0\r\n");
        sb.append("a=ice-ufrag:").append(ufrag).append("\r\n");
        sb.append("a=ice-pwd:").append(pwd).append("\r\n");
        sb.append("a=fingerprint:sha-256 ").append(fingerprint).append("\r\n");
        sb.append("a=setup:actpass\r\n");
        sb.append("a=mid:").append(mid).append("\r\n");
        sb.append("a=").append(direction).append("\r\n");
        sb.append("a=rtcp-mux\r\n");
    }

    private static String codecName(TKMediaConfiguration.NBMAudioCodec codec) {
        return codec == TKMediaConfiguration.NBMAudioCodec.OPUS ? "opus/48000/2" : codec.name();
    }

    private static String codecName(TKMediaConfiguration.NBMVideoCodec codec) {
        return codec.name() + "/90000";
    }

    private static String hostCandidate(String ufrag, int port) {
        return "candidate:" + Math.abs(ufrag.hashCode()) + " 1 udp 2122260223 127.0.0.1 " + port
                + " typ host generation 0 ufrag " + ufrag;
    }

    private String randomToken(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * The fingerprint is the SHA-256 of the connection id joined with the ufrag, written as 32
     * colon-separated hex pairs; a real WebRTC offer carries the hash of its DTLS certificate
     * instead, so no DTLS handshake can ever match this value.
     */
    private static String fingerprint(String seed) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02X", digest[i] & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
