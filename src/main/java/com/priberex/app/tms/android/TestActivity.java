/*
 * Lets a user type a web address and open it in CommonWebViewActivity when the sure button is
 * tapped. The layout comes from getContentView, and initView and initData do nothing.
 */
package com.priberex.app.tms.android;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.web.CommonWebViewActivity;

/**
 * Page-testing screen: the typed URL opens in the app's web screen.
 */
public class TestActivity extends BaseActivity {

    @BindView(R.id.url_ed)
    EditText mUrlEd;
    @BindView(R.id.sure_btn)
    Button mSureBtn;

    @Override
    protected int getContentView() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.sure_btn)
    public void sureAction() {
        // Trimming makes whitespace-only input count as empty. For example, "  " becomes "" and
        // nothing opens, while " a.com " opens as "a.com".
        String url = mUrlEd.getText().toString().trim();
        if (!TextUtils.isEmpty(url)) {
            CommonWebViewActivity.start(this, url);
        }
    }
}
