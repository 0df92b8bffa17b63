package com.priberex.app.tms.android.entity;

/**
 * Payment request handed over by a web page: the order string for the payment SDK.
 */
public class AliPayInfo {
    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }
}
