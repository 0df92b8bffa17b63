package com.priberex.app.tms.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about this app's own package.
 */
public class APPUtils {

    /** The versionName of the installed app, or "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
