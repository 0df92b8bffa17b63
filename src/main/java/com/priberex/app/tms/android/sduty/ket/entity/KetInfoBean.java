/*
 * Holds one KET word as parsed from a response: the word with its phonetic symbol, meaning and
 * word type, the path of the user's recording and its grade, and a favourite flag. Only filePath,
 * grade and isCollect have setters, so these are the only values code can change after parsing.
 */
package com.priberex.app.tms.android.sduty.ket.entity;

/**
 * One KET word and the user's recording of it. isCollect is 1 when the word is a favourite.
 */
public class KetInfoBean {
    private String filePath;
    private int grade;
    private int id;
    /**
     * 1 marks a favourite; other values mean not collected, and setIsCollect does not check the
     * value.
     */
    private int isCollect;
    private String phoneticSymbol;
    private String word;
    private String wordMeaning;
    private String wordType;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getId() {
        return id;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getPhoneticSymbol() {
        return phoneticSymbol;
    }

    public String getWord() {
        return word;
    }

    public String getWordMeaning() {
        return wordMeaning;
    }

    public String getWordType() {
        return wordType;
    }
}
