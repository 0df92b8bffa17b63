package com.priberex.app.tms.android.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment placement in activities.
 */
public class ActivityUtils {

    /** Puts fragment into the container frameId, replacing whatever it held. */
    public static void replaceFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        fragmentManager.beginTransaction().replace(frameId, fragment).commit();
    }
}
