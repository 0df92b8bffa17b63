package com.priberex.app.tms.android.js.jsBean;

/**
 * Outcome of a payment for the web page.
 */
public class JSPayModel {
    private int resultCode;

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
