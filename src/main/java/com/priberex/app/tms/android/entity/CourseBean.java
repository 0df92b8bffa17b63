/*
 * Wraps one page of lesson arrangements two levels deep. The bean holds a result list object, and
 * that object's rows are the arrangements. Every field of a row is a string, including state. None
 * can be changed after construction.
 */
package com.priberex.app.tms.android.entity;

import java.util.List;

/**
 * Lesson arrangements of a class, as one page of rows.
 */
public class CourseBean {
    /**
     * Reaching the rows takes both getters in turn:
     * getCurriculumArrangementResultList().getRows().
     */
    private ResultList curriculumArrangementResultList;

    public ResultList getCurriculumArrangementResultList() {
        return curriculumArrangementResultList;
    }

    /**
     * A container for rows only, with no page totals.
     */
    public static class ResultList {
        private List<Rows> rows;

        public List<Rows> getRows() {
            return rows;
        }

        /**
         * One lesson arrangement.
         */
        public static class Rows {
            /**
             * The begin and end times and both date fields are kept as preformatted strings.
             * Nothing here converts or checks them.
             */
            private String arrangeBegintime;
            private String arrangeDateStr;
            private String arrangeEndtime;
            private String assistantName;
            private String className;
            private String crName;
            private String pkDate;
            /**
             * state is text here but an int in MyLessonBean's arrangement, so the two row types
             * cannot share state handling without conversion.
             */
            private String state;
            private String subject;
            private String teacherName;

            public String getArrangeBegintime() {
                return arrangeBegintime;
            }

            public String getArrangeDateStr() {
                return arrangeDateStr;
            }

            public String getArrangeEndtime() {
                return arrangeEndtime;
            }

            public String getAssistantName() {
                return assistantName;
            }

            public String getClassName() {
                return className;
            }

            public String getCrName() {
                return crName;
            }

            public String getPkDate() {
                return pkDate;
            }

            public String getState() {
                return state;
            }

            public String getSubject() {
                return subject;
            }

            public String getTeacherName() {
                return teacherName;
            }
        }
    }
}
