package com.priberex.app.tms.android.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen measures.
 */
public class PhoneUtil {

    /** dp to pixels with the system's display density. */
    public static float dip2px(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
