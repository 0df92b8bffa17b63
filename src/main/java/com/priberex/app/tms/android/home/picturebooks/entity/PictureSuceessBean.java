package com.priberex.app.tms.android.home.picturebooks.entity;

/**
 * Answer to a page recording upload. isRead is "1" once stored; success is "success" once every
 * page is done.
 */
public class PictureSuceessBean {
    private String isRead;
    private String success;

    public String getIsRead() {
        return isRead;
    }

    public String getSuccess() {
        return success;
    }
}
