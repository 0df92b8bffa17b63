/*
 * Holds a period's lesson arrangements as a flat list, one level shallower than CourseBean's paged
 * rows. Each arrangement also carries more fields: class id and type, attendance, feedback,
 * teacher id and picture, and caId. Every field is read-only. classId and state are ints and the
 * rest are strings, so times and dates arrive already formatted.
 */
package com.priberex.app.tms.android.entity;

import java.util.List;

/**
 * The lesson arrangements of a period.
 */
public class MyLessonBean {
    /**
     * The list sits directly on the bean, with no page wrapper.
     */
    private List<CurriculumArrangementResultListBean> curriculumArrangementResultList;

    public List<CurriculumArrangementResultListBean> getCurriculumArrangementResultList() {
        return curriculumArrangementResultList;
    }

    /**
     * One lesson arrangement.
     */
    public static class CurriculumArrangementResultListBean {
        private String arrangeBeginmin;
        private String arrangeBegintime;
        /**
         * arrangeDate, arrangeDateStr and pkDate are three separate date strings, and nothing here
         * derives one from another.
         */
        private String arrangeDate;
        private String arrangeDateStr;
        private String arrangeEndtime;
        private String assistantName;
        /**
         * attend and feedback are plain strings, and this class fixes no allowed values for them.
         */
        private String attend;
        /**
         * caId is a string id, unlike the int classId.
         */
        private String caId;
        /**
         * An int here, while ChinaClassBean keeps its id as a string, so matching classes across
         * the two needs a conversion.
         */
        private int classId;
        private String className;
        private String classTypeName;
        private String courseType;
        private String crName;
        private String currName;
        private String feedback;
        private String pkDate;
        /**
         * An int here but a string in CourseBean's rows.
         */
        private int state;
        private String subject;
        /**
         * teacherCover and teacherId go with teacherName to describe the teacher. The id is text.
         */
        private String teacherCover;
        private String teacherId;
        private String teacherName;

        public String getArrangeBeginmin() {
            return arrangeBeginmin;
        }

        public String getArrangeBegintime() {
            return arrangeBegintime;
        }

        public String getArrangeDate() {
            return arrangeDate;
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

        public String getAttend() {
            return attend;
        }

        public String getCaId() {
            return caId;
        }

        public int getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public String getClassTypeName() {
            return classTypeName;
        }

        public String getCourseType() {
            return courseType;
        }

        public String getCrName() {
            return crName;
        }

        public String getCurrName() {
            return currName;
        }

        public String getFeedback() {
            return feedback;
        }

        public String getPkDate() {
            return pkDate;
        }

        public int getState() {
            return state;
        }

        public String getSubject() {
            return subject;
        }

        public String getTeacherCover() {
            return teacherCover;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }
    }
}
