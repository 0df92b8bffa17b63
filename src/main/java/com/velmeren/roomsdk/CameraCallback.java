package com.velmeren.roomsdk;

/**
 * Events of the local camera capturer, reported by the media peer.
 */
public interface CameraCallback {
    void CameraLost(String errMsg);

    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onByteBufferFrameCaptured(byte[] data, int width, int height, int rotation, long timeStamp);

    void onTextureFrameCaptured(int width, int height, int oesTextureId, float[] transformMatrix, int rotation, long timestamp);
}
