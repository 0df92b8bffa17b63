package com.priberex.app.tms.android.entity;

/**
 * Answer to a book exchange code lookup; no screen reads it.
 */
public class ResBean {
}
