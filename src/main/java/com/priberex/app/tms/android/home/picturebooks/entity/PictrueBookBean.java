/*
 * Holds one picture-book entry from the list response that PictureBookActivity parses and shows
 * through PictureBookAdapter. Each of the twenty fields has a plain getter and setter, with no
 * checks or conversion.
 */
package com.priberex.app.tms.android.home.picturebooks.entity;

/**
 * Fields the parser never sets keep Java defaults: 0 for int and long, null for String and Object.
 */
public class PictrueBookBean {
    /**
     * PictureBean declares a field of the same name and type.
     */
    private int pbId;
    private String cover;
    private String title;
    private String pbType;
    /**
     * Typed Object, so any value the parser produces is stored without a fixed type. A reader must
     * check the runtime type before casting, because a wrong cast throws ClassCastException. The
     * same holds for parentId, musicUrl, studentId, grade, filePath, userId and
     * pictureBookLogResult.
     */
    private Object pictureUrl;
    private Object pictureContent;
    /**
     * Held as long, so values above int's limit of 2,147,483,647 fit without overflow.
     */
    private long createTime;
    private Object parentId;
    private int pbPage;
    /**
     * An unset int stays 0, so 0 cannot be told apart from a zero that was actually sent; this
     * also applies to pbId, pbPage and clickCount.
     */
    private int status;
    private Object musicUrl;
    private int clickCount;
    private String shareUrl;
    private String shareContent;
    private String shareTitle;
    private Object studentId;
    private Object grade;
    private Object filePath;
    private Object userId;
    private Object pictureBookLogResult;

    public int getPbId() {
        return pbId;
    }

    public void setPbId(int pbId) {
        this.pbId = pbId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPbType() {
        return pbType;
    }

    public void setPbType(String pbType) {
        this.pbType = pbType;
    }

    /**
     * Returns Object, unlike PictureBean.getPictureUrl, which returns String.
     */
    public Object getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(Object pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public Object getPictureContent() {
        return pictureContent;
    }

    public void setPictureContent(Object pictureContent) {
        this.pictureContent = pictureContent;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Object getParentId() {
        return parentId;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
    }

    public int getPbPage() {
        return pbPage;
    }

    public void setPbPage(int pbPage) {
        this.pbPage = pbPage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(Object musicUrl) {
        this.musicUrl = musicUrl;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public Object getStudentId() {
        return studentId;
    }

    public void setStudentId(Object studentId) {
        this.studentId = studentId;
    }

    public Object getGrade() {
        return grade;
    }

    public void setGrade(Object grade) {
        this.grade = grade;
    }

    public Object getFilePath() {
        return filePath;
    }

    public void setFilePath(Object filePath) {
        this.filePath = filePath;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getPictureBookLogResult() {
        return pictureBookLogResult;
    }

    public void setPictureBookLogResult(Object pictureBookLogResult) {
        this.pictureBookLogResult = pictureBookLogResult;
    }

}
