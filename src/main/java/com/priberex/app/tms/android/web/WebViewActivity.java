package com.priberex.app.tms.android.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.js.JavaScriptinterface;

/**
 * A web page with a title bar: games, web courses and the like. The page shows its own title; back
 * walks the page history before it closes the screen. Pages reach the app through
 * JavaScriptinterface under the name "android" (finishView, finishStudy, ...).
 * <p>
 * The other plain web screens of this package (WebViewActivity1, WebViewBannerActivity,
 * WebViewFinishActivity, TitleWebViewActivity2, TitleWebViewActivity3) are this screen under
 * their own names.
 */
public class WebViewActivity extends BaseActivity {

    private static final String LOAD_URL = "LOAD_URL";

    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.titleName)
    TextView titleName;

    public static void start(Context context, String url) {
        start(context, WebViewActivity.class, url);
    }

    /**
     * A lesson of the study lists. ocId, position (the row in the caller's list) and ocType are
     * handed to the page in the query string; the page answers finishStudy with the position when
     * the lesson is done, and the lists mark that row.
     */
    public static void startStudy(Context context, String url, int ocId, int position, String ocType) {
        start(context, WebViewActivity.class, studyUrl(url, ocId, position, ocType));
    }

    static void start(Context context, Class<? extends WebViewActivity> screen, String url) {
        Intent starter = new Intent(context, screen);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra(LOAD_URL, url);
        context.startActivity(starter);
    }

    static String studyUrl(String url, int ocId, int position, String ocType) {
        return url + (url.contains("?") ? "&" : "?")
                + "ocId=" + ocId + "&position=" + position + "&ocType=" + ocType;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_web_view;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.addJavascriptInterface(new JavaScriptinterface(this), "android");
        // Links to the loaded page's own host open in this view; others open in a browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isSameHost(url)) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleName.setText(title);
            }
        });
    }

    private boolean isSameHost(String url) {
        String host = Uri.parse(getIntent().getStringExtra(LOAD_URL)).getHost();
        String target = Uri.parse(url).getHost();
        return host == null ? target == null : host.equalsIgnoreCase(target);
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(getIntent().getStringExtra(LOAD_URL));
    }

    @OnClick(R.id.back)
    public void backAction() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The view is detached before it is destroyed.
        ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        mWebView.destroy();
        super.onDestroy();
    }
}
