/*
 * Holds one page of homework items as a list of nested RowsBean records, read through getRows and
 * then each row's getters. Nothing in the file sets a field, so values come only from whatever
 * fills the object.
 */
package com.priberex.app.tms.android.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of homework.
 */
public class NoFinshHomeworkListBean {
    /**
     * Left null when nothing fills it, so getRows can return null as well as an empty list.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One homework. Serializable because it travels in an Intent.
     */
    public static class RowsBean implements Serializable {
        private String className;
        /**
         * count is kept as text rather than a number, so any arithmetic on it needs parsing first.
         */
        private String count;
        /**
         * createTime here is a String, unlike the long epoch-millisecond fields of other beans in
         * this package, so it cannot be compared with them directly.
         */
        private String createTime;
        private String dateStr;
        private int id;
        private String remarkLevel;
        private String shareContent;
        private String sharePicture;
        private String shareTitle;
        private String shareUrl;
        private String title;

        public String getClassName() {
            return className;
        }

        public String getCount() {
            return count;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDateStr() {
            return dateStr;
        }

        public int getId() {
            return id;
        }

        public String getRemarkLevel() {
            return remarkLevel;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getSharePicture() {
            return sharePicture;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getTitle() {
            return title;
        }
    }
}
