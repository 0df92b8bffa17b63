package com.priberex.app.tms.android.entity;

/**
 * Plain acknowledgement of a request.
 */
public class CommonSuccessBean {
    private int value;

    public int getValue() {
        return value;
    }
}
