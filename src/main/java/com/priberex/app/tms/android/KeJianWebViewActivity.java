/*
 * Shows one URL, passed in through an intent extra, in a DWebView whose back icon closes the
 * activity. On destroy it empties the page and history, detaches the view from its parent and then
 * destroys it.
 */
package com.priberex.app.tms.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import wendu.dsbridge.DWebView;

public class KeJianWebViewActivity extends AppCompatActivity {


    /**
     * Intent extra key that carries the URL from start() to onCreate.
     */
    private static final String KEJIAN_URL = "KEJIAN_URL";

    public static void start(Context context, String kejianUrl){
        Intent intent = new Intent(context, KeJianWebViewActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEJIAN_URL, kejianUrl);
        context.startActivity(intent);
    }


    @BindView(R.id.kejian_title_left_iv)
    ImageView mKejianTitleLeftIv;

    @BindView(R.id.common_webView)
    DWebView mCommonWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ke_jian_web_view);
        ButterKnife.bind(this);

        // ButterKnife.bind must come before this line, or the bound views are still null.
        mKejianTitleLeftIv.setOnClickListener(v -> finish());

        String extra = getIntent().getStringExtra(KEJIAN_URL);

        mCommonWebView.loadUrl(extra);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mCommonWebView != null){
            // Blank HTML and cleared history come first; then the view is removed from its parent,
            // as WebView requires before destroy(), and the field is set to null so this block
            // runs only once.
            mCommonWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mCommonWebView.clearHistory();

            ((ViewGroup) mCommonWebView.getParent()).removeView(mCommonWebView);
            mCommonWebView.destroy();
            mCommonWebView = null;
        }
    }
}
