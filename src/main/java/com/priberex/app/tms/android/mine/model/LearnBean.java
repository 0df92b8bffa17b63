/*
 * Getter-only holder. id and updateTime are strings, so comparing or sorting by them is textual,
 * and unset fields read null.
 */
package com.priberex.app.tms.android.mine.model;

/**
 * One article of the learning list.
 */
public class LearnBean {
    private String descUrl;
    private String id;
    private String title;
    private String updateTime;

    public String getDescUrl() {
        return descUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
