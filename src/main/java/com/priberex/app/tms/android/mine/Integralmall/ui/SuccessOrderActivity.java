/*
 * Shows a confirmation screen after an order is placed. start() passes the order number in an
 * Intent extra under "number", initData reads it back into the orderNumber label, and the three
 * clickable views lead either to the order list or back to IntegralMallActivity. The class
 * overrides the BaseActivity hooks getContentView, initView and initData, and its fields are
 * filled through the ButterKnife annotations, so every bound id must exist in
 * activity_success_order.
 */
package com.priberex.app.tms.android.mine.Integralmall.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class SuccessOrderActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.orderNumber)
    TextView orderNumber;
    @BindView(R.id.orderText)
    TextView orderText;
    @BindView(R.id.backText)
    TextView backText;

    /**
     * The extra key "number" must match the one read in initData.
     */
    public static void start(Context context, String s) {
        Intent intent = new Intent(context, SuccessOrderActivity.class);
        intent.putExtra("number", s);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        titleName.setText("订单提交成功");
    }

    @Override
    protected void initData() {
        String number = getIntent().getStringExtra("number");
        // A missing extra gives a null number, and string concatenation then shows the text "null"
        // after the label.
        orderNumber.setText("订单编号：" + number);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_success_order;
    }


    /**
     * Both back and backText reopen IntegralMallActivity and then post the "UPDATAUNTEGRALMALL"
     * string on the default EventBus, so any String subscriber can react. orderText only opens
     * OrderListActivity and posts nothing.
     */
    @OnClick({R.id.back, R.id.orderText, R.id.backText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                IntegralMallActivity.start(this);
                EventBus.getDefault().post("UPDATAUNTEGRALMALL");
                break;
            case R.id.orderText:
                OrderListActivity.start(this);
                break;
            case R.id.backText:
                IntegralMallActivity.start(this);
                EventBus.getDefault().post("UPDATAUNTEGRALMALL");
                break;
        }
    }
}
