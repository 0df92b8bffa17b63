/*
 * Carries one daily knowledge article, keyed by dkId: a title and content title, their English
 * forms and a picture address. Nothing in the class changes a field once it is filled.
 */
package com.priberex.app.tms.android.home.dailyKnowledge.entity;

import java.io.Serializable;

/**
 * One daily knowledge article. Serializable because it travels in a Bundle.
 */
public class DailyKnowledgeResult implements Serializable {
    private String contentEnglish;
    private String contentTitle;
    private int dkId;
    private String englishTitle;
    private String pictureUrl;
    private String title;

    public String getContentEnglish() {
        return contentEnglish;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public int getDkId() {
        return dkId;
    }

    public String getEnglishTitle() {
        return englishTitle;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getTitle() {
        return title;
    }
}
