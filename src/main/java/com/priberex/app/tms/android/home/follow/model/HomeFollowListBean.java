package com.priberex.app.tms.android.home.follow.model;

import java.io.Serializable;

/**
 * One follow-reading item and the user's own recording of it. Serializable because it travels in a
 * Bundle. chineseName is null when there is no item for today; isRead is 1 once recorded.
 */
public class HomeFollowListBean implements Serializable {
    private String chineseName;
    private String cover;
    private String englishName;
    private String grade;
    private int id;
    private int isRead;
    private String recordUrl;
    private String resourceUrl;
    private String shareContent;
    private String shareTitle;
    private String shareUrl;

    public String getChineseName() {
        return chineseName;
    }

    public String getCover() {
        return cover;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getId() {
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
