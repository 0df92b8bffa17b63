package com.priberex.app.tms.android.network;

/**
 * The newest app version, with the version as a number.
 */
public class UpdateBean {
    private String app_url;
    private double app_version;

    public String getApp_url() {
        return app_url;
    }

    public double getApp_version() {
        return app_version;
    }
}
