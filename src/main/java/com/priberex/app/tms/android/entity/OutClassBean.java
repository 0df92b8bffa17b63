/*
 * Represents one scheduled class for display: attendance, weekday, class id and type, teacher name
 * and avatar, start day, and start and end times. Every field is a String, including the id, type
 * code and times, so callers do any numeric or time parsing themselves. Nothing here checks that
 * the end time follows the start.
 */
package com.priberex.app.tms.android.entity;

public class OutClassBean {

    /**
     * attend :   是否签到，
     * week : 星期
     * classId : 3133
     * teacherName : 教师名称
     * teacherCover : 教师头像
     * classTypeName : 1v1 一对一上课 班级上课
     * startDay : 2018-06-16 上课日期
     * className :
     * startMinute : 22:00 开始时间
     * classType : 6
     * endMinute : 22:25 结束时间
     */

    private String attend;
    private String week;
    /**
     * classId and classType are strings even though the samples are numeric, so equality checks
     * must compare text, where 6 and 06 differ.
     */
    private String classId;
    private String teacherName;
    private String teacherCover;
    private String classTypeName;
    private String startDay;
    private String className;
    /**
     * Times are hour:minute strings per the field notes; comparing them as strings orders them
     * correctly only while both use zero-padded two-digit parts, since 09:00 sorts before 22:00
     * but 9:00 does not.
     */
    private String startMinute;
    private String classType;
    private String endMinute;

    public String getAttend() {
        return attend;
    }

    public void setAttend(String attend) {
        this.attend = attend;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherCover() {
        return teacherCover;
    }

    public void setTeacherCover(String teacherCover) {
        this.teacherCover = teacherCover;
    }

    public String getClassTypeName() {
        return classTypeName;
    }

    public void setClassTypeName(String classTypeName) {
        this.classTypeName = classTypeName;
    }

    public String getStartDay() {
        return startDay;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(String startMinute) {
        this.startMinute = startMinute;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(String endMinute) {
        this.endMinute = endMinute;
    }
}
