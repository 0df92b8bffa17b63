/*
 * Collects the values needed to join a live class: a booking key, domain, room number, login
 * account and password, nickname, watch password and a key value. All are strings passed unchanged
 * through getter and setter pairs. Nothing here opens a connection or checks that the join fields
 * are present.
 */
package com.priberex.app.tms.android.entity;

public class LiveDetailInfoVoModel {

    /**-- bookedclassid		预约主键*/
    private String bookedclassid;
    /**-- domain				直播中心域名（加入时需要）*/
    private String domain;
    /**-- roomNumber			直播课堂号（加入时需要）*/
    private String roomNumber;
    /**-- loginAccount			直播中心登录账户（加入时需要）*/
    private String loginAccount;
    /**-- loginPwd			直播中心登录密码（加入时需要）*/
    private String loginPwd;
    /**-- nickName			直播中心登录昵称（加入时需要）*/
    private String nickName;
    /**-- watchPassword		直播中心观看密码（加入时需要）*/
    private String watchPassword;
    /**-- kValue				课堂秘钥（自动获取key使用）*/
    private String kValue;

    public String getBookedclassid() {
        return bookedclassid;
    }

    public void setBookedclassid(String bookedclassid) {
        this.bookedclassid = bookedclassid;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getWatchPassword() {
        return watchPassword;
    }

    public void setWatchPassword(String watchPassword) {
        this.watchPassword = watchPassword;
    }

    /**
     * The accessors use KValue, and since its first two letters are uppercase, bean introspection
     * keeps the property name as KValue while the field is kValue.
     */
    public String getKValue() {
        return kValue;
    }

    public void setKValue(String kValue) {
        this.kValue = kValue;
    }
}
