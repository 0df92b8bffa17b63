package com.priberex.app.tms.android.entity;

import java.util.List;

/**
 * The courses of one happy-class level.
 */
public class HappystudyListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One course. isLock is 1 while the course is locked; starLevel is the stars earned.
     */
    public static class ListBean {
        private int courseId;
        private String courseName;
        private int isLock;
        private int starLevel;

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public int getIsLock() {
            return isLock;
        }

        public int getStarLevel() {
            return starLevel;
        }
    }
}
