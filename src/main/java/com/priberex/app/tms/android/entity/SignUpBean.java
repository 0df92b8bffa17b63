package com.priberex.app.tms.android.entity;

/**
 * State of the school application. signType 0 means an application to school signName is waiting.
 */
public class SignUpBean {
    private String signName;
    private int signType;

    public String getSignName() {
        return signName;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }
}
