/*
 * Holds one chapter entry, with the chapter name as a String and the id, book id, URL, attachment
 * name and remark as Object. Values pass through getter and setter pairs without change.
 */
package com.priberex.app.tms.android.entity;

public class ResListBean<T> {


    /**
     * chapterId : null
     * bookId : null
     * chapterName : Padrino
     * chapterUrl : null
     * attachName : null
     * remark : null
     */

    private Object chapterId;
    /**
     * The Object fields receive whatever the data holds (null in the sample notes), so check the
     * type before casting a chapter or book id.
     */
    private Object bookId;
    private String chapterName;
    private Object chapterUrl;
    private Object attachName;
    private Object remark;

    public Object getChapterId() {
        return chapterId;
    }

    public void setChapterId(Object chapterId) {
        this.chapterId = chapterId;
    }

    public Object getBookId() {
        return bookId;
    }

    public void setBookId(Object bookId) {
        this.bookId = bookId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public Object getChapterUrl() {
        return chapterUrl;
    }

    public void setChapterUrl(Object chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public Object getAttachName() {
        return attachName;
    }

    public void setAttachName(Object attachName) {
        this.attachName = attachName;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }
}
