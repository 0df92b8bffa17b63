/*
 * Holds a single public, reassignable name set by the constructor.
 */
package com.priberex.app.tms.android.entity;

public class User {

    public String mName;

    public User(String name) {
        mName = name;
    }
}
