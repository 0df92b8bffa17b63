/*
 * Measures and empties the app's internal cache folder, and also its external cache folder when
 * external storage is mounted. Both walk the folder trees recursively through getFolderSize or
 * deleteContents. getFormatSize turns the byte total into a two-decimal text in 1024-based units.
 */
package com.priberex.app.tms.android.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache: its size for the settings screen, and clearing it.
 */
public class DataCleanManager {

    /** Size of the internal and external cache folders, e.g. "1.25MB". */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // The external cache is counted only when storage is mounted. A null folder counts as 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        // The total is widened to double for the unit divisions.
        return getFormatSize(size);
    }

    /** Deletes the contents of the internal and external cache folders. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Keeps dir itself and removes only what is inside it.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            // listFiles gives null on an I/O error, and then nothing is deleted.
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a folder that still has
            // entries.
            deleteContents(child);
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        // A missing or null path adds 0 to the total.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Under 1024 bytes the result is "0K", without the B used by the other units.
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // For example, 1,310,720 bytes gives kiloByte 1280 and megaByte 1.25, so the result is
            // "1.25MB". Values are rounded half up to two places.
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
