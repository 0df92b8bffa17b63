/*
 * Shows the entry screen of the online test, with a background image, a back control and a start
 * button. Tapping start opens TestListActivity and tapping back closes this screen; initView and
 * initData do nothing here.
 */
package com.priberex.app.tms.android.mine.onlineTest.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;

public class TestMainActivity extends BaseActivity {


    @BindView(R.id.mBG)
    ImageView mBG;
    @BindView(R.id.mBack)
    LinearLayout mBack;
    @BindView(R.id.mStart)
    ImageView mStart;

    /**
     * Static helper that launches this screen from a given Context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TestMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_test_main;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The view id picks the action. The start case leaves this screen on the back stack below the
     * list screen.
     */
    @OnClick({R.id.mBack, R.id.mStart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBack:
                finish();
                break;
            case R.id.mStart:
                TestListActivity.start(this);
                break;
        }
    }
}
