/*
 * Holds one book record: an int id, a display name, a cover string, a list of nested BookInfoBean
 * entries, and several fields kept as Object. Values pass in and out through getter and setter
 * pairs with no logic. The two constructors build either an empty bean or one with only the name
 * set.
 */
package com.priberex.app.tms.android.entity;

import java.util.List;

public class BookBean {

    /**
     * bookInfoBeanList : []
     * bookId : 361
     * bookName : Brush-up班-Spanish
     * bookGrade : null
     * bookSubclass : null
     * totalNum : null
     * useNum : null
     * unUserNum : null
     * bookChapter : null
     * cover : 封面图片url
     */

    private int bookId;
    private String bookName;
    /**
     * Grade, subclass, the three counts and chapter are Object because the sample data carries
     * null for them, so a caller must check the runtime type before casting.
     */
    private Object bookGrade;
    private Object bookSubclass;
    private Object totalNum;
    private Object useNum;
    private Object unUserNum;
    private Object bookChapter;
    private String cover;
    /**
     * Stays null until setBookInfoBeanList is called or a parser fills it, so check for null
     * before iterating.
     */
    private List<BookInfoBean> bookInfoBeanList;

    public BookBean() {
    }

    /**
     * Sets only the name: bookId stays 0 and every reference field stays null.
     */
    public BookBean(String bookName) {
        this.bookName = bookName;
    }

    public List<BookInfoBean> getBookInfoBeanList() {
        return bookInfoBeanList;
    }

    public void setBookInfoBeanList(List<BookInfoBean> bookInfoBeanList) {
        this.bookInfoBeanList = bookInfoBeanList;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public Object getBookGrade() {
        return bookGrade;
    }

    public void setBookGrade(Object bookGrade) {
        this.bookGrade = bookGrade;
    }

    public Object getBookSubclass() {
        return bookSubclass;
    }

    public void setBookSubclass(Object bookSubclass) {
        this.bookSubclass = bookSubclass;
    }

    public Object getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Object totalNum) {
        this.totalNum = totalNum;
    }

    public Object getUseNum() {
        return useNum;
    }

    public void setUseNum(Object useNum) {
        this.useNum = useNum;
    }

    public Object getUnUserNum() {
        return unUserNum;
    }

    public void setUnUserNum(Object unUserNum) {
        this.unUserNum = unUserNum;
    }

    public Object getBookChapter() {
        return bookChapter;
    }

    public void setBookChapter(Object bookChapter) {
        this.bookChapter = bookChapter;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
