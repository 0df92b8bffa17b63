package com.priberex.app.tms.android.utils;

import android.content.Context;

import java.io.File;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;
import me.shaohui.advancedluban.OnMultiCompressListener;

/**
 * Image compression before upload, through Luban. The listener hears onStart, then onSuccess with
 * the compressed file(s) or onError.
 */
public class CompressFileUtils {

    /** Compresses the image at path. */
    public static void compressFile(Context context, String path, OnCompressListener listener) {
        Luban.compress(context, new File(path)).launch(listener);
    }

    /** Compresses the images together; onSuccess gets them in the same order. */
    public static void compressFiles(Context context, List<File> files, OnMultiCompressListener listener) {
        Luban.compress(context, files).launch(listener);
    }
}
