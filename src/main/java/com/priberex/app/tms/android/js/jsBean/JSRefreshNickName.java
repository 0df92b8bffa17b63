package com.priberex.app.tms.android.js.jsBean;

/**
 * A new nickname sent by a web page.
 */
public class JSRefreshNickName {
    private String nickName;

    public String getNickName() {
        return nickName;
    }
}
