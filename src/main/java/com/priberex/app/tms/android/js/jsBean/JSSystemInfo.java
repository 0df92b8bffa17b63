/*
 * Collects app version, device type, system version and the user's phone for a web page; with
 * setters only, the fields are read back solely by reflection, as in JSON conversion.
 */
package com.priberex.app.tms.android.js.jsBean;

/**
 * App and system versions for a web page.
 */
public class JSSystemInfo {
    private String appVersion;
    private String devicesType;
    private String systemVersion;
    private String userPhone;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDevicesType(String devicesType) {
        this.devicesType = devicesType;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
