package com.priberex.app.tms.android.entity;

/**
 * Answer to marking a school notice as read; no screen reads it.
 */
public class SchoolMessageBean {
}
