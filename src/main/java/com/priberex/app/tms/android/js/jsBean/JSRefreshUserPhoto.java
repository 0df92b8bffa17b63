package com.priberex.app.tms.android.js.jsBean;

/**
 * A new profile photo URL sent by a web page.
 */
public class JSRefreshUserPhoto {
    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }
}
