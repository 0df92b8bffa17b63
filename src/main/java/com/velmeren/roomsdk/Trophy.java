package com.velmeren.roomsdk;

/**
 * A company's own trophy, from the "trophy" list of the room.
 */
public class Trophy {
    public String companyid;
    public String trophyname;
    public String trophyimg;
    public String trophyvoice;
    public String trophyIcon;
    public String trophyeffect;
}
