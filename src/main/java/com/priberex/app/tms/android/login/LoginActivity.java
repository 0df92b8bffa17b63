/*
 * Handles sign-in by phone and password, then checks whether the account still has to be linked to
 * its e-learning and living accounts. initData first discards any stored session. loginAction
 * validates the input and calls loadData, whose success saves the user, opens HomeActivity and
 * then calls checkBindInfo. checkBindInfo either stores the tokens it receives or opens a binding
 * screen. The title's right-hand text skips login, and the event-bus message CLOSE_LOGIN_ACTIVITY
 * finishes this screen.
 */
package com.priberex.app.tms.android.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eduhdsdk.tools.Tools;
import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.base.TmsApplication;
import com.priberex.app.tms.android.entity.CheckBinderInfo;
import com.priberex.app.tms.android.entity.UserVoModel;
import com.priberex.app.tms.android.home.ui.HomeActivity;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.APPUtils;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.PhoneNumCheckUtils;
import com.priberex.app.tms.android.utils.SharedPreUtils;
import com.priberex.app.tms.android.utils.SystemUtil;
import com.priberex.app.tms.android.utils.UserInfoSaveUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.web.CommonWebViewActivity;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scut.carson_ho.diy_view.SuperEditText;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.phone_num_et)
    SuperEditText mPhoneNumEt;
    @BindView(R.id.key_num_et)
    SuperEditText mKeyNumEt;
    @BindView(R.id.forget_key_tv)
    TextView mForgetKeyTv;
    @BindView(R.id.login_tv)
    Button mLoginTv;
    @BindView(R.id.regeister_key_tv)
    TextView mRegesterTv;
    @BindView(R.id.common_title_right_tv)
    TextView mCommonTitleRightTv;

    /**
     * Intent extra key that carries the isBinder flag from start to initView.
     */
    private static final String IS_BINDER = "IS_BINDER";

    private boolean mIsBind;
    /**
     * Set once a binding screen has been opened, so later checkBindInfo results are ignored and no
     * second screen is launched from them.
     */
    private boolean hasChecked = false;

    public static void start(Context context) {
        //普通跳转
        start(context, false);
    }

    public static void start(Context context, boolean isBinder) {
        Intent starter = new Intent(context, LoginActivity.class);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK also empties that task so login becomes its only
        // screen.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        starter.putExtra(IS_BINDER, isBinder);
        context.startActivity(starter);
    }

    public static void loginOutStart(Context context) {
        // setFlags replaces any existing flags and always clears the task, so after logout the
        // back button cannot return to earlier screens.
        Intent starter = new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            // Falls back to false when the extra is absent.
            mIsBind = getIntent().getBooleanExtra(IS_BINDER, false);
        }


        //跳过登录
        mCommonTitleRightTv.setOnClickListener(v -> {
            HomeActivity.start(LoginActivity.this);
            finish();
        });
        //注册
        mRegesterTv.setOnClickListener(v -> {
            RegisterActivity.start(LoginActivity.this);
        });
    }

    @Override
    protected void initData() {
        // A non-empty token means an earlier session is stored; reaching the login screen wipes
        // it, so the user signs in again from scratch.
        if (!TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())) {
            UserInfoSaveUtils.clearInfo();
        }
    }

    @Override
    public void onMessageEvent(String type) {
        //处理事件总线事件
        if (TextUtils.equals(type, "CLOSE_LOGIN_ACTIVITY")) {
            finish();
        }
    }

    @OnClick(R.id.login_tv)
    public void loginAction() {
        // The phone number is trimmed but the password is not, so spaces in a password are kept
        // exactly as typed.
        String phoneNum = mPhoneNumEt.getText().toString().trim();
        String keyNum = mKeyNumEt.getText().toString();
        // The checks run in order: phone, then password, then network, and the request starts only
        // when all three pass. For example, a valid number with an empty password shows only the
        // password prompt.
        if (TextUtils.isEmpty(phoneNum) || !PhoneNumCheckUtils.isChinaPhoneLegal(phoneNum)) {
            ToastUtils.show("请输入正确的手机号");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        } else if (TextUtils.isEmpty(keyNum)) {
            ToastUtils.show("请输入密码");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        } else {
            // The network is checked after input validation, so an offline user still sees input
            // errors first.
            if (!Tools.isNetworkAvailable(this)) {
                ToastUtils.show("请检查网络设置");
                return;
            }
            // This loading dialog is dismissed in either onNext or onError of loadData.
            showLoadingDialog("登录中");
            loadData(phoneNum, keyNum);
        }
    }

    private void loadData(String phoneNum, String keyNum) {
        // Request body for loginByMobile; deviceId comes from TmsApplication's static field and
        // phoneType is always Android.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phoneNum);
        map.put("password", keyNum);
        map.put("phoneVersion", SystemUtil.getSystemModel());
        map.put("appVersion", APPUtils.getVersionName(this));
        map.put("sysVersion", SystemUtil.getSystemVersion());
        map.put("phoneType", "Android");
        map.put("deviceId", TmsApplication.deviceId);

        // The call runs on an IO thread and delivers its results on the main thread, so the
        // callbacks can touch views and start activities.
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().loginByMobile(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<UserVoModel>() {
                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs NetWorkSubscriber's own error handling before the
                        // dialog is closed.
                        super.onError(e);
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(UserVoModel userVoModel) {
                        //缓存用户信息
                        UserInfoSaveUtils.saveInfo(userVoModel);
                        HomeActivity.start(LoginActivity.this);
                        cancelLoadingDialog();
                        finish();
                        checkBindInfo();
                    }
                });
        // Adds the request to the activity's mCompositeSubscription together with its other
        // subscriptions.
        mCompositeSubscription.add(subscription);

    }

    @OnClick(R.id.forget_key_tv)
    public void forgetAction() {
        ForgetActivity.start(this);
    }

    //检查用户绑定
    private void checkBindInfo() {
        // Runs the binding check on an IO thread and handles the result on the main thread.
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().checkBinderInf()
                .subscribeOn(Schedulers.io())   //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<CheckBinderInfo>() {

                    @Override
                    public void onNext(CheckBinderInfo checkBinderInfo) {
                        if (hasChecked) {
                            return;
                        }
                        // Each account type is handled on its own: an empty token opens that
                        // service's binding screen, while a present token is stored and the user
                        // info is reloaded.
                        if (checkBinderInfo.isIs_e_learning_account()) {
                            if (TextUtils.isEmpty(checkBinderInfo.getE_learning().getE_learning_token())) {
                                hasChecked = true;
                                BinderOtherUserActivity.start(LoginActivity.this);
                            } else {
                                SharedPreUtils.getInstance().setString(Consts.USER_E_LEARNNING_TOKEN, checkBinderInfo.getE_learning().getE_learning_token());
                                UserInfoUtil.getInstance().loadInfo();
                            }
                        }

                        // hasChecked is tested only at the top, so this branch still runs in the
                        // same call even when the e-learning branch has just set it.
                        if (checkBinderInfo.isIs_living_account()) {
                            if (TextUtils.isEmpty(checkBinderInfo.getLiving().getLiving_token())) {
                                hasChecked = true;
                                CommonWebViewActivity.start(LoginActivity.this, Consts.mWebUrl + Consts.mUrlBinder);
                            } else {
                                // The token, company id and living id are stored under separate
                                // keys before loadInfo refreshes the user info.
                                SharedPreUtils.getInstance().setString(Consts.USER_LIVE_TOKEN, checkBinderInfo.getLiving().getLiving_token());
                                SharedPreUtils.getInstance().setString("USER_LIVE_CMP", checkBinderInfo.getLiving().getLiving_cmp_id());
                                SharedPreUtils.getInstance().setString("USER_LIVE_ID", checkBinderInfo.getLiving().getLiving_id());
                                UserInfoUtil.getInstance().loadInfo();
                            }
                        }

                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
