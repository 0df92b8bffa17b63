// Stand-in for the Umeng share SDK (com.umeng.socialize, not served; sharing needs the WeChat app and
// Umeng's service): the share targets the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
