/*
 * Wraps the detail of one resource in a single nested RescBean, which gives its name, author, id,
 * address and format code. getResc returns null when no resc was filled.
 */
package com.priberex.app.tms.android.home.animation.entity;

/**
 * Detail of one resource.
 */
public class ResDetailVoModel {
    private RescBean resc;

    public RescBean getResc() {
        return resc;
    }

    /**
     * resourceFormat 1 is a video, 2 an audio.
     */
    public static class RescBean {
        private String author;
        private String id;
        private String name;
        /**
         * Values other than 1 and 2 are given no meaning in this class.
         */
        private int resourceFormat;
        private String resourceUrl;

        public String getAuthor() {
            return author;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getResourceFormat() {
            return resourceFormat;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }
    }
}
