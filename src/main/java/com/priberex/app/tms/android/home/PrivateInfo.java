/*
 * Holds public static string constants for an app id, a secret id, a secret key, a token and two
 * more app ids.
 */
package com.priberex.app.tms.android.home;

public class PrivateInfo {
    public static final String appId     = "YOUR_APP_ID";
    public static final String secretId  = "YOUR_SECRET_ID";
    public static final String secretKey = "YOUR_SECRET_KEY";

    public static final String token     = "";

    public static final String soeAppId = "";
    public static final String hcmAppId = "";
}
