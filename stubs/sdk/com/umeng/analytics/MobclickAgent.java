// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent). The served AAR
// com.umeng.umsdk:common:9.8.9 has classes without stack map frames and fails on a JVM with
// VerifyError; its page-time statistics go to Umeng's service, which can't be had here, so the
// stand-in records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
