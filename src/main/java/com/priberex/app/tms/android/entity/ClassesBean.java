package com.priberex.app.tms.android.entity;

/**
 * One class the student belongs to.
 */
public class ClassesBean {
    private String className;

    public String getClassName() {
        return className;
    }
}
