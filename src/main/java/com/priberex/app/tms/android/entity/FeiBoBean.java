/*
 * Carries the details for joining a live room: server host and port, room id and password, and the
 * viewer's nickname and uid.
 */
package com.priberex.app.tms.android.entity;

/**
 * Live room entrance: where the room server is and how to join it.
 */
public class FeiBoBean {
    /**
     * Every value sits one level down, so getData() must be read before any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String host;
        /**
         * port is the only int, and all the other join fields are strings.
         */
        private int port;
        private String password;
        private String room_id;
        private String nickname;
        private String uid;

        public String getHost() {
            return host;
        }

        public int getPort() {
            return port;
        }

        public String getPassword() {
            return password;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUid() {
            return uid;
        }
    }
}
