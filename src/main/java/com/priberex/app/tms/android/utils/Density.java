package com.priberex.app.tms.android.utils;

import android.app.Application;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: scales the application's display metrics so that the screen width equals the
 * design width in dp (375 in portrait, 667 in landscape in BaseActivity). Layouts inflated
 * afterwards use the new density.
 */
public class Density {

    private static float sNonCompatDensity;
    private static float sNonCompatScaledDensity;

    public static void setDensity(Application application, float designWidthDp) {
        DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // The system values are kept from the first call, so text keeps the user's font scale.
        if (sNonCompatDensity == 0) {
            sNonCompatDensity = appDisplayMetrics.density;
            sNonCompatScaledDensity = appDisplayMetrics.scaledDensity;
        }
        float targetDensity = appDisplayMetrics.widthPixels / designWidthDp;
        float targetScaledDensity = targetDensity * (sNonCompatScaledDensity / sNonCompatDensity);
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);
    }
}
