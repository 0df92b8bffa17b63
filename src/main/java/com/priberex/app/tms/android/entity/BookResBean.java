package com.priberex.app.tms.android.entity;

/**
 * One chapter of a book resource as listed per course format (video, game page or audio). runTime
 * is the audio length in seconds.
 */
public class BookResBean {
    private String categoryOne;
    private String categoryTwo;
    private String categoryThr;
    private String chapterName;
    private String chapterUrl;
    private int runTime;

    public String getCategoryOne() {
        return categoryOne;
    }

    public String getCategoryTwo() {
        return categoryTwo;
    }

    public String getCategoryThr() {
        return categoryThr;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public int getRunTime() {
        return runTime;
    }
}
