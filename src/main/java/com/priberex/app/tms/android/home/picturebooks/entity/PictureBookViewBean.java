/*
 * Holds one picture book as answered: its list of pages and the success text. Each page carries
 * its cover, picture, audio, text and share data, plus a nested log bean with the user's
 * recording. Only that log, and the log's path and grade, have setters, so a fresh recording can
 * be written onto a page in place without parsing the book again.
 */
package com.priberex.app.tms.android.home.picturebooks.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The pages of one picture book; success is "success" once every page has a recording.
 */
public class PictureBookViewBean {
    private List<PictureBookResultsBean> pictureBookResults;
    private String success;

    /**
     * Returns the list held, not a copy, so edits to a page through it change this book; it is
     * null unless the answer had pages.
     */
    public List<PictureBookResultsBean> getPictureBookResults() {
        return pictureBookResults;
    }

    public String getSuccess() {
        return success;
    }

    /**
     * One page. Serializable because it travels in a Bundle.
     */
    public static class PictureBookResultsBean implements Serializable {
        private String cover;
        private String musicUrl;
        private int pbId;
        /**
         * The log type must stay Serializable because it is a field of this Serializable page;
         * otherwise writing a page that has a recording into a Bundle would throw
         * NotSerializableException. PicturebookDemoBean.ListBean uses the same log type.
         */
        private PictureBookLogResultBean pictureBookLogResult;
        private String pictureContent;
        private String pictureUrl;
        private String shareTitle;
        private String shareUrl;

        public String getCover() {
            return cover;
        }

        public String getMusicUrl() {
            return musicUrl;
        }

        public int getPbId() {
            return pbId;
        }

        public PictureBookLogResultBean getPictureBookLogResult() {
            return pictureBookLogResult;
        }

        /**
         * Replaces the whole recording; setFilePath and setGrade on the existing log change it in
         * place instead, and either way the change travels with the page when it is serialized.
         */
        public void setPictureBookLogResult(PictureBookLogResultBean pictureBookLogResult) {
            this.pictureBookLogResult = pictureBookLogResult;
        }

        public String getPictureContent() {
            return pictureContent;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        /**
         * The user's recording of the page and its grade; null when there is none.
         */
        public static class PictureBookLogResultBean implements Serializable {
            private String filePath;
            private String grade;

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }
        }
    }
}
