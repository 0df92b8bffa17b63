/*
 * Declares the string names used as event payloads: a sender posts one of these values and a
 * receiver's onEvent(String) switches on it, as HomeTestFragment does for the message and
 * user-type events. Every value is spelled exactly like its constant name, so sender and receiver
 * must agree on that exact text. Each is a static final String set from a literal, which makes it
 * a compile-time constant that can be used as a switch case label.
 */
package com.priberex.app.tms.android.event;

/**
 * Holds only static constants and keeps no state.
 */
public class EventBusConsts {


    /**
     * A switch on a String compares with equals. A separately built string with the same text
     * still matches, but one that differs only in letter case does not.
     */
    public static final String USER_LOGIN = "USER_LOGIN";
    public static final String REFRESH_NICK_NAME = "REFRESH_NICK_NAME";
    public static final String REFRESH_USER_INFO = "REFRESH_USER_INFO";
    public static final String REFRESH_USER_PHOTO = "REFRESH_USER_PHOTO";
    public static final String CLEAR_USER_INFO = "CLEAR_USER_INFO";
    public static final String LOGIN_OUT = "LOGIN_OUT";

    /**
     * HomeTestFragment answers this event by setting its static isUserTypeChange flag, which makes
     * each later onResume reload the home data.
     */
    public static final String USER_TYPE_CHANGE = "USER_TYPE_CHANGE";
    //更新进度
    public static final String UPDATE = "UPDATE";
    //打开菜单
    public static final String MENU_OPEN = "MENU_OPEN";
    //关闭登录界面
    public static final String CLOSE_LOGIN_ACTIVITY = "CLOSE_LOGIN_ACTIVITY";
    public static final String MEDIAPAUSE = "MEDIAPAUSE";
    public static final String MYHOMEMEDIAPAUSE = "MYHOMEMEDIAPAUSE";
    //更新教材
    public static final String UPDALESSON = "UPDALESSON";
    //积分商城更新
    public static final String UPDATAUNTEGRALMALL = "UPDATAUNTEGRALMALL";

    //字体库菜单开启事件
    public static final String OPEN_LIBRARY_MENU = "OPEN_LIBRARY_MENU";

    //资源库菜单开启事件
    public static final String OPEN_RES_MENU = "OPEN_RES_MENU";

    //开始录音事件
    public static final String OPEN_RECORD = "OPEN_RECORD";

    //结束录音事件
    public static final String STOP_RECORD = "STOP_RECORD";

    //文件导入完成事件
    public static final String SUCESS_IMPORT = "SUCESS_IMPORT";

    //播放暂停事件
    public static final String PAUSE = "PAUSE";

    //下一节事件
    public static final String LESSONRIGHT = "LESSONRIGHT";
    //上一节事件
    public static final String LESSONLEFT = "LESSONLEFT";

    public static final String FUNFINISH = "FUNFINISH";
    public static final String PAUSET = "PAUSET";
    public static final String PAUSEA = "PAUSEA";
    public static final String PAUSES = "PAUSES";
    public static final String ISSUCCESS = "ISSUCCESS";
    public static final String DATADEMAND = "DATADEMAND";
    public static final String UPDATEMUSIC = "UPDATEMUSIC";
    public static final String BABYSHOWFINISH = "BABYSHOWFINISH";
    public static final String BABYSHOWRELEASE = "BABYSHOWRELEASE";
    public static final String SEND_SUCESS = "SEND_SUCESS";
    public static final String HOMEBABYUPDATELIST = "HOMEBABYUPDATELIST";
    //家庭作业刷新
    public static final String HOMEFOLLOWUPDATE = "HOMEFOLLOWUPDATE";
    public static final String HOMEFOLLOWUPDATELIST = "HOMEFOLLOWUPDATELIST";
    public static final String NOSCROLL = "NOSCROLL";
    public static final String SCROLL = "SCROLL";
    //让a和m已完成离开页面资源消失但是又不能影响其它界面资源功的能消失
    public static final String CLEAR = "CLEAR";
    public static final String UPDATEKET = "UPDATEKET";

    public static final String INTENT = "INTENT";
    /**
     * HomeTestFragment shows its unread-message red dot on this event.
     */
    public static final String SHOW_MESSAGE = "SHOW_MESSAGE";
    /**
     * HomeTestFragment hides its unread-message red dot on this event.
     */
    public static final String CLEAR_MESSAGE = "CLEAR_MESSAGE";

    //支付成功
    public static final String PAY_SUCCESS = "PAY_SUCCESS";
    //支付失败
    public static final String PAY_FAIL = "PAY_FAIL";
    //取消支付
    public static final String PAY_CANCEL = "PAY_CANCEL";
    public static final String LOAD_MESSAGE = "LOAD_MESSAGE";

    //底部导航栏切换
    public static final String SHOW_TITLE = "SHOW_TITLE";
    public static final String HIDDEN_TITLE = "HIDDEN_TITLE";

    //家长端换绑
    public static final String USER_BINDER_ELEARNING = "USER_BINDER_ELEARNING";

    public static final String BAN = "BAN";
    //跳转直播
    public static final String JUMP_TO_LIVE = "JUMP_TO_LIVE";

    public static final String HIDDEN_EVALUATION = "HIDDEN_EVALUATION";

    //支付成功Fragment网络刷新
    public static final String FRAGMENT_RELOAD_WEBVIEW = "FRAGMENT_RELOAD_WEBVIEW";


    public static final String SINGLE_FILE_UPDATA = "SINGLE_FILE_UPDATA";
    public static final String FILES_UPDATA = "FILES_UPDATA";
}
