/*
 * Holds one cartoon of a course: name, cover, ocId and resource address, filled by Gson.
 */
package com.priberex.app.tms.android.sduty.homework.entity;

/**
 * One cartoon of a course.
 */
public class AnimationBean {
    private String cover;
    private String name;
    private int ocId;
    private String resourceUrl;

    /**
     * Sets only name; the other fields stay null, and ocId 0.
     */
    public AnimationBean(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public int getOcId() {
        return ocId;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }
}
