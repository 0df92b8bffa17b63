/*
 * Holds one homework as read-only fields: text, audio, a picture list, a resource id and name, and
 * a creation time. Nothing in the class sets them, so each getter returns null, or 0 for
 * resourceId, until the fields are filled from outside.
 */
package com.priberex.app.tms.android.sduty.homework.entity;

import java.util.List;

/**
 * One homework. audioTime is the audio length in seconds.
 */
public class HomeworkInfoBean {
    private String audioTime;
    private String audioUrl;
    private String createTime;
    private String description;
    private List<String> picList;
    private int resourceId;
    private String resourceName;
    private String title;

    public String getAudioTime() {
        return audioTime;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this bean;
     * it is null when unset.
     */
    public List<String> getPicList() {
        return picList;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getTitle() {
        return title;
    }
}
