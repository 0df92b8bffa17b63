// Stand-in for the legacy libjingle WebRTC Android API (org.webrtc, not served; it needs a native library):
// the hardware video decoder switch.
package org.webrtc;

public class MediaCodecVideoDecoder {
    private static volatile boolean vp8HwCodecDisabled = false;

    public static void disableVp8HwCodec() {
        vp8HwCodecDisabled = true;
    }
}
