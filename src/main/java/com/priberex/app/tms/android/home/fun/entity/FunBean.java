/*
 * Holds one open course as read from an answer. It has no setters or constructor arguments, so its
 * private fields can only be filled by reflection, as a JSON parser does, and clickCount stays
 * text.
 */
package com.priberex.app.tms.android.home.fun.entity;

/**
 * One open course of the fun list.
 */
public class FunBean {
    private String clickCount;
    private String cover;
    private int ocId;
    private String openDescribe;
    private String openUrl;
    private String title;

    public String getClickCount() {
        return clickCount;
    }

    public String getCover() {
        return cover;
    }

    public int getOcId() {
        return ocId;
    }

    public String getOpenDescribe() {
        return openDescribe;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public String getTitle() {
        return title;
    }
}
