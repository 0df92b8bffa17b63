package com.priberex.app.tms.android.home.message.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of messages.
 */
public class MessagesListBean {
    private List<MessagesBean> messages;

    public List<MessagesBean> getMessages() {
        return messages;
    }

    /**
     * One message. Serializable because it travels in an Intent. isRead is 0 until it has been
     * opened; type 1 is a system message.
     */
    public static class MessagesBean implements Serializable {
        private int id;
        private int isRead;
        private String message;
        private String pushTime;
        private String title;
        private int type;

        public int getId() {
            return id;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getMessage() {
            return message;
        }

        public String getPushTime() {
            return pushTime;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }
}
