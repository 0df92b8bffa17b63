package com.priberex.app.tms.android.js.jsBean;

/**
 * Answer to a web page call: code 0 means done, 1 refused; data is what the call returns.
 */
public class JSBaseModel<T> {
    private int code;
    private T data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }
}
