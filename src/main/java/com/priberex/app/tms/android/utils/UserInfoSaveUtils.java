/*
 * Copies the user's profile from a UserVoModel into SharedPreUtils, then has UserInfoUtil reload,
 * so the in-memory singleton matches storage once each method returns. saveInfo is the login path:
 * it writes the most keys, then posts the "USER_LOGIN" EventBus event and calls TmsApplication's
 * XGinit with the uuid. refreshInfo rewrites a smaller set and sends no event. clearInfo blanks
 * the stored keys at logout, writes type 6, sets HomeActivity.Loginout and calls unRegestXG.
 */
package com.priberex.app.tms.android.utils;

import com.priberex.app.tms.android.base.TmsApplication;
import com.priberex.app.tms.android.entity.UserVoModel;
import com.priberex.app.tms.android.home.ui.HomeActivity;

import org.greenrobot.eventbus.EventBus;

public class UserInfoSaveUtils {

    //登陆成功就调用
    public static void saveInfo(UserVoModel userVoModel) {
        SharedPreUtils.getInstance().setString(Consts.USER_BITHDAY, userVoModel.getBithday());
        SharedPreUtils.getInstance().setString(Consts.USER_PHOTO, userVoModel.getHeadimg());
        // An identity of 0 is stored as type 6, the same value clearInfo writes and
        // UserInfoUtil.loadInfo uses as its default. Identity 2, for example, is stored as 2.
        if (userVoModel.getIdentity() == 0) {
            SharedPreUtils.getInstance().setInt(Consts.USER_TYPE, 6);
        } else {
            SharedPreUtils.getInstance().setInt(Consts.USER_TYPE, userVoModel.getIdentity());
        }
        SharedPreUtils.getInstance().setString(Consts.USER_MOBILE, userVoModel.getMobile());
        SharedPreUtils.getInstance().setString(Consts.USER_KID_NAME, userVoModel.getKidName());
        SharedPreUtils.getInstance().setString("",userVoModel.getUserId()+"");
        SharedPreUtils.getInstance().setString(Consts.USER_NAME,userVoModel.getUsername());
        SharedPreUtils.getInstance().setString(Consts.USER_UUID, userVoModel.getUuid());
        SharedPreUtils.getInstance().setString(Consts.USER_TOKEN, userVoModel.getToken());
        SharedPreUtils.getInstance().setString("USER_FEIBO_ID", userVoModel.getFbId());
        SharedPreUtils.getInstance().setString(Consts.USER_E_LEARNNING_TOKEN, userVoModel.getE_learning_token());
        SharedPreUtils.getInstance().setString(Consts.USER_E_LEARNNING_USER_ID, userVoModel.getE_learning_userid());
        SharedPreUtils.getInstance().setString(Consts.USER_BITHDAY, userVoModel.getBithday());
        // Must come after all the writes above, because loadInfo copies storage into memory and
        // would otherwise pick up the old values.
        UserInfoUtil.getInstance().loadInfo();
        //这里是EventBus发送 登陆成功的
        EventBus.getDefault().post("USER_LOGIN");
        // Runs after the login event is posted, using the uuid just stored.
        TmsApplication.sInstance.XGinit(userVoModel.getUuid());

    }

    //刷新用户信息 就调用
    public static void refreshInfo(UserVoModel userVoModel) {
        // Leaves birthday, the USER_FEIBO_ID key and the user id untouched and posts no event, so
        // those keep their login-time values.
        SharedPreUtils.getInstance().setString(Consts.USER_PHOTO, userVoModel.getHeadimg());
        SharedPreUtils.getInstance().setString(Consts.USER_KID_NAME, userVoModel.getKidName());
        if (userVoModel.getIdentity() == 0) {
            SharedPreUtils.getInstance().setInt(Consts.USER_TYPE, 6);
        } else {
            SharedPreUtils.getInstance().setInt(Consts.USER_TYPE, userVoModel.getIdentity());
        }
        SharedPreUtils.getInstance().setString(Consts.USER_MOBILE, userVoModel.getMobile());
        SharedPreUtils.getInstance().setString(Consts.USER_NAME, userVoModel.getUsername());
        SharedPreUtils.getInstance().setString(Consts.USER_UUID, userVoModel.getUuid());
        SharedPreUtils.getInstance().setString(Consts.USER_TOKEN, userVoModel.getToken());
        SharedPreUtils.getInstance().setString(Consts.USER_E_LEARNNING_TOKEN, userVoModel.getE_learning_token());
        SharedPreUtils.getInstance().setString(Consts.USER_E_LEARNNING_USER_ID, userVoModel.getE_learning_userid());
        UserInfoUtil.getInstance().loadInfo();
    }


    //退出
    public synchronized static void clearInfo() {
        SharedPreUtils.getInstance().setString("USER_E_LEARNNING_MEM_ID","");
        SharedPreUtils.getInstance().setString(Consts.USER_E_LEARNNING_USER_ID, "");
        SharedPreUtils.getInstance().setString(Consts.USER_E_LEARNNING_TOKEN,"");
        SharedPreUtils.getInstance().setString(Consts.USER_PHOTO,"");
        SharedPreUtils.getInstance().setString(Consts.USER_KID_NAME,"");
        SharedPreUtils.getInstance().setString(Consts.USER_LIVE_TOKEN,"");
        // Type 6 is the same value used for identity 0 at login and as the loadInfo default.
        SharedPreUtils.getInstance().setInt(Consts.USER_TYPE, 6);
        SharedPreUtils.getInstance().setString(Consts.USER_MOBILE,"");
        SharedPreUtils.getInstance().setString(Consts.USER_NAME,"");
        SharedPreUtils.getInstance().setString(Consts.USER_UUID, "");
        SharedPreUtils.getInstance().setString(Consts.USER_TOKEN, "");
        SharedPreUtils.getInstance().setString("USER_LIVE_ID","");
        SharedPreUtils.getInstance().setString("USER_LIVE_CMP","");
        SharedPreUtils.getInstance().setString(Consts.USER_BITHDAY,"");
        // Reloads after blanking, so every getter of the singleton returns "" and getUserType
        // returns 6.
        UserInfoUtil.getInstance().loadInfo();
        // A static flag read elsewhere to notice that a logout happened.
        HomeActivity.Loginout=true;
        TmsApplication.sInstance.unRegestXG();

    }
}
