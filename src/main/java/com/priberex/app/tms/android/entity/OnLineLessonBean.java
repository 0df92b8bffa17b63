/*
 * Carries one online study item, built whole through its twelve-argument constructor. Every field
 * but status is fixed after that. setStatus lets a screen mark the item studied in place, and a
 * serialized copy keeps the status it had when it was written.
 */
package com.priberex.app.tms.android.entity;

import java.io.Serializable;

/**
 * One online study item. Serializable because it travels in an Intent and in a Bundle. status 0
 * means not studied yet; createTime is epoch milliseconds.
 */
public class OnLineLessonBean implements Serializable {
    private int ocId;
    private String title;
    private String cover;
    private String categoryOne;
    private String categoryTwo;
    private String categoryThr;
    private int courseFormat;
    private String courseUrl;
    private long createTime;
    private int status;
    private int id;
    /**
     * ocType is a String here, while TaskBean keeps ocType as an int, so moving a value between
     * the two needs a conversion.
     */
    private String ocType;

    /**
     * Argument order matters: ocId, courseFormat, status and id are all int, and the category and
     * text fields are all String, so swapped arguments compile without any error.
     */
    public OnLineLessonBean(int ocId, String title, String cover, String categoryOne, String categoryTwo,
                            String categoryThr, int courseFormat, String courseUrl, long createTime, int status,
                            int id, String ocType) {
        this.ocId = ocId;
        this.title = title;
        this.cover = cover;
        this.categoryOne = categoryOne;
        this.categoryTwo = categoryTwo;
        this.categoryThr = categoryThr;
        this.courseFormat = courseFormat;
        this.courseUrl = courseUrl;
        this.createTime = createTime;
        this.status = status;
        this.id = id;
        this.ocType = ocType;
    }

    public int getOcId() {
        return ocId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getOcType() {
        return ocType;
    }
}
