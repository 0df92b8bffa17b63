/*
 * Carries one int, resid, which is zero until set, through a plain getter and setter.
 */
package com.priberex.app.tms.android.js.jsBean;

public class JSOpenResDetailModel {

    private int resid;

    public int getResid() {
        return resid;
    }

    public void setResid(int resid) {
        this.resid = resid;
    }
}
