package com.priberex.app.tms.android.entity;

/**
 * What the study page shows about the student; readState is true when there are unread school
 * notices.
 */
public class StudentInfoBean {
    private String className;
    private String englishName;
    private String headImg;
    private String kidName;
    private String schoolName;
    private String type;
    private boolean readState;

    public String getClassName() {
        return className;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getKidName() {
        return kidName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getType() {
        return type;
    }

    public boolean isReadState() {
        return readState;
    }
}
