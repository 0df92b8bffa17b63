/*
 * Holds one homework answer from the backend: the assignment under homeworkDetail and a page of
 * the class's submissions under students.rows. Gson fills fields by name and screens read them
 * through getters. Only a submission's applaud and applaudCount have setters, which lets a row's
 * like state and count be changed in place after a like without reloading.
 */
package com.priberex.app.tms.android.sduty.homework.entity;

import java.util.List;

/**
 * One homework and the submissions of the class.
 */
public class ClassHomeworkBean {
    private HomeworkDetailBean homeworkDetail;
    private StudentsBean students;

    public HomeworkDetailBean getHomeworkDetail() {
        return homeworkDetail;
    }

    public StudentsBean getStudents() {
        return students;
    }

    /**
     * The homework itself. audioTime is the audio length in seconds.
     */
    public static class HomeworkDetailBean {
        private String audioTime;
        private String audioUrl;
        private String createTime;
        private String description;
        /**
         * Null when the answer has no picList field.
         */
        private List<String> picList;
        /**
         * 0 when the field is absent, since Gson leaves primitives at their default.
         */
        private int resourceId;
        private String resourceName;
        private String title;

        public String getAudioTime() {
            return audioTime;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public List<String> getPicList() {
            return picList;
        }

        public int getResourceId() {
            return resourceId;
        }

        public String getResourceName() {
            return resourceName;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class StudentsBean {
        /**
         * Null when the class has no rows field; callers must check before iterating.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * One submission. applaud is 1 when the user has liked it.
         */
        public static class RowsBean {
            /**
             * 0 when absent, which reads as not liked.
             */
            private int applaud;
            /**
             * Separate from applaud: changing one in place leaves the other as it was, so a like
             * must set both.
             */
            private int applaudCount;
            /**
             * Submission recordings; null when absent, like uploadUrls.
             */
            private List<String> audioUrls;
            private String completeTime;
            private String content;
            /**
             * The submission's own id, distinct from the homework's resourceId.
             */
            private int id;
            private String kidHeadimg;
            private String kidName;
            private String recordingTime;
            private List<String> uploadUrls;

            public int getApplaud() {
                return applaud;
            }

            public void setApplaud(int applaud) {
                this.applaud = applaud;
            }

            public int getApplaudCount() {
                return applaudCount;
            }

            public void setApplaudCount(int applaudCount) {
                this.applaudCount = applaudCount;
            }

            public List<String> getAudioUrls() {
                return audioUrls;
            }

            public String getCompleteTime() {
                return completeTime;
            }

            public String getContent() {
                return content;
            }

            public int getId() {
                return id;
            }

            public String getKidHeadimg() {
                return kidHeadimg;
            }

            public String getKidName() {
                return kidName;
            }

            public String getRecordingTime() {
                return recordingTime;
            }

            public List<String> getUploadUrls() {
                return uploadUrls;
            }
        }
    }
}
