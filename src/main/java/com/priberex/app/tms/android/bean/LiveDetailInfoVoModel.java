package com.priberex.app.tms.android.bean;

/**
 * Live class detail wrapped in a data object; the room number and watch password inside are what a
 * room join needs.
 */
public class LiveDetailInfoVoModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String roomNumber;
        private String watchPassword;

        public String getRoomNumber() {
            return roomNumber;
        }

        public String getWatchPassword() {
            return watchPassword;
        }
    }
}
