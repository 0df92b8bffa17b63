// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush, not served; it ships native
// libraries and needs Tencent's push service, which can't be had here). Registration always fails:
// the callback's onFail gets the account (or null), an error code and a message, on the main
// thread. The activity hooks (used by the real SDK to report notification clicks) have nothing to
// report.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class XGPushManager {
    /** No account was given to register. */
    public static final int ERROR_NO_ACCOUNT = 10001;
    /** The push service can't be reached. */
    public static final int ERROR_SERVICE_UNAVAILABLE = 10002;

    public static void registerPush(Context context, final String account, final XGIOperateCallback callback) {
        if (callback == null) {
            return;
        }
        final boolean noAccount = TextUtils.isEmpty(account);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (noAccount) {
                    callback.onFail(account, ERROR_NO_ACCOUNT, "no account to register");
                } else {
                    callback.onFail(account, ERROR_SERVICE_UNAVAILABLE, "push service unavailable: " + account + " not registered");
                }
            }
        });
    }

    public static void unregisterPush(Context context, final XGIOperateCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(null, ERROR_SERVICE_UNAVAILABLE, "push service unavailable: nothing registered");
            }
        });
    }

    public static void onActivityStarted(Activity activity) {
    }

    public static void onActivityStoped(Activity activity) {
    }
}
