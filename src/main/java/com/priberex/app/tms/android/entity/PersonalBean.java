/*
 * Holds the profile of a child and a parent in one flat record: the kid's names, birthday and
 * gender, the parent's name, identity, mobile and nickname, the school and class placement, and
 * the address parts. Nothing in the class sets a field, so callers can only read it. Numeric and
 * text ids are mixed, which matters when matching this profile against other records.
 */
package com.priberex.app.tms.android.entity;

import java.io.Serializable;

/**
 * The profile of the child and parent. Serializable because it is put into a Bundle.
 */
public class PersonalBean implements Serializable {
    private String address;
    private String birthday;
    private String city;
    /**
     * classId and schoolId are text while id and kidId are int, so comparing them with numeric ids
     * needs a conversion.
     */
    private String classId;
    private String className;
    private String district;
    private String englishName;
    /**
     * gender, identity and status are plain ints with no named constants in this class, so their
     * meanings are not defined here.
     */
    private int gender;
    private String headimg;
    private int id;
    private int identity;
    private int kidId;
    private String kidName;
    private String mobile;
    private String nickname;
    /**
     * parentIdentity is a String and separate from the int identity field; this class does not
     * keep the two in step.
     */
    private String parentIdentity;
    private String parentName;
    /**
     * province, city, district and region are independent strings, with no check that they agree
     * with each other or with address.
     */
    private String province;
    private String region;
    private String schoolId;
    private String schoolName;
    private int status;

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getDistrict() {
        return district;
    }

    public String getEnglishName() {
        return englishName;
    }

    public int getGender() {
        return gender;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getId() {
        return id;
    }

    public int getIdentity() {
        return identity;
    }

    public int getKidId() {
        return kidId;
    }

    public String getKidName() {
        return kidName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getParentIdentity() {
        return parentIdentity;
    }

    public String getParentName() {
        return parentName;
    }

    public String getProvince() {
        return province;
    }

    public String getRegion() {
        return region;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getStatus() {
        return status;
    }
}
