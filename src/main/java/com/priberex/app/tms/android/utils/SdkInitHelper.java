package com.priberex.app.tms.android.utils;

import android.app.Application;
import android.provider.Settings;

import com.priberex.app.tms.android.base.TmsApplication;

import org.xutils.x;

/**
 * Set-up that may only run once the user has accepted the privacy dialog: SplashActivity calls it
 * when the user accepts, TmsApplication on every later start. It reads the device id sent with
 * logins and starts xUtils, whose HTTP client the web pages' bridge (JsApi) uses.
 */
public class SdkInitHelper {

    /**
     * @param agreed whether the user has accepted the privacy dialog; nothing is set up otherwise
     */
    public static void initSdkAfterAgreePrivacy(Application application, boolean agreed) {
        if (!agreed) {
            return;
        }
        TmsApplication.deviceId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        x.Ext.init(application);
    }
}
