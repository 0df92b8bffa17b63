/*
 * Holds one show video with its owner, share texts and like state. The only setters are for
 * fabulousCount and isApplaud, so a screen can show a like or unlike on this object at once.
 * Nothing here ties the two together, so a caller that changes one has to change the other itself.
 */
package com.priberex.app.tms.android.home.babyshow.model;

/**
 * One show video. isApplaud is 1 when the user has liked it; tag marks the ranking badge.
 */
public class BabyshowListBean {
    private String cover;
    /**
     * setFabulousCount stores any int without a bound check, so lowering the count below zero is
     * not prevented here.
     */
    private int fabulousCount;
    private int id;
    private int isApplaud;
    private String kidName;
    private String schoolName;
    private String shareContent;
    private String shareTitle;
    private String shareUrl;
    private int tag;
    private String title;
    private String userCover;
    private String userId;
    private String videoUrl;

    public String getCover() {
        return cover;
    }

    public int getFabulousCount() {
        return fabulousCount;
    }

    public void setFabulousCount(int fabulousCount) {
        this.fabulousCount = fabulousCount;
    }

    public int getId() {
        return id;
    }

    public int getIsApplaud() {
        return isApplaud;
    }

    public void setIsApplaud(int isApplaud) {
        this.isApplaud = isApplaud;
    }

    public String getKidName() {
        return kidName;
    }

    public String getSchoolName() {
        return schoolName;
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

    public int getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getUserCover() {
        return userCover;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
