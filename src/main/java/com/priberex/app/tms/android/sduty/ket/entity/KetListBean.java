/*
 * Holds one KET pass with its id, cover image and customsPass text, all read-only after parsing.
 */
package com.priberex.app.tms.android.sduty.ket.entity;

/**
 * One KET pass.
 */
public class KetListBean {
    private String courseImg;
    private String customsPass;
    private int id;

    public String getCourseImg() {
        return courseImg;
    }

    public String getCustomsPass() {
        return customsPass;
    }

    public int getId() {
        return id;
    }
}
