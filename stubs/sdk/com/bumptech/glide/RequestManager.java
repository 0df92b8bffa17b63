// Stand-in for the Glide image loader (3.x and 4.x call forms): starts loads for one context.
// After pauseRequests() the loads of that context start no more and a running one shows no result.
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;

import java.util.Map;
import java.util.WeakHashMap;

public class RequestManager {

    /** Contexts whose loads are paused. */
    private static final Map<Context, Boolean> PAUSED = new WeakHashMap<>();

    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** A local file path, a file:/content: URI or an http(s) URL. */
    public RequestBuilder load(@Nullable String string) {
        return new RequestBuilder(this).load(string);
    }

    public RequestBuilder load(@DrawableRes @Nullable Integer resourceId) {
        return new RequestBuilder(this).load(resourceId);
    }

    /** Every load of the stand-in ends in a bitmap, so this only starts the builder. */
    public RequestBuilder asBitmap() {
        return new RequestBuilder(this);
    }

    public void pauseRequests() {
        synchronized (PAUSED) {
            PAUSED.put(context, Boolean.TRUE);
        }
    }

    Context getContext() {
        return context;
    }

    boolean isPaused() {
        synchronized (PAUSED) {
            return PAUSED.containsKey(context);
        }
    }
}
