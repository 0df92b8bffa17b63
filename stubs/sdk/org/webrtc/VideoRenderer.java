// Stand-in for the legacy libjingle WebRTC Android API (org.webrtc, not served; it needs a native library):
// the sink video frames are drawn into.
package org.webrtc;

public class VideoRenderer {
    public interface Callbacks {
        void renderFrame(I420Frame frame);
    }

    public static class I420Frame {
        public final int width;
        public final int height;

        public I420Frame(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
