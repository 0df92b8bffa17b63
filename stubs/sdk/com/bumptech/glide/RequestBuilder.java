// Stand-in for the Glide image loader (3.x and 4.x call forms): one load. into(view) shows the
// placeholder, then decodes a drawable resource, a local file or a content URI with BitmapFactory
// at once, or downloads an http(s) URL on a background thread (OkHttp) and decodes it there; the
// transformations run and the bitmap is set on the main thread. A failed load shows the error
// drawable. A GIF shows its first frame.
package com.bumptech.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestBuilder {

    /** Longest side a decoded bitmap keeps; larger sources are sampled down. */
    private static final int MAX_SIDE = 2048;

    /** The latest load started into each view; an older load's result is dropped. */
    private static final Map<ImageView, Object> CURRENT = new WeakHashMap<>();

    private static final ExecutorService SOURCE_EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "glide-source");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static OkHttpClient sClient;

    private final RequestManager manager;
    private Object model;
    private RequestOptions options = new RequestOptions();

    RequestBuilder(RequestManager manager) {
        this.manager = manager;
    }

    public RequestBuilder load(@Nullable String string) {
        model = string;
        return this;
    }

    public RequestBuilder load(@Nullable Integer resourceId) {
        model = resourceId;
        return this;
    }

    public RequestBuilder apply(RequestOptions requestOptions) {
        options = requestOptions;
        return this;
    }

    /** The stand-in shows a GIF's first frame, so this changes nothing. */
    public RequestBuilder asGif() {
        return this;
    }

    /** The stand-in keeps no cache. */
    public RequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public void into(final ImageView view) {
        final Object token = new Object();
        CURRENT.put(view, token);
        if (options.getPlaceholderId() != 0) {
            view.setImageResource(options.getPlaceholderId());
        } else {
            view.setImageDrawable(null);
        }
        if (manager.isPaused()) {
            return;
        }
        if (model instanceof String && isHttp((String) model)) {
            final String url = (String) model;
            final Handler main = new Handler(Looper.getMainLooper());
            SOURCE_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = download(url);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(view, token, bitmap);
                        }
                    });
                }
            });
        } else {
            deliver(view, token, decodeLocal(manager.getContext(), view));
        }
    }

    private void deliver(ImageView view, Object token, Bitmap bitmap) {
        if (CURRENT.get(view) != token) {
            return;
        }
        CURRENT.remove(view);
        if (manager.isPaused()) {
            return;
        }
        if (bitmap == null) {
            if (options.getErrorId() != 0) {
                view.setImageResource(options.getErrorId());
            }
            return;
        }
        for (BitmapTransformation transformation : options.getTransformations()) {
            bitmap = transformation.transform(bitmap, view.getWidth(), view.getHeight());
        }
        view.setImageBitmap(bitmap);
    }

    private static boolean isHttp(String s) {
        return s.startsWith("http://") || s.startsWith("https://");
    }

    private Bitmap decodeLocal(Context context, ImageView view) {
        if (model instanceof Integer) {
            return decodeResource(context, (Integer) model, view);
        }
        String s = (String) model;
        if (s == null || s.isEmpty()) {
            return null;
        }
        if (s.startsWith("content:") || s.startsWith("file:") || s.startsWith("android.resource:")) {
            try {
                InputStream in = context.getContentResolver().openInputStream(Uri.parse(s));
                if (in == null) {
                    return null;
                }
                try {
                    return decodeBytes(readAll(in));
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                return null;
            }
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(s, bounds);
        return BitmapFactory.decodeFile(s, sampled(bounds));
    }

    /** A bitmap resource is decoded; any other drawable (shape, colour, vector) is drawn into one. */
    private static Bitmap decodeResource(Context context, int resourceId, ImageView view) {
        Resources resources = context.getResources();
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(resources, resourceId);
            if (bitmap != null) {
                return bitmap;
            }
            Drawable drawable = resources.getDrawable(resourceId, context.getTheme());
            int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(view.getWidth(), 1);
            int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(view.getHeight(), 1);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static Bitmap download(String url) {
        try {
            Response response = client().newCall(new Request.Builder().url(url).build()).execute();
            try {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    return null;
                }
                return decodeBytes(body.bytes());
            } finally {
                response.close();
            }
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    private static Bitmap decodeBytes(byte[] bytes) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, sampled(bounds));
    }

    private static BitmapFactory.Options sampled(BitmapFactory.Options bounds) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        int side = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        return options;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
