package com.priberex.app.tms.android.entity;

/**
 * Answer to a word recording upload. isRead is 1 once the recording is stored; success is "success"
 * when the last word of the day is done.
 */
public class UpdateReadAndroidBean {
    private String filePath;
    private String grade;
    private int isRead;
    private String success;

    public String getFilePath() {
        return filePath;
    }

    public String getGrade() {
        return grade;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getSuccess() {
        return success;
    }
}
