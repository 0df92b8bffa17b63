package com.priberex.app.tms.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.priberex.app.tms.android.base.TmsApplication;

/**
 * The app's own preferences (login data and user settings), in one SharedPreferences file of the
 * running application.
 */
public class SharedPreUtils {

    private static final String PREF_NAME = "tms_pref";

    private static final SharedPreUtils sInstance = new SharedPreUtils();

    private SharedPreUtils() {
    }

    public static SharedPreUtils getInstance() {
        return sInstance;
    }

    // Looked up on each call, so the file always belongs to the application that is running now.
    private SharedPreferences prefs() {
        return TmsApplication.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void setString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
