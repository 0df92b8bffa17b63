/*
 * A page of games as a list of rows. Each row has a title, the link opened for the game, and three
 * category levels.
 */
package com.priberex.app.tms.android.entity;

import java.util.List;

/**
 * A page of games.
 */
public class GameBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        /**
         * These category names are the same three levels used by BookResBean and TaskBean.
         */
        private String categoryOne;
        private String categoryTwo;
        private String categoryThr;
        private String courseUrl;
        private String title;

        public String getCategoryOne() {
            return categoryOne;
        }

        public String getCategoryTwo() {
            return categoryTwo;
        }

        public String getCategoryThr() {
            return categoryThr;
        }

        public String getCourseUrl() {
            return courseUrl;
        }

        public String getTitle() {
            return title;
        }
    }
}
