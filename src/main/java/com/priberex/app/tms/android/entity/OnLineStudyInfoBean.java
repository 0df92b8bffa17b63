/*
 * Describes one online study item: an id, course name and level, three status ints, four linked
 * ids, a creation time and several names. The music, word and cartoon ids sit beside name fields,
 * but the names are Object and are not filled from the ids here. Values pass unchanged through
 * getter and setter pairs.
 */
package com.priberex.app.tms.android.entity;

public class OnLineStudyInfoBean {


    /**
     * pbStatus : 0
     * carStatus : 1
     * wrodStatus : 1
     * id : 29   ID
     * courseName : 140
     * level : 1  等级
     * content : {}
     * orderNo : {}  订单编号
     * pbId : 0
     * cartoonId : 0
     * wordId : 0
     * musicId : 0
     * createTime : 1533618848779
     * musicName : {}
     * wordName : {}
     * cartoonName : {}
     * pictureName : string
     */

    private int pbStatus;
    /**
     * The three status fields are plain ints; the sample notes show 0 and 1, but no range is
     * enforced.
     */
    private int carStatus;
    private int wrodStatus;
    private int id;
    /**
     * A String even though the sample value is numeric, so compare it as text.
     */
    private String courseName;
    private int level;
    private Object content;
    private Object orderNo;
    /**
     * The ids are primitive ints, so a missing value reads as 0 rather than null.
     */
    private int pbId;
    private int cartoonId;
    private int wordId;
    private int musicId;
    /**
     * A long, because the 13-digit sample value would overflow the int maximum of 2147483647.
     */
    private long createTime;
    /**
     * The name fields are Object because the sample carries empty objects for them, so check the
     * runtime type before casting.
     */
    private Object musicName;
    private Object wordName;
    private Object cartoonName;
    private String pictureName;

    public int getPbStatus() {
        return pbStatus;
    }

    public void setPbStatus(int pbStatus) {
        this.pbStatus = pbStatus;
    }

    public int getCarStatus() {
        return carStatus;
    }

    public void setCarStatus(int carStatus) {
        this.carStatus = carStatus;
    }

    public int getWrodStatus() {
        return wrodStatus;
    }

    public void setWrodStatus(int wrodStatus) {
        this.wrodStatus = wrodStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public Object getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(Object orderNo) {
        this.orderNo = orderNo;
    }

    public int getPbId() {
        return pbId;
    }

    public void setPbId(int pbId) {
        this.pbId = pbId;
    }

    public int getCartoonId() {
        return cartoonId;
    }

    public void setCartoonId(int cartoonId) {
        this.cartoonId = cartoonId;
    }

    public int getWordId() {
        return wordId;
    }

    public void setWordId(int wordId) {
        this.wordId = wordId;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Object getMusicName() {
        return musicName;
    }

    public void setMusicName(Object musicName) {
        this.musicName = musicName;
    }

    public Object getWordName() {
        return wordName;
    }

    public void setWordName(Object wordName) {
        this.wordName = wordName;
    }

    public Object getCartoonName() {
        return cartoonName;
    }

    public void setCartoonName(Object cartoonName) {
        this.cartoonName = cartoonName;
    }

    public String getPictureName() {
        return pictureName;
    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }
}
