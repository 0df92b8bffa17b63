/*
 * Carries one int, picNum, which is zero until set, through a plain getter and setter.
 */
package com.priberex.app.tms.android.js.jsBean;

public class JSFilesUpdate {
    private int picNum;

    public int getPicNum() {
        return picNum;
    }

    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }
}
