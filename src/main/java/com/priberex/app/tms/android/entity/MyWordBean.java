package com.priberex.app.tms.android.entity;

/**
 * One word of the word book; createTime is the day it was learnt, in epoch milliseconds.
 */
public class MyWordBean {
    private String chineseName;
    private long createTime;
    private String englishName;
    private String filePath;
    private String id;
    private String phoneticSymbol;

    public String getChineseName() {
        return chineseName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getId() {
        return id;
    }

    public String getPhoneticSymbol() {
        return phoneticSymbol;
    }
}
