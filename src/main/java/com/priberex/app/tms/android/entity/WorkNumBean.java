/*
 * Bundles six String values, each with a plain getter and setter, and is Serializable so an
 * instance can be passed whole through Java serialization.
 */
package com.priberex.app.tms.android.entity;

import java.io.Serializable;

public class WorkNumBean implements Serializable {

    /**
     * Held as Strings, so any arithmetic or comparison needs parsing first, and a value never set
     * reads as null.
     */
    private String attendClass;
    private String absence;
    private String notClass;
    private String noRemark;
    private String noFinish;
    /**
     * isRemark is a String here but an int in ShareBean.MyWorkBean, so values moved between them
     * must be converted.
     */
    private String isRemark;

    public String getAttendClass() {
        return attendClass;
    }

    public void setAttendClass(String attendClass) {
        this.attendClass = attendClass;
    }

    public String getAbsence() {
        return absence;
    }

    public void setAbsence(String absence) {
        this.absence = absence;
    }

    public String getNotClass() {
        return notClass;
    }

    public void setNotClass(String notClass) {
        this.notClass = notClass;
    }

    public String getNoRemark() {
        return noRemark;
    }

    public void setNoRemark(String noRemark) {
        this.noRemark = noRemark;
    }

    public String getNoFinish() {
        return noFinish;
    }

    public void setNoFinish(String noFinish) {
        this.noFinish = noFinish;
    }

    public String getIsRemark() {
        return isRemark;
    }

    public void setIsRemark(String isRemark) {
        this.isRemark = isRemark;
    }
}
