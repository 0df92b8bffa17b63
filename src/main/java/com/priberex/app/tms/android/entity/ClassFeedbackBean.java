/*
 * Models a feedback page as rows of teacher posts, each row carrying its own list of comments.
 * Only comments have setters, so they are the one part that can be built or changed on the device.
 * Feedback rows stay read-only.
 */
package com.priberex.app.tms.android.entity;

import java.util.List;

/**
 * A page of teacher feedbacks.
 */
public class ClassFeedbackBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One feedback.
     */
    public static class RowsBean {
        /**
         * The comments under this feedback.
         */
        private List<CommentListBean> commentList;
        /**
         * The feedback text, shown as delivered.
         */
        private String content;
        /**
         * Epoch milliseconds.
         */
        private long createTime;
        /**
         * The feedback's id; comments are sent to it.
         */
        private int ftsId;
        private String teacherName;
        /**
         * The teacher's picture as a string, alongside teacherName.
         */
        private String teacherimg;

        /**
         * Returns the field itself, not a copy, so adding a comment to this list changes the row.
         */
        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getFtsId() {
            return ftsId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherimg() {
            return teacherimg;
        }

        /**
         * One comment: who wrote it and what.
         */
        public static class CommentListBean {
            private String commentName;
            private String content;

            public String getCommentName() {
                return commentName;
            }

            /**
             * The setters let a comment be filled locally with the writer's name and text.
             */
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
