/*
 * Gathers the home page content in one object: five section lists plus the hasMessage flag, each
 * read through a getter and none set here. Each list holds its own nested record type. Headlines
 * reuse LearnBean by extending it with nothing added, so a headline can go wherever a LearnBean is
 * expected. Any list is null when its content was not filled, so callers must check before
 * iterating.
 */
package com.priberex.app.tms.android.home.entity;

import com.priberex.app.tms.android.mine.model.LearnBean;

import java.util.List;

/**
 * Home page content: banners, headlines, picture books, public and recommended resources and
 * whether there are unread messages.
 */
public class HomeBean {
    private List<BannersBean> banners;
    private List<InfosBean> infos;
    private List<PictureBookBean> pictureBook;
    private List<PublicResourceBean> publicResource;
    private List<RecommendResourceBean> recommendResource;
    /**
     * A boolean defaults to false when not filled, so missing data reads as no unread messages.
     */
    private boolean hasMessage;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<InfosBean> getInfos() {
        return infos;
    }

    public List<PictureBookBean> getPictureBook() {
        return pictureBook;
    }

    public List<PublicResourceBean> getPublicResource() {
        return publicResource;
    }

    public List<RecommendResourceBean> getRecommendResource() {
        return recommendResource;
    }

    public boolean isHasMessage() {
        return hasMessage;
    }

    /**
     * One banner; module tells what a tap opens.
     */
    public static class BannersBean {
        private String content;
        private String id;
        /**
         * module is an int code with no constants defined in this class. The id here is text,
         * while the other nested records use int ids.
         */
        private int module;
        private String title;
        private String url;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public int getModule() {
            return module;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class DailyKnowledgeBean {
    }

    /**
     * One headline: the same news article as the learning list's, so it shares that shape.
     */
    public static class InfosBean extends LearnBean {
    }

    /**
     * A picture book entry keyed by pbId, carrying the title and cover shown plus the three share
     * texts and the share address.
     */
    public static class PictureBookBean {
        private String cover;
        private int pbId;
        private String shareContent;
        private String shareTitle;
        private String shareUrl;
        private String title;

        public String getCover() {
            return cover;
        }

        public int getPbId() {
            return pbId;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Unlike RecommendResourceBean, a public resource has no id field, so entries can be told
     * apart only by name or resourceUrl.
     */
    public static class PublicResourceBean {
        private String cover;
        private String name;
        private String resourceUrl;

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }
    }

    public static class RecomandBean {
    }

    public static class RecomandsBean {
    }

    /**
     * A recommended resource has the same fields as a public resource, plus an int id.
     */
    public static class RecommendResourceBean {
        private String cover;
        private int id;
        private String name;
        private String resourceUrl;

        public String getCover() {
            return cover;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }
    }
}
