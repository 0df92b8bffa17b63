package com.velmeren.roomsdk;

import org.json.JSONObject;

/**
 * One server area of the "serverarealist" answer; the one the client uses is the default.
 */
public class Service {
    private String serviceName;
    private boolean isDefault;

    public Service(JSONObject js) {
        serviceName = js.optString("name");
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
