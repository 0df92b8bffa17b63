package com.priberex.app.tms.android.home.entity;

/**
 * Whether the user has unread messages.
 */
public class IndexPageBean {
    private boolean hasMessage;

    public boolean isHasMessage() {
        return hasMessage;
    }
}
