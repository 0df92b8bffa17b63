/*
 * Carries the stored user fields out to a web page. It has setters only, so the values are read
 * back solely by reflection, as when the object is turned into JSON.
 */
package com.priberex.app.tms.android.js.jsBean;

/**
 * The stored user data for a web page.
 */
public class JSGetUserInfo {
    private String e_learning_mem_id;
    private String e_learning_userid;
    private String liveToken;
    private String mobile;
    private String photo;
    /**
     * token, liveToken and eLearningToken are separate fields, each filled by its own setter;
     * userType is the only int.
     */
    private String token;
    private String userName;
    private int userType;
    private String uuid;
    private String eLearningToken;

    public void setE_learning_mem_id(String e_learning_mem_id) {
        this.e_learning_mem_id = e_learning_mem_id;
    }

    public void setE_learning_userid(String e_learning_userid) {
        this.e_learning_userid = e_learning_userid;
    }

    public void setLiveToken(String liveToken) {
        this.liveToken = liveToken;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * The setter keeps the field's lower-case e, giving the name seteLearningToken.
     */
    public void seteLearningToken(String eLearningToken) {
        this.eLearningToken = eLearningToken;
    }
}
