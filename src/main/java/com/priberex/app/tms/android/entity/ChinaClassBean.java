/*
 * A read-only record of one class: its id and name, plus its teachers and counts, all kept as
 * strings.
 */
package com.priberex.app.tms.android.entity;

/**
 * One class of the student, with its counts as text.
 */
public class ChinaClassBean {
    /**
     * The counts are text, not numbers, so callers must parse them before doing arithmetic.
     */
    private String courseCount;
    private String id;
    private String name;
    private String onCourse;
    private String studentCount;
    private String teachers;

    public String getCourseCount() {
        return courseCount;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOnCourse() {
        return onCourse;
    }

    public String getStudentCount() {
        return studentCount;
    }

    public String getTeachers() {
        return teachers;
    }
}
