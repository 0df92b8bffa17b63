package com.priberex.app.tms.android.js.jsBean;

/**
 * The login token for a web page.
 */
public class JSGetTokenModel {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
