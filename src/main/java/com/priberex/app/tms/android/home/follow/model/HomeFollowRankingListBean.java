/*
 * Plain data for one ranking row, filled through setters and read by the ranking adapter. The
 * adapter shows kidName, fabulousCount and grade as text, and uses isApplaud to choose the like
 * icon.
 */
package com.priberex.app.tms.android.home.follow.model;

public class HomeFollowRankingListBean {
    /**
     * Sent as reId when the row is liked.
     */
    private int id;
    private String headimg;
    private String kidName;
    private int grade;
    private int fabulousCount;
    /**
     * An int flag, not a boolean; the adapter treats 1 as liked and every other value, including
     * 0, as not liked.
     */
    private int isApplaud;
    /**
     * Passed to MediaPlayUtils for playback when the row's play icon is tapped.
     */
    private String recordUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getKidName() {
        return kidName;
    }

    public void setKidName(String kidName) {
        this.kidName = kidName;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getFabulousCount() {
        return fabulousCount;
    }

    public void setFabulousCount(int fabulousCount) {
        this.fabulousCount = fabulousCount;
    }

    public int getIsApplaud() {
        return isApplaud;
    }

    public void setIsApplaud(int isApplaud) {
        this.isApplaud = isApplaud;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }
}
