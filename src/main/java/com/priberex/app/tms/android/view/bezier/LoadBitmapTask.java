package com.priberex.app.tms.android.view.bezier;

import android.content.Context;

/**
 * The page-flip's bitmap task, one per process: started and stopped with the page view, told the
 * surface size and how many pages to keep ready (set) when the surface changes. The pages
 * themselves come from the screen (SinglePageRender.CallBack.getBitmap), which has loaded them
 * before the view is shown, so this task has nothing to load: it keeps the size and whether it
 * runs.
 */
public class LoadBitmapTask {

    private static LoadBitmapTask sInstance;

    private int mWidth;
    private int mHeight;
    private int mQueueSize;
    private boolean mRunning;

    private LoadBitmapTask() {
    }

    public static synchronized LoadBitmapTask get(Context context) {
        if (sInstance == null) {
            sInstance = new LoadBitmapTask();
        }
        return sInstance;
    }

    /** The surface is width x height; queueSize pages are to be kept ready. */
    public synchronized void set(int width, int height, int queueSize) {
        mWidth = width;
        mHeight = height;
        mQueueSize = queueSize;
    }

    public synchronized void start() {
        mRunning = true;
    }

    public synchronized void stop() {
        mRunning = false;
    }
}
