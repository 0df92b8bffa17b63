/*
 * Wraps the list of schools for one district. Each nested entry pairs a numeric id with its name,
 * and the list is null until filled.
 */
package com.priberex.app.tms.android.entity;

import java.util.List;

/**
 * The schools of one district.
 */
public class SchoolsListBean {
    private List<SchoolListBean> schoolList;

    public List<SchoolListBean> getSchoolList() {
        return schoolList;
    }

    public static class SchoolListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
