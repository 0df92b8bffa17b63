package com.priberex.app.tms.android.utils;

import android.os.Build;

/**
 * Device facts sent with the login request.
 */
public class SystemUtil {

    /** Phone model, e.g. "Pixel 4". */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** Android version, e.g. "10". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
