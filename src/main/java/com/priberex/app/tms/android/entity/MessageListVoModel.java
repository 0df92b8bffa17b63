package com.priberex.app.tms.android.entity;

import java.util.List;

/**
 * A page of messages.
 */
public class MessageListVoModel {
    private List<MessagesBean> messages;

    public List<MessagesBean> getMessages() {
        return messages;
    }

    /**
     * One message; isRead is 0 until it has been opened, type 1 is a system message.
     */
    public static class MessagesBean {
        private String id;
        private int isRead;
        private String pushTime;
        private String title;
        private int type;

        public String getId() {
            return id;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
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
