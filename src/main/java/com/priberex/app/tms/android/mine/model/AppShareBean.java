/*
 * Getters only: each of the four strings reads null when never assigned, so code building a share
 * must allow for any of them being missing.
 */
package com.priberex.app.tms.android.mine.model;

/**
 * How to share the app.
 */
public class AppShareBean {
    private String shareContent;
    private String sharePicture;
    private String shareTitle;
    private String shareUrl;

    public String getShareContent() {
        return shareContent;
    }

    public String getSharePicture() {
        return sharePicture;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
