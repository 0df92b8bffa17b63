/*
 * Holds a single integer verify code.
 */
package com.priberex.app.tms.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyCodeVoModel implements Serializable{

    /**
     * Maps the JSON key "verify-code", which is not a legal Java identifier, onto this field for
     * Gson; if the key is absent, the field stays 0.
     */
    @SerializedName("verify-code")
    private int verifycode;

    public int getVerifycode() {
        return verifycode;
    }

    public void setVerifycode(int verifycode) {
        this.verifycode = verifycode;
    }
}
