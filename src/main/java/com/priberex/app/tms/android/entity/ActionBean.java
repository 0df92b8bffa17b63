package com.priberex.app.tms.android.entity;

/**
 * One playable resource: a display name and the URL of its media.
 */
public class ActionBean {
    private String name;
    private String resourceUrl;

    public String getName() {
        return name;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }
}
