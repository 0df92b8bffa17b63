/*
 * Holds one picture entry with its pictureUrl, pictureContent and musicUrl typed as String, plus
 * id, pbId and createTime. Every field has a plain getter and setter. Unlike PictrueBookBean, none
 * of the fields is typed Object, so no cast is needed to read them.
 */
package com.priberex.app.tms.android.home.picturebooks.entity;

public class PictureBean {
    private int id;
    private int pbId;
    private String pictureUrl;
    private String pictureContent;
    private String musicUrl;
    /**
     * Held as long, so values past int's range fit; if never set it stays 0.
     */
    private long createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPbId() {
        return pbId;
    }

    public void setPbId(int pbId) {
        this.pbId = pbId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPictureContent() {
        return pictureContent;
    }

    public void setPictureContent(String pictureContent) {
        this.pictureContent = pictureContent;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
