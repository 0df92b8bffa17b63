/*
 * Holds one page of class dynamics as Gson fills it from the backend: each row is a teacher's post
 * with text, time, pictures and the comments under it. The adapter reads rows only through
 * getters; ListBean alone has setters, which lets a comment be built in the app and added to a
 * row's list.
 */
package com.priberex.app.tms.android.sduty.dynamic.entity;

import java.util.List;

/**
 * A page of class dynamics.
 */
public class DynamicByStudentBean {
    /**
     * Null when the answer has no rows field, since Gson leaves absent fields unset.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One dynamic.
     */
    public static class RowsBean {
        /**
         * The comments under this dynamic.
         */
        private List<ListBean> list;
        private String content;
        /**
         * Epoch milliseconds.
         */
        private long createTime;
        /**
         * The dynamic's id; comments are sent to it.
         */
        private int dynamicstateId;
        /**
         * Picture URLs.
         */
        private List<String> pictures;
        private String teacherName;
        private String teacherimg;

        /**
         * Returns the field itself, not a copy, so a comment appended through it shows in the row
         * once the adapter refreshes.
         */
        public List<ListBean> getList() {
            return list;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getDynamicstateId() {
            return dynamicstateId;
        }

        /**
         * When null or empty, the adapter adds no pictures and hides the picture strip.
         */
        public List<String> getPictures() {
            return pictures;
        }

        public String getTeacherName() {
            return teacherName;
        }

        /**
         * Loaded by the adapter as the round avatar beside the teacher's name.
         */
        public String getTeacherimg() {
            return teacherimg;
        }

        /**
         * One comment: who wrote it and what.
         */
        public static class ListBean {
            private String commentName;
            private String content;

            public String getCommentName() {
                return commentName;
            }

            public void setCommentName(String commentName) {
                this.commentName = commentName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
