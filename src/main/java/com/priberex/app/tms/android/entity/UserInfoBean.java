package com.priberex.app.tms.android.entity;

/**
 * State of the school application: status "1" or "2" while it is waiting, and the school applied
 * to.
 */
public class UserInfoBean {
    private String city;
    private String district;
    private String province;
    private String schoolName;
    private String status;

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getProvince() {
        return province;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getStatus() {
        return status;
    }
}
