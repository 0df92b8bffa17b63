package com.priberex.app.tms.android.utils;

/**
 * Server addresses and preference keys.
 * <p>
 * Every address comes from one setting, the system property {@code tms.server}: the backend's base
 * URL with a trailing slash (default {@code http://127.0.0.1:8686/}). The values are read once, when
 * this class is first loaded, so the property must be set before that.
 */
public class Consts {

    /** Backend base URL; NetWorkUtils uses it as the Retrofit base URL. */
    public static final String mBaseUrl = System.getProperty("tms.server", "http://127.0.0.1:8686/");

    /** Root of the web pages. Callers append one of the suffixes below, or their own path. */
    public static final String mWebUrl = mBaseUrl + "web/";

    /** Enrollment detail; callers append the kind, "1", "2" or "3". */
    public static final String mUrlEnrollDetail = "enrollDetail/";
    /** Binding of a live-class or e-learning account. */
    public static final String mUrlBinder = "binder";
    /** Resource list. */
    public static final String mUrlRes = "resources";
    /** News list. */
    public static final String mUrlNewsInfo = "news";
    /** One news item; callers append its id. */
    public static final String mUrlNews = "news/";
    /** Banner page; callers append the banner id (or nothing). */
    public static final String mUrlVp = "banner/";
    /** Live classes. */
    public static final String mUrlLive = "live";
    /** Library. */
    public static final String mURLLibrary = "library";
    /** User agreement. */
    public static final String mUrlUserProtocol = "userProtocol";
    /** Kids' English. */
    public static final String mUrlKidEnglish = "kidEnglish";
    /** E-learning. */
    public static final String mUrlELearning = "eLearning";
    /** Privacy policy: a complete URL, opened as it is. */
    public static final String mUrlPolicy = mWebUrl + "privacyPolicy";

    /** WeChat app id sent with payment requests (placeholder). */
    public static final String WXAPPID = "wx0000000000000000";

    // Keys of the values kept through SharedPreUtils.
    public static final String USER_TOKEN = "USER_TOKEN";
    public static final String USER_TYPE = "USER_TYPE";
    public static final String USER_MOBILE = "USER_MOBILE";
    public static final String USER_UUID = "USER_UUID";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_KID_NAME = "USER_KID_NAME";
    public static final String USER_PHOTO = "USER_PHOTO";
    public static final String USER_BITHDAY = "USER_BITHDAY";
    public static final String USER_LIVE_TOKEN = "USER_LIVE_TOKEN";
    public static final String USER_E_LEARNNING_TOKEN = "USER_E_LEARNNING_TOKEN";
    public static final String USER_E_LEARNNING_USER_ID = "USER_E_LEARNNING_USER_ID";
}
