package com.priberex.app.tms.android.web;

import android.content.Context;

/**
 * The courseware preview of a live lesson (from the timetable, the foreign-teacher classes and the
 * FeiBo page); the page closes it with finishView. Otherwise as WebViewActivity.
 */
public class WebViewFinishActivity extends WebViewActivity {

    public static void start(Context context, String url) {
        start(context, WebViewFinishActivity.class, url);
    }
}
