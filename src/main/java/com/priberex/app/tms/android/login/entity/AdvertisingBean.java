/*
 * Holds one advertising record: an int id plus four iOS and four Android picture strings, each
 * with a plain getter and setter. SplashActivity.loadData receives it from the advertisingMap
 * request and hands getAndroidPicture1 to AdvertisingActivity.
 */
package com.priberex.app.tms.android.login.entity;

public class AdvertisingBean {

    private int id;
    /**
     * iOS picture slots 1 to 4, carried alongside the Android ones in the same record.
     */
    private String iosPicture1;
    private String iosPicture2;
    private String iosPicture3;
    private String iosPicture4;
    /**
     * Android picture slots 1 to 4; the splash flow shows slot 1.
     */
    private String androidPicture1;
    private String androidPicture2;
    private String androidPicture3;
    private String androidPicture4;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIosPicture1() {
        return iosPicture1;
    }

    public void setIosPicture1(String iosPicture1) {
        this.iosPicture1 = iosPicture1;
    }

    public String getIosPicture2() {
        return iosPicture2;
    }

    public void setIosPicture2(String iosPicture2) {
        this.iosPicture2 = iosPicture2;
    }

    public String getIosPicture3() {
        return iosPicture3;
    }

    public void setIosPicture3(String iosPicture3) {
        this.iosPicture3 = iosPicture3;
    }

    public String getIosPicture4() {
        return iosPicture4;
    }

    public void setIosPicture4(String iosPicture4) {
        this.iosPicture4 = iosPicture4;
    }

    public String getAndroidPicture1() {
        return androidPicture1;
    }

    public void setAndroidPicture1(String androidPicture1) {
        this.androidPicture1 = androidPicture1;
    }

    public String getAndroidPicture2() {
        return androidPicture2;
    }

    public void setAndroidPicture2(String androidPicture2) {
        this.androidPicture2 = androidPicture2;
    }

    public String getAndroidPicture3() {
        return androidPicture3;
    }

    public void setAndroidPicture3(String androidPicture3) {
        this.androidPicture3 = androidPicture3;
    }

    public String getAndroidPicture4() {
        return androidPicture4;
    }

    public void setAndroidPicture4(String androidPicture4) {
        this.androidPicture4 = androidPicture4;
    }
}
