package com.priberex.app.tms.android.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.priberex.app.tms.android.login.SplashActivity;
import com.priberex.app.tms.android.utils.SdkInitHelper;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

/**
 * The application. It keeps itself in sInstance for code without a context, sets up the toast
 * library, and sets up the rest (SdkInitHelper) only once the user has accepted the privacy
 * dialog: here on later starts, and from SplashActivity on the start where the user accepts.
 */
public class TmsApplication extends Application {

    private static final String TAG = "TmsApplication";

    public static TmsApplication sInstance;

    /** Device identifier sent with logins; read by SdkInitHelper after consent. */
    public static String deviceId;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        ToastUtils.init(this);
        SdkInitHelper.initSdkAfterAgreePrivacy(this, hasAgreedPrivacy());
    }

    /** SplashActivity stores "false" under its guide key once the privacy dialog is accepted. */
    private boolean hasAgreedPrivacy() {
        String value = getSharedPreferences(SplashActivity.SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(SplashActivity.KEY_GUIDE_ACTIVITY, "");
        return "false".equalsIgnoreCase(value);
    }

    public static Context getContext() {
        return sInstance == null ? null : sInstance.getApplicationContext();
    }

    /** The shared image picker settings used by BaseActivity's photo picking. */
    public static ImagePicker getImagePicker() {
        return ImagePicker.getInstance();
    }

    /** Registers this device for push messages under the user's account (the user's UUID). */
    public void XGinit(String account) {
        XGPushManager.registerPush(this, account, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.d(TAG, "push registered: " + data);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.d(TAG, "push registration failed: " + errCode + " " + msg);
            }
        });
    }

    /** Stops push messages to this device (on logout). */
    public void unRegestXG() {
        XGPushManager.unregisterPush(this, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.d(TAG, "push unregistered");
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.d(TAG, "push unregistration failed: " + errCode + " " + msg);
            }
        });
    }
}
