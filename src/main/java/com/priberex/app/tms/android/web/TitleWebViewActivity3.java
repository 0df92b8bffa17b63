package com.priberex.app.tms.android.web;

import android.content.Context;

/**
 * The sign-up and share page of the home screen; otherwise as WebViewActivity.
 */
public class TitleWebViewActivity3 extends WebViewActivity {

    public static void start(Context context, String url) {
        start(context, TitleWebViewActivity3.class, url);
    }
}
