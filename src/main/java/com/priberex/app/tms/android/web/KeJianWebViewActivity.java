/*
 * Shows a URL passed in the intent inside a bridged web view, with a back icon that closes the
 * screen. start builds the launching intent, onCreate binds the views and loads the page, and
 * onDestroy takes the web view apart.
 */
package com.priberex.app.tms.android.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priberex.app.tms.android.R;

import wendu.dsbridge.DWebView;

public class KeJianWebViewActivity extends AppCompatActivity {

    private static final String KEJIAN_URL = "KEJIAN_URL";

    @BindView(R.id.kejian_title_left_iv)
    ImageView mKejianTitleLeftIv;
    @BindView(R.id.common_webView)
    DWebView mCommonWebView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, KeJianWebViewActivity.class);
        // A context that is not an activity can only start an activity in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEJIAN_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ke_jian_web_view);
        ButterKnife.bind(this);

        mKejianTitleLeftIv.setOnClickListener(v -> finish());
        // The URL is null when the extra is missing.
        String stringExtra = getIntent().getStringExtra(KEJIAN_URL);
        mCommonWebView.loadUrl(stringExtra);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCommonWebView != null) {
            // Teardown order: blank the page, clear history, detach from the layout, then destroy,
            // and null the field so nothing uses it afterwards.
            mCommonWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mCommonWebView.clearHistory();

            ((ViewGroup) mCommonWebView.getParent()).removeView(mCommonWebView);
            mCommonWebView.destroy();
            mCommonWebView = null;
        }
    }
}
