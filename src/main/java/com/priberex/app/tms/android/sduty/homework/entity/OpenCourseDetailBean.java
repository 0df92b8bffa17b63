/*
 * Holds a parsed open-course detail response: five share-related strings at the top level and a
 * list of OpenCourseDetail entries, each carrying media strings, text strings, integer ids and
 * integer times. Neither type has logic beyond field access. Each getter returns the stored value
 * and each setter overwrites it, so unset Strings and the list read as null and unset ints as 0.
 * Only the nested entry type implements Serializable, so entries can be serialized on their own
 * while the outer holder cannot.
 */
package com.priberex.app.tms.android.sduty.homework.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The outer holder is not Serializable, so a caller that must pass this data through Java
 * serialization has to pass OpenCourseDetail entries or copy the strings out.
 */
public class OpenCourseDetailBean {

    private String shareContent;
    private String shareTitle;
    private String headimg;
    private String shareCover;
    private String shareUrl;
    /**
     * Null until setOpenCourseDetail is called; the setter stores the caller's list itself and the
     * getter returns that same reference, so a change made through either side is seen by the
     * other.
     */
    private List<OpenCourseDetail> openCourseDetail;

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getShareCover() {
        return shareCover;
    }

    public void setShareCover(String shareCover) {
        this.shareCover = shareCover;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<OpenCourseDetail> getOpenCourseDetail() {
        return openCourseDetail;
    }

    public void setOpenCourseDetail(List<OpenCourseDetail> openCourseDetail) {
        this.openCourseDetail = openCourseDetail;
    }

    /**
     * Static nested, so entries exist without an outer instance; every field is a String or an
     * int, so the whole entry serializes with it.
     */
    public static class OpenCourseDetail implements Serializable {

        private String videoUrl;
        private String backgroundMusic;
        /**
         * id and ocId are plain ints, so a missing value reads as 0 rather than null, and a caller
         * cannot tell an absent id from a real 0.
         */
        private int id;
        private int ocId;
        private String videoSoundtrack;
        private String english;
        private String chinese;
        /**
         * videoTime and insertMusicTime are stored exactly as given; no unit or range is checked
         * here.
         */
        private int videoTime;
        private int insertMusicTime;
        private String soundRecording;
        /**
         * orderNo is kept as a String, so any ordering by it compares text, e.g. "10" sorts before
         * "9".
         */
        private String orderNo;
        private String grade;
        private String videoNoSound;

        public String getVideoNoSound() {
            return videoNoSound;
        }

        public void setVideoNoSound(String videoNoSound) {
            this.videoNoSound = videoNoSound;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOcId() {
            return ocId;
        }

        public void setOcId(int ocId) {
            this.ocId = ocId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getBackgroundMusic() {
            return backgroundMusic;
        }

        public void setBackgroundMusic(String backgroundMusic) {
            this.backgroundMusic = backgroundMusic;
        }

        public String getVideoSoundtrack() {
            return videoSoundtrack;
        }

        public void setVideoSoundtrack(String videoSoundtrack) {
            this.videoSoundtrack = videoSoundtrack;
        }

        public String getEnglish() {
            return english;
        }

        public void setEnglish(String english) {
            this.english = english;
        }

        public String getChinese() {
            return chinese;
        }

        public void setChinese(String chinese) {
            this.chinese = chinese;
        }

        public int getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(int videoTime) {
            this.videoTime = videoTime;
        }

        public int getInsertMusicTime() {
            return insertMusicTime;
        }

        public void setInsertMusicTime(int insertMusicTime) {
            this.insertMusicTime = insertMusicTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getSoundRecording() {
            return soundRecording;
        }

        public void setSoundRecording(String soundRecording) {
            this.soundRecording = soundRecording;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }
    }
}
