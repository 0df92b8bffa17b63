package com.priberex.app.tms.android.web;

import android.content.Context;

/**
 * A home banner's page for logged-in users (the caller puts the token into url); otherwise as
 * WebViewActivity.
 */
public class WebViewBannerActivity extends WebViewActivity {

    public static void start(Context context, String url) {
        start(context, WebViewBannerActivity.class, url);
    }
}
