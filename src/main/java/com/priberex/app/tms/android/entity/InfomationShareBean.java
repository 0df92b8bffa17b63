package com.priberex.app.tms.android.entity;

/**
 * What a web page asks to share: title, text, image and link.
 */
public class InfomationShareBean {
    private String shareHtml;
    private String shareImg;
    private String shareTitle;
    private String shareUrl;

    public String getShareHtml() {
        return shareHtml;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
