/*
 * A mutable event holding one list position, which stays 0 until setPosition is called.
 */
package com.priberex.app.tms.android.entity;

/**
 * Event carrying a list position.
 */
public class MessageEvent {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
