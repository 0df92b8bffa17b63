/*
 * Keeps a single process-wide FileLog, created lazily. init stores a context and a handler in it.
 */
package com.velmeren.roomsdk;

import android.content.Context;
import android.os.Handler;

/**
 * Holds the context and the UI handler the SDK's log output is tied to.
 */
public class FileLog {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object.
     */
    private static volatile FileLog Instance = null;
    private Context context;
    private Handler handler;

    public static FileLog getInstance() {
        // The local copy means the volatile field is read only once on the fast path.
        FileLog localInstance = Instance;
        if (localInstance == null) {
            synchronized (FileLog.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    localInstance = new FileLog();
                    Instance = localInstance;
                }
            }
        }
        return localInstance;
    }

    /**
     * Each call overwrites the previous context and handler.
     */
    public static void init(Context context, Handler handler) {
        FileLog log = getInstance();
        log.context = context;
        log.handler = handler;
    }
}
