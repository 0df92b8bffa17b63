/*
 * Holds lesson counters: buy and study counts plus an isStudy flag as ints, and a remaining amount
 * as a boxed Long.
 */
package com.priberex.app.tms.android.entity;

public class MyLesoonNumberBean {


    /**
     * buyCount : 4  购买课时
     * jfTime : 120   剩余金分
     * studyCount : 0  已经学习的课时数
     * isStudy : 0
     */

    private int buyCount;
    /**
     * A boxed Long, so it is null when unset and unboxing it into a long throws
     * NullPointerException, while the int fields default to 0.
     */
    private Long jfTime;
    private int studyCount;
    private int isStudy;

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public Long getJfTime() {
        return jfTime;
    }

    public void setJfTime(Long jfTime) {
        this.jfTime = jfTime;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public int getIsStudy() {
        return isStudy;
    }

    public void setIsStudy(int isStudy) {
        this.isStudy = isStudy;
    }
}
