package com.priberex.app.tms.android.home.babyshow.model;

import java.io.Serializable;

/**
 * Answer to publishing a show video. Serializable because it travels in a Bundle.
 */
public class BabyshowSaveBean implements Serializable {
    private BabyShowBean babyShow;

    public BabyShowBean getBabyShow() {
        return babyShow;
    }

    /**
     * The published video and how to share it.
     */
    public static class BabyShowBean implements Serializable {
        private String cover;
        private String shareContent;
        private String shareTitle;
        private String shareUrl;

        public String getCover() {
            return cover;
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
    }
}
