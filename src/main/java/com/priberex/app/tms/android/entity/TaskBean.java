/*
 * Describes one study task with the same fields as OnLineLessonBean, but it has no constructor and
 * ocType is an int. setStatus is its only setter, so marking a task studied changes this object in
 * place.
 */
package com.priberex.app.tms.android.entity;

/**
 * One study task. status 0 means not studied yet; createTime is epoch milliseconds, 0 when unknown.
 */
public class TaskBean {
    private String categoryOne;
    private String categoryTwo;
    private String categoryThr;
    private int courseFormat;
    private String courseUrl;
    private String cover;
    /**
     * Zero stands for unknown, so formatting it as a date without checking would show the epoch
     * start instead of nothing.
     */
    private long createTime;
    private int id;
    private int ocId;
    private int ocType;
    private int status;
    private String title;

    public String getCategoryOne() {
        return categoryOne;
    }

    public String getCategoryTwo() {
        return categoryTwo;
    }

    public String getCategoryThr() {
        return categoryThr;
    }

    public int getCourseFormat() {
        return courseFormat;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public String getCover() {
        return cover;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getOcId() {
        return ocId;
    }

    public int getOcType() {
        return ocType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }
}
