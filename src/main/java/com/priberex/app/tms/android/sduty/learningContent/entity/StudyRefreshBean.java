package com.priberex.app.tms.android.sduty.learningContent.entity;

/**
 * Sent by a web page when an item is studied: the list position of that item, as text.
 */
public class StudyRefreshBean {
    private String position;

    public String getPosition() {
        return position;
    }
}
