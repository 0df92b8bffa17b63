/*
 * Getter-only holder for one address. An unset address reads as id 0, with each text field null.
 */
package com.priberex.app.tms.android.mine.Integralmall.entity;

/**
 * The shipping address of the user.
 */
public class ShoppingAdressBean {
    private int id;
    private String receiverAddress;
    private String receiverMobile;
    private String receiverName;
    private String receiverProvince;

    public int getId() {
        return id;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverProvince() {
        return receiverProvince;
    }
}
