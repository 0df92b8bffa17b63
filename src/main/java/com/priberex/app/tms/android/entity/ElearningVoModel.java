/*
 * Models an e-learning course response: a course index string, a studied-time string and a list of
 * class entries. Each ClassListBean entry stores CON_IDX, CON_PROGRESS and the Study* values, all
 * as strings, so any numeric or time meaning must be parsed by the caller. No field is validated
 * or derived, and values pass through getter and setter pairs unchanged.
 */
package com.priberex.app.tms.android.entity;

import java.util.List;

public class ElearningVoModel {


    /**StudyToTime		String			"已学时间"*/
    private String StudyToTime;
    /**DB_IDX		String			"课程"*/
    private String DB_IDX;
    /**class_list		array			内容*/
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

    /**
     * Assigns the capitalized field directly; the parameter name differs in case, so this writes
     * StudyToTime and does not shadow it.
     */
    public void setStudyToTime(String studyToTime) {
        StudyToTime = studyToTime;
    }

    /**
     * Null until set or filled by a parser, so a caller iterating the class list must check for
     * null first.
     */
    public List<ClassListBean> getClass_list() {
        return class_list;
    }

    public void setClass_list(List<ClassListBean> class_list) {
        this.class_list = class_list;
    }

    /**
     * Declared static, so each list element can be built without an outer ElearningVoModel; every
     * field starts null.
     */
    public static class ClassListBean{

        /**CON_IDX  */
        private String CON_IDX;
        /** CON_PROGRESS */
        private String CON_PROGRESS;

        /**StudyTime_arri		String			"学习时间"*/
        private String StudyTime_arri;

        /**StudyImg_arri		String			"图片"*/
        private String StudyImg_arri;

        /**StudyInform_arri				String			"课程通知"*/
        private String StudyInform_arri;

        /**StudyTitle		String			标题*/
        private String StudyTitle;

        /**StudyReplay_arri		String			"练习回放"*/
        private String StudyReplay_arri;


        public String getCON_IDX() {
            return CON_IDX;
        }

        public void setCON_IDX(String CON_IDX) {
            this.CON_IDX = CON_IDX;
        }

        /**
         * Progress is kept as a String, so comparing or summing it needs an explicit parse by the
         * caller.
         */
        public String getCON_PROGRESS() {
            return CON_PROGRESS;
        }

        public void setCON_PROGRESS(String CON_PROGRESS) {
            this.CON_PROGRESS = CON_PROGRESS;
        }

        public String getStudyTime_arri() {
            return StudyTime_arri;
        }

        public void setStudyTime_arri(String studyTime_arri) {
            StudyTime_arri = studyTime_arri;
        }

        public String getStudyImg_arri() {
            return StudyImg_arri;
        }

        public void setStudyImg_arri(String studyImg_arri) {
            StudyImg_arri = studyImg_arri;
        }

        public String getStudyInform_arri() {
            return StudyInform_arri;
        }

        public void setStudyInform_arri(String studyInform_arri) {
            StudyInform_arri = studyInform_arri;
        }

        public String getStudyTitle() {
            return StudyTitle;
        }

        public void setStudyTitle(String studyTitle) {
            StudyTitle = studyTitle;
        }

        public String getStudyReplay_arri() {
            return StudyReplay_arri;
        }

        public void setStudyReplay_arri(String studyReplay_arri) {
            StudyReplay_arri = studyReplay_arri;
        }
    }


}
