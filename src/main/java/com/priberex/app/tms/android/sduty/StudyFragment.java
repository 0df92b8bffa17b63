/*
 * Shows the study tab. When the user type equals HomeFragment.noUser, it shows a static page with
 * two entry buttons; for the other handled types, it loads a web page chosen by type into a
 * WebView that has a JavaScript bridge. Either button opens a web activity at the enroll detail
 * URL with a suffix of 1 or 2.
 */
package com.priberex.app.tms.android.sduty;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.priberex.app.tms.android.CommonWebViewActivity;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseFragment;
import com.priberex.app.tms.android.fragment.HomeFragment;
import com.priberex.app.tms.android.js.JsApi;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.view.ProgressBarWebView;

public class StudyFragment extends BaseFragment {
    @BindView(R.id.mWebView)
    ProgressBarWebView mWebView;
    private JsApi mJsApi;
    Unbinder unbinder;
    @BindView(R.id.normalPage)
    LinearLayout normalPage;
    @BindView(R.id.kids_english)
    LinearLayout kidsEnglish;
    @BindView(R.id.children_english)
    LinearLayout childrenEnglish;
    Unbinder unbinder1;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_study;
    }

    @Override
    protected void initViewsAndData(View root) {
        unbinder = ButterKnife.bind(this, root);
        // The bridge is registered before any loadUrl call, so the pages loaded below can already
        // reach it.
        mJsApi = new JsApi(mActivity);
        mWebView.addJavascriptObject(mJsApi, null);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);//允许使用cookies
        // Clears every stored cookie, app-wide, before loading, so the page starts without cookies
        // from earlier sessions.
        cookieManager.removeAllCookie();

        // A user type that matches none of the three branches changes neither view's visibility
        // and loads no URL. For example, type 4 takes the kid URL and type 5 takes the e-learning
        // URL.
        if (UserInfoUtil.getInstance().getUserType() == HomeFragment.noUser) {
            normalPage.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        } else if (UserInfoUtil.getInstance().getUserType() == HomeFragment.kid || UserInfoUtil.getInstance().getUserType() == 4) {
            normalPage.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mWebView.loadUrl(Consts.mWebUrl + Consts.mUrlKidEnglish);
        } else if (UserInfoUtil.getInstance().getUserType() == 2 || UserInfoUtil.getInstance().getUserType() == 5) {
            normalPage.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mWebView.loadUrl(Consts.mWebUrl + Consts.mUrlELearning);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind call in initViewsAndData, and a second unbind on the same binder
        // would throw.
        unbinder.unbind();
    }

    @OnClick({R.id.kids_english, R.id.children_english})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kids_english:
            // Appends "1" to the enroll detail path, while children_english appends "2".
            CommonWebViewActivity.start(mActivity, Consts.mWebUrl + Consts.mUrlEnrollDetail+"1");
                break;
            case R.id.children_english:
                CommonWebViewActivity.start(mActivity, Consts.mWebUrl + Consts.mUrlEnrollDetail+"2");
                break;
        }
    }
}
