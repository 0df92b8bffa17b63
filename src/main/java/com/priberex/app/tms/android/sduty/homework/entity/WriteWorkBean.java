/*
 * Pairs one homework's details with the user's submission for it, each in a nested read-only
 * holder. No class here sets its own fields, so every getter returns null until the fields are
 * filled from outside. The list getters hand back the stored lists themselves.
 */
package com.priberex.app.tms.android.sduty.homework.entity;

import java.util.List;

/**
 * One homework and the user's submission.
 */
public class WriteWorkBean {
    private HomeworkDetail homeworkDetail;
    private MyWork myWork;

    public HomeworkDetail getHomeworkDetail() {
        return homeworkDetail;
    }

    public MyWork getMyWork() {
        return myWork;
    }

    /**
     * Same kind of data as HomeworkInfoBean, but resourceId is a String here, the audio length
     * arrives as text in audioTimeStr, and resourceUrl is added.
     */
    public static class HomeworkDetail {
        private String audioTimeStr;
        private String audioUrl;
        private String description;
        private List<String> picList;
        private String resourceId;
        private String resourceName;
        private String resourceUrl;
        private String title;

        public String getAudioTimeStr() {
            return audioTimeStr;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getDescription() {
            return description;
        }

        public List<String> getPicList() {
            return picList;
        }

        public String getResourceId() {
            return resourceId;
        }

        public String getResourceName() {
            return resourceName;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * The submission and the teacher's remark; remarkLevel is the stars given.
     */
    public static class MyWork {
        /**
         * audioUrls and uploadUrls are separate lists, so one submission can carry several of each
         * alongside its text content and a single video URL; either list is null when unset.
         */
        private List<String> audioUrls;
        private String content;
        /**
         * recordingTime and remarkLevel are kept as strings, so a caller that needs a number must
         * parse them and handle null or non-numeric text.
         */
        private String recordingTime;
        private String remarkLevel;
        private String teacherRemark;
        private String teacherRemarkAudio;
        private String teacherRemarkAudioTimeStr;
        private List<String> uploadUrls;
        private String videoFileUrl;

        public List<String> getAudioUrls() {
            return audioUrls;
        }

        public String getContent() {
            return content;
        }

        public String getRecordingTime() {
            return recordingTime;
        }

        public String getRemarkLevel() {
            return remarkLevel;
        }

        public String getTeacherRemark() {
            return teacherRemark;
        }

        public String getTeacherRemarkAudio() {
            return teacherRemarkAudio;
        }

        public String getTeacherRemarkAudioTimeStr() {
            return teacherRemarkAudioTimeStr;
        }

        public List<String> getUploadUrls() {
            return uploadUrls;
        }

        public String getVideoFileUrl() {
            return videoFileUrl;
        }
    }
}
