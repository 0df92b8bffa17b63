// Stand-in for the AdvancedLuban image compression library (not served): Luban.compress(context,
// file or files).launch(listener) compresses on a background thread. Each image is decoded with
// BitmapFactory, sampled and scaled down until its longer side is at most 1280 px, and written as a
// JPEG into the app's cache folder; onStart is called at once, onSuccess (the new files, in the
// given order) or onError on the main thread.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Luban {

    /**
     * This stub uses a fixed size cap and quality and has no putGear. In the library, the gear
     * chosen with putGear decides the size and quality.
     */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;
    private static final String CACHE_FOLDER = "luban_disk_cache";

    private final File cacheDir;
    private final List<File> files;

    private Luban(Context context, List<File> files) {
        this.cacheDir = new File(context.getCacheDir(), CACHE_FOLDER);
        this.files = files;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, Collections.singletonList(file));
    }

    public static Luban compress(Context context, List<File> files) {
        return new Luban(context, new ArrayList<>(files));
    }

    public void launch(final OnCompressListener listener) {
        listener.onStart();
        run(new Result() {
            @Override
            public void success(List<File> compressed) {
                listener.onSuccess(compressed.get(0));
            }

            @Override
            public void error(Throwable e) {
                listener.onError(e);
            }
        });
    }

    public void launch(final OnMultiCompressListener listener) {
        listener.onStart();
        run(new Result() {
            @Override
            public void success(List<File> compressed) {
                listener.onSuccess(compressed);
            }

            @Override
            public void error(Throwable e) {
                listener.onError(e);
            }
        });
    }

    private interface Result {
        void success(List<File> compressed);

        void error(Throwable e);
    }

    private void run(final Result result) {
        final Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<File> compressed = new ArrayList<>();
                    for (File file : files) {
                        compressed.add(compressOne(file));
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            result.success(compressed);
                        }
                    });
                } catch (final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            result.error(e);
                        }
                    });
                }
            }
        }, "luban-compress");
        worker.setDaemon(true);
        worker.start();
    }

    private File compressOne(File source) throws IOException {
        String path = source.getAbsolutePath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int side = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while (side / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longer;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            throw new IOException("can't create " + cacheDir);
        }
        File target = File.createTempFile("luban_", ".jpg", cacheDir);
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } finally {
            out.close();
        }
        return target;
    }
}
