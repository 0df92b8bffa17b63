package com.priberex.app.tms.android.entity;

/**
 * One day that has study items; createTime is that day in epoch milliseconds.
 */
public class IsLessonBean {
    private long createTime;

    public long getCreateTime() {
        return createTime;
    }
}
