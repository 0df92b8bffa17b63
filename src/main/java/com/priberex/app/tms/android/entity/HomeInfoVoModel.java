package com.priberex.app.tms.android.entity;

import com.priberex.app.tms.android.mine.model.LearnBean;

import java.util.List;

/**
 * Home page content: banners, headlines, public resources, recommendations and whether there are
 * unread messages.
 */
public class HomeInfoVoModel {
    private List<BannersBean> banners;
    private List<InfosBean> infos;
    private List<PublicResourceBean> publicResource;
    private List<RecomandsBean> recomands;
    private boolean hasMessage;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<InfosBean> getInfos() {
        return infos;
    }

    public List<PublicResourceBean> getPublicResource() {
        return publicResource;
    }

    public List<RecomandsBean> getRecomands() {
        return recomands;
    }

    public boolean isHasMessage() {
        return hasMessage;
    }

    /**
     * One banner picture; its page is opened by id.
     */
    public static class BannersBean {
        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One headline: the same news article as the learning list's, so it shares that shape.
     */
    public static class InfosBean extends LearnBean {
    }

    public static class PublicResourceBean {
        private String cover;
        private String id;
        private String name;

        public String getCover() {
            return cover;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class RecomandsBean {
        private String cover;

        public String getCover() {
            return cover;
        }
    }
}
