package com.priberex.app.tms.android.entity;

/**
 * The newest app version; mandatory_update 1 means the update may not be skipped.
 */
public class UpdateBean {
    private String app_url;
    private String app_version;
    private int mandatory_update;

    public String getApp_url() {
        return app_url;
    }

    public String getApp_version() {
        return app_version;
    }

    public int getMandatory_update() {
        return mandatory_update;
    }
}
