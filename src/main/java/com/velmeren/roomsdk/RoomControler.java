package com.velmeren.roomsdk;

/**
 * Room features switched on by the room's "chairmancontrol" text, a row of '0'/'1' flags.
 */
public class RoomControler {
    public static String chairmanControl = "";

    /**
     * Flag 0: the company's own trophies (the room's "trophy" list) are used.
     */
    public static boolean isCustomTrophy() {
        return flag(0);
    }

    /**
     * Flag 1: a shared video stays open, paused, when it ends.
     */
    public static boolean isNotCloseVideoPlayer() {
        return flag(1);
    }

    private static boolean flag(int index) {
        return chairmanControl != null && chairmanControl.length() > index && chairmanControl.charAt(index) == '1';
    }
}
