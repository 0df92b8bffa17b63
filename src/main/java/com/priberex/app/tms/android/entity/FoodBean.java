/*
 * Wraps a list of menu entries. Each MenuListBean describes one meal slot with a long date value,
 * a formatted date string, a label string and a list of item names. The outer class only exposes
 * the list, and all content lives in the nested entries. Several of those entries' fields are
 * Object and show null in the sample notes.
 */
package com.priberex.app.tms.android.entity;

import java.util.List;

public class FoodBean {


    private List<MenuListBean> menuList;

    public List<MenuListBean> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuListBean> menuList) {
        this.menuList = menuList;
    }

    /**
     * Declared static, so list elements can be created without an outer FoodBean instance.
     */
    public static class MenuListBean {
        /**
         * mId : null
         * mName : null
         * mDate : 1533708000000
         * mSchoolId : null
         * mCreateTime : null
         * menuBegintime : null
         * menuEndtime : null
         * pkDate : 2018-08-08
         * menuBeginmin : 早餐
         * nameList : ["蛋糕","香蕉","12312"]
         */

        private Object mId;
        /**
         * Object fields accept whatever value the data carries (null in the sample), so check the
         * type before use.
         */
        private Object mName;
        /**
         * Kept as long because the 13-digit sample value exceeds the int maximum of 2147483647, so
         * an int field would overflow.
         */
        private long mDate;
        private Object mSchoolId;
        private Object mCreateTime;
        private Object menuBegintime;
        private Object menuEndtime;
        /**
         * A separate formatted string that is not derived from mDate here; the two are set
         * independently and can disagree.
         */
        private String pkDate;
        private String menuBeginmin;
        /**
         * Item names in response order; null if the key is missing, so check before iterating.
         */
        private List<String> nameList;

        public Object getMId() {
            return mId;
        }

        public void setMId(Object mId) {
            this.mId = mId;
        }

        public Object getMName() {
            return mName;
        }

        public void setMName(Object mName) {
            this.mName = mName;
        }

        public long getMDate() {
            return mDate;
        }

        public void setMDate(long mDate) {
            this.mDate = mDate;
        }

        public Object getMSchoolId() {
            return mSchoolId;
        }

        public void setMSchoolId(Object mSchoolId) {
            this.mSchoolId = mSchoolId;
        }

        public Object getMCreateTime() {
            return mCreateTime;
        }

        public void setMCreateTime(Object mCreateTime) {
            this.mCreateTime = mCreateTime;
        }

        public Object getMenuBegintime() {
            return menuBegintime;
        }

        public void setMenuBegintime(Object menuBegintime) {
            this.menuBegintime = menuBegintime;
        }

        public Object getMenuEndtime() {
            return menuEndtime;
        }

        public void setMenuEndtime(Object menuEndtime) {
            this.menuEndtime = menuEndtime;
        }

        public String getPkDate() {
            return pkDate;
        }

        public void setPkDate(String pkDate) {
            this.pkDate = pkDate;
        }

        public String getMenuBeginmin() {
            return menuBeginmin;
        }

        public void setMenuBeginmin(String menuBeginmin) {
            this.menuBeginmin = menuBeginmin;
        }

        public List<String> getNameList() {
            return nameList;
        }

        public void setNameList(List<String> nameList) {
            this.nameList = nameList;
        }
    }
}
