/*
 * Wraps one integer result in a public field with no accessors, and it defaults to 0.
 */
package com.priberex.app.tms.android.bean;

public class CommonSuccessBean {
    public int value;
}
