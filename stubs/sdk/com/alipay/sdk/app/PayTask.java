// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app; the served AAR
// com.alipay.sdk:alipaysdk-android needs AndroidX, and paying needs the Alipay app and service,
// which can't be had here). pay answers unpaid, in the SDK's result text
// "resultStatus={...};result={...};memo={...}": 4000 (failed) when there is no order, otherwise
// 6001 (cancelled: no Alipay to hand the order to). Call it off the main thread, as the SDK asks.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public String pay(String orderInfo, boolean showLoading) {
        if (TextUtils.isEmpty(orderInfo)) {
            return "resultStatus={4000};result={};memo={订单信息为空}";
        }
        return "resultStatus={6001};result={};memo={用户取消：未找到支付宝}";
    }
}
