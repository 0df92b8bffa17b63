/*
 * Shows the activity_rule layout. Its only behaviour is that the back view finishes the activity,
 * because initView and initData are left empty.
 */
package com.priberex.app.tms.android.mine.Integralmall.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;

public class RuleActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;


    /**
     * No extras are needed, because nothing is read from the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RuleActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_rule;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
