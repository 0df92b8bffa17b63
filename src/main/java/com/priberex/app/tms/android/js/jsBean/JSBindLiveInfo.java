/*
 * Holds the three strings living_token, living_id and living_cmp_id as a plain mutable bean, with
 * one getter and one setter per field and nothing checked or derived.
 */
package com.priberex.app.tms.android.js.jsBean;

public class JSBindLiveInfo {
    private String living_token;
    private String living_id;
    private String living_cmp_id;

    public String getLiving_token() {
        return living_token;
    }

    public void setLiving_token(String living_token) {
        this.living_token = living_token;
    }

    public String getLiving_id() {
        return living_id;
    }

    public void setLiving_id(String living_id) {
        this.living_id = living_id;
    }

    public String getLiving_cmp_id() {
        return living_cmp_id;
    }

    public void setLiving_cmp_id(String living_cmp_id) {
        this.living_cmp_id = living_cmp_id;
    }
}
