/*
 * Models an e-learning record made of a top-level index string, a StudyToTime string and a list of
 * class entries, where each entry holds seven string fields. Every value, including progress and
 * time, is kept as a String, so any arithmetic or date handling must parse it first.
 */
package com.priberex.app.tms.android.bean;

import java.util.List;

public class ElearningVoModel {
    private String DB_IDX;
    private String StudyToTime;
    /**
     * This stays null until setClass_list runs. The setter stores the caller's list reference and
     * the getter hands back that same list, so edits made through either side are shared.
     */
    private List<ClassListBean> class_list;

    public String getDB_IDX() {
        return DB_IDX;
    }

    public void setDB_IDX(String DB_IDX) {
        this.DB_IDX = DB_IDX;
    }

    public String getStudyToTime() {
        return StudyToTime;
    }

    public void setStudyToTime(String StudyToTime) {
        this.StudyToTime = StudyToTime;
    }

    public List<ClassListBean> getClass_list() {
        return class_list;
    }

    public void setClass_list(List<ClassListBean> class_list) {
        this.class_list = class_list;
    }

    /**
     * One element of class_list. It is static, so it can be created without an outer
     * ElearningVoModel instance.
     */
    public static class ClassListBean {
        private String CON_PROGRESS;
        private String CON_IDX;
        private String StudyImg_arri;
        private String StudyInform_arri;
        private String StudyReplay_arri;
        private String StudyTime_arri;
        private String StudyTitle;

        /**
         * Returned as raw text, so the caller must parse any numeric progress, and a value that
         * was never set stays null.
         */
        public String getCON_PROGRESS() {
            return CON_PROGRESS;
        }

        public void setCON_PROGRESS(String CON_PROGRESS) {
            this.CON_PROGRESS = CON_PROGRESS;
        }

        public String getCON_IDX() {
            return CON_IDX;
        }

        public void setCON_IDX(String CON_IDX) {
            this.CON_IDX = CON_IDX;
        }

        public String getStudyImg_arri() {
            return StudyImg_arri;
        }

        public void setStudyImg_arri(String StudyImg_arri) {
            this.StudyImg_arri = StudyImg_arri;
        }

        public String getStudyInform_arri() {
            return StudyInform_arri;
        }

        public void setStudyInform_arri(String StudyInform_arri) {
            this.StudyInform_arri = StudyInform_arri;
        }

        public String getStudyReplay_arri() {
            return StudyReplay_arri;
        }

        public void setStudyReplay_arri(String StudyReplay_arri) {
            this.StudyReplay_arri = StudyReplay_arri;
        }

        public String getStudyTime_arri() {
            return StudyTime_arri;
        }

        public void setStudyTime_arri(String StudyTime_arri) {
            this.StudyTime_arri = StudyTime_arri;
        }

        public String getStudyTitle() {
            return StudyTitle;
        }

        public void setStudyTitle(String StudyTitle) {
            this.StudyTitle = StudyTitle;
        }
    }
}
