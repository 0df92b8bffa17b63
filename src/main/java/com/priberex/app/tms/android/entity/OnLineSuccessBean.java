package com.priberex.app.tms.android.entity;

/**
 * Answer to an upload; success is "success" once the whole step is done.
 */
public class OnLineSuccessBean {
    private String success;

    public String getSuccess() {
        return success;
    }
}
