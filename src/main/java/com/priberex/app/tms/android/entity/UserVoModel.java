/*
 * Carries one user's profile and session values as mutable fields with a plain getter and setter
 * each, and implements Serializable so an instance can be written and restored with Java
 * serialization. No field is transient, so token, pushUuid and e_learning_token travel with every
 * serialized copy. Getters return values unchanged, null for any String never set.
 */
package com.priberex.app.tms.android.entity;

import java.io.Serializable;

/**
 * Every field is a String or an int, so serializing an instance cannot fail on a field's type.
 */
public class UserVoModel implements Serializable {

    private String bithday;
    private String headimg;
    private String uuid;
    /**
     * userId and identity are primitive ints, so an unset value reads as 0, not null.
     */
    private int userId;
    private String mobile;
    private String token;
    private String pushUuid;
    private String e_learning_token;
    private String e_learning_userid;
    /**
     * Stored as a bare int; this class gives no meaning to any particular value.
     */
    private int identity;
    private String fbId;
    private String kidName;
    private String fbNumber;
    private String username;

    public String getBithday() {
        return bithday;
    }

    public void setBithday(String bithday) {
        this.bithday = bithday;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getE_learning_token() {
        return e_learning_token;
    }

    public void setE_learning_token(String e_learning_token) {
        this.e_learning_token = e_learning_token;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPushUuid() {
        return pushUuid;
    }

    public void setPushUuid(String pushUuid) {
        this.pushUuid = pushUuid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getE_learning_userid() {
        return e_learning_userid;
    }

    public void setE_learning_userid(String e_learning_userid) {
        this.e_learning_userid = e_learning_userid;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getFbId() {
        return fbId;
    }

    public void setFbId(String fbId) {
        this.fbId = fbId;
    }

    public String getKidName() {
        return kidName;
    }

    public void setKidName(String kidName) {
        this.kidName = kidName;
    }

    public String getFbNumber() {
        return fbNumber;
    }

    public void setFbNumber(String fbNumber) {
        this.fbNumber = fbNumber;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
