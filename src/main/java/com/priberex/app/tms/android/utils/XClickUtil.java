package com.priberex.app.tms.android.utils;

import android.view.View;

/**
 * Guard against repeated clicks on one view within an interval (see SingleClick).
 */
public class XClickUtil {

    private static long mLastClickTime;
    private static int mLastClickViewId;

    /** True when view was already clicked less than intervalMillis ago. */
    public static boolean isFastDoubleClick(View view, long intervalMillis) {
        int viewId = view.getId();
        long time = System.currentTimeMillis();
        boolean fast = viewId == mLastClickViewId && time - mLastClickTime < intervalMillis;
        mLastClickTime = time;
        mLastClickViewId = viewId;
        return fast;
    }
}
