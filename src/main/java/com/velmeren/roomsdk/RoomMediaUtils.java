package com.velmeren.roomsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

/**
 * Checks of the device's microphone and camera before they are used.
 */
public class RoomMediaUtils {

    public static boolean checkAudioPermission(Context context) {
        return context != null
                && context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The camera counts as usable when the permission is granted and a camera can be opened.
     */
    public static boolean isCameraUseable(Context context) {
        if (context == null
                || context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
