package com.priberex.app.tms.android.home.picturebooks.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The pages of one course picture book; success is "success" once every page has a recording.
 */
public class PicturebookDemoBean {
    private List<ListBean> list;
    private String success;

    public List<ListBean> getList() {
        return list;
    }

    public String getSuccess() {
        return success;
    }

    /**
     * One page. Serializable because it travels in a Bundle. Its recording has the same shape as a
     * picture book page recording.
     */
    public static class ListBean implements Serializable {
        private String cover;
        private int id;
        private String musicUrl;
        private PictureBookViewBean.PictureBookResultsBean.PictureBookLogResultBean pictureBookLogResult;
        private String pictureContent;
        private String pictureUrl;
        private String shareTitle;
        private String shareUrl;

        public String getCover() {
            return cover;
        }

        public int getId() {
            return id;
        }

        public String getMusicUrl() {
            return musicUrl;
        }

        public PictureBookViewBean.PictureBookResultsBean.PictureBookLogResultBean getPictureBookLogResult() {
            return pictureBookLogResult;
        }

        public String getPictureContent() {
            return pictureContent;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }
    }
}
