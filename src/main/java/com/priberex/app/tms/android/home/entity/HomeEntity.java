/*
 * Wraps one row of a multi-type home list. itemType tells an adapter built on the imported
 * MultiItemEntity interface which layout the row uses. The row carries a title plus whichever
 * HomeBean lists its kind needs. The seven item_* constants are the values callers pass to
 * setItemType, exposed through static getters. Lists are stored and returned by reference, so
 * later changes to a passed list show up in the row.
 */
package com.priberex.app.tms.android.home.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeEntity implements MultiItemEntity {
    /**
     * Values 0 through 6 are all distinct so each kind can map to its own layout; a new kind needs
     * a value not already used here.
     */
    private static final int item_banner = 0;
    private static final int item_title = 1;
    private static final int item_imageView = 2;
    private static final int item_linear = 3;
    private static final int item_recyclerView = 4;
    private static final int item_showy = 5;
    private static final int item_foreign = 6;


    /**
     * This defaults to 0, which equals item_banner, so a row whose type is never set reads as a
     * banner row.
     */
    private int itemType;

    private String titleName;
    /**
     * Each list field stays null until its setter is called, so readers must check for null on
     * rows that never received that list.
     */
    private List<HomeBean.BannersBean> bannersBeans;
    private List<HomeBean.DailyKnowledgeBean> dailyKnowledgeBeans;
    private List<HomeBean.InfosBean> infosBeans;
    private List<HomeBean.PictureBookBean> pictureBookBeans;
    private List<HomeBean.PublicResourceBean> publicResourceBeans;
    private List<HomeBean.RecomandBean> recomandBeans;
    private List<HomeBean.RecomandsBean> recomandsBeans;
    private List<HomeBean.RecommendResourceBean> recommendResourceBeans;


    /**
     * This returns whatever was last passed to setItemType, with no check that it matches one of
     * the item_* constants.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public List<HomeBean.BannersBean> getBannersBeans() {
        return bannersBeans;
    }

    public void setBannersBeans(List<HomeBean.BannersBean> bannersBeans) {
        this.bannersBeans = bannersBeans;
    }

    public List<HomeBean.DailyKnowledgeBean> getDailyKnowledgeBeans() {
        return dailyKnowledgeBeans;
    }

    public void setDailyKnowledgeBeans(List<HomeBean.DailyKnowledgeBean> dailyKnowledgeBeans) {
        this.dailyKnowledgeBeans = dailyKnowledgeBeans;
    }

    public List<HomeBean.InfosBean> getInfosBeans() {
        return infosBeans;
    }

    public void setInfosBeans(List<HomeBean.InfosBean> infosBeans) {
        this.infosBeans = infosBeans;
    }

    public List<HomeBean.PictureBookBean> getPictureBookBeans() {
        return pictureBookBeans;
    }

    public void setPictureBookBeans(List<HomeBean.PictureBookBean> pictureBookBeans) {
        this.pictureBookBeans = pictureBookBeans;
    }

    public List<HomeBean.PublicResourceBean> getPublicResourceBeans() {
        return publicResourceBeans;
    }

    public void setPublicResourceBeans(List<HomeBean.PublicResourceBean> publicResourceBeans) {
        this.publicResourceBeans = publicResourceBeans;
    }

    public List<HomeBean.RecomandBean> getRecomandBeans() {
        return recomandBeans;
    }

    public void setRecomandBeans(List<HomeBean.RecomandBean> recomandBeans) {
        this.recomandBeans = recomandBeans;
    }

    public List<HomeBean.RecomandsBean> getRecomandsBeans() {
        return recomandsBeans;
    }

    public void setRecomandsBeans(List<HomeBean.RecomandsBean> recomandsBeans) {
        this.recomandsBeans = recomandsBeans;
    }

    public List<HomeBean.RecommendResourceBean> getRecommendResourceBeans() {
        return recommendResourceBeans;
    }

    public void setRecommendResourceBeans(List<HomeBean.RecommendResourceBean> recommendResourceBeans) {
        this.recommendResourceBeans = recommendResourceBeans;
    }

    /**
     * These static getters expose the private constants so other classes can compare against
     * getItemType(); each returns a fixed value, for example getItem_foreign() always returns 6.
     */
    public static int getItem_banner() {
        return item_banner;
    }

    public static int getItem_title() {
        return item_title;
    }

    public static int getItem_imageView() {
        return item_imageView;
    }

    public static int getItem_linear() {
        return item_linear;
    }

    public static int getItem_recyclerView() {
        return item_recyclerView;
    }

    public static int getItem_showy() {
        return item_showy;
    }

    public static int getItem_foreign() {
        return item_foreign;
    }
}
