package com.priberex.app.tms.android.home.follow.model;

/**
 * Answer to a follow-reading upload: the stored recording, its grade and isRead 1.
 */
public class HomeFollowRecordBean {
    private String filePath;
    private String grade;
    private int isRead;

    public String getFilePath() {
        return filePath;
    }

    public String getGrade() {
        return grade;
    }

    public int getIsRead() {
        return isRead;
    }
}
