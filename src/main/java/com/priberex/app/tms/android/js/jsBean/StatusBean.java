package com.priberex.app.tms.android.js.jsBean;

/**
 * HTTP status of a request made for a web page.
 */
public class StatusBean {
    private int status;

    public StatusBean(int status) {
        this.status = status;
    }
}
