package com.priberex.app.tms.android.web;

import android.content.Context;

/**
 * The web page of an exam lesson (ocType 2) from the study lists; otherwise as WebViewActivity.
 */
public class WebViewActivity1 extends WebViewActivity {

    public static void startStudy(Context context, String url, int ocId, int position, String ocType) {
        start(context, WebViewActivity1.class, studyUrl(url, ocId, position, ocType));
    }
}
