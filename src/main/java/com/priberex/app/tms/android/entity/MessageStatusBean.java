package com.priberex.app.tms.android.entity;

/**
 * Whether the user has unread messages.
 */
public class MessageStatusBean {
    private boolean hasMessage;

    public boolean isHasMessage() {
        return hasMessage;
    }
}
