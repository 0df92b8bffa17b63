package com.priberex.app.tms.android.entity;

import java.util.List;

/**
 * A page of school notices.
 */
public class MessageBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One notice; isRead is 0 until it has been opened, createTime is epoch milliseconds.
     */
    public static class ListBean {
        private String content;
        private long createTime;
        private int id;
        private int isRead;
        private String title;

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getTitle() {
            return title;
        }
    }
}
