package com.priberex.app.tms.android.web;

import android.content.Context;

/**
 * The online evaluation test page of the home screen; otherwise as WebViewActivity.
 */
public class TitleWebViewActivity2 extends WebViewActivity {

    public static void start(Context context, String url) {
        start(context, TitleWebViewActivity2.class, url);
    }
}
