package com.priberex.app.tms.android.entity;

/**
 * Event from a web page about the evaluation recorder: what to do and the text it concerns.
 */
public class MyBean {
    private String content;
    private String type;

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }
}
