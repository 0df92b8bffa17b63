package com.priberex.app.tms.android.utils;

import android.view.View;

/**
 * Hides the navigation bar (immersive sticky: a swipe brings it back for a moment).
 */
public class HideNavBarUtil {

    private static final int HIDE_FLAGS = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /** Hides the navigation bar of the window that decorView belongs to, keeping its other flags. */
    public static void hideBottomUIMenu(View decorView) {
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | HIDE_FLAGS);
    }

    /**
     * Hides the navigation bar only when it is showing. Callers run it from layout listeners, and
     * changing nothing when it is already hidden keeps that from looping.
     */
    public static void hideWhenSystemUiVisible(View decorView) {
        if ((decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            hideBottomUIMenu(decorView);
        }
    }
}
