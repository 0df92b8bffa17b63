/*
 * Holds four strings, backSerial, backPath, playPath and backType, as a plain mutable bean. Each
 * getter returns what its setter last stored, and every field is null until set.
 */
package com.priberex.app.tms.android.js.jsBean;

public class JSPlayBackBean {
    private String backSerial;
    private String backPath;
    private String playPath;
    private String backType;

    public String getBackSerial() {
        return backSerial;
    }

    public void setBackSerial(String backSerial) {
        this.backSerial = backSerial;
    }

    public String getBackPath() {
        return backPath;
    }

    public void setBackPath(String backPath) {
        this.backPath = backPath;
    }

    public String getPlayPath() {
        return playPath;
    }

    public void setPlayPath(String playPath) {
        this.playPath = playPath;
    }

    public String getBackType() {
        return backType;
    }

    public void setBackType(String backType) {
        this.backType = backType;
    }
}
