/*
 * Describes one course resource of a homework by format code, address and title; nothing in the
 * class sets its fields.
 */
package com.priberex.app.tms.android.entity;

/**
 * An online course resource of a homework.
 */
public class ReadBean {
    private int courseFormat;
    private String courseUrl;
    private String title;

    public int getCourseFormat() {
        return courseFormat;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public String getTitle() {
        return title;
    }
}
