/*
 * Holds one int that Gson fills from the JSON key "verify-code", which cannot be a Java
 * identifier.
 */
package com.priberex.app.tms.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyCodeVoModel implements Serializable {

    @SerializedName("verify-code")
    private int verifycode;

    public int getVerifycode() {
        return verifycode;
    }

    public void setVerifycode(int verifycode) {
        this.verifycode = verifycode;
    }
}
