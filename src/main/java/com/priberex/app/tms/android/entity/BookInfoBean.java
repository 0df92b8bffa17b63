/*
 * Holds one chapter's fields. There are only getters, so nothing in the app changes a chapter
 * after it is built.
 */
package com.priberex.app.tms.android.entity;

/**
 * One chapter of a book resource.
 */
public class BookInfoBean {
    private String categoryThr;
    private String chapterName;
    private String chapterUrl;
    private int courseFormat;

    public String getCategoryThr() {
        return categoryThr;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public int getCourseFormat() {
        return courseFormat;
    }
}
