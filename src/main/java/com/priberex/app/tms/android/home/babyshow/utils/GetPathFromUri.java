package com.priberex.app.tms.android.home.babyshow.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File names for videos the app writes.
 */
public class GetPathFromUri {

    /** A new video file name from the current time, e.g. "VID_20240101_120000.mp4". */
    public static String getVideoFileName() {
        return "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4";
    }
}
