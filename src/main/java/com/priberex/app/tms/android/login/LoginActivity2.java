/*
 * Runs the phone login screen with two modes, one-time code or password, chosen by two tabs that
 * swap the visible input row and set loginType. A tap on the login button checks the phone number,
 * and then loginAction sends either the code request (loadData) or the password request
 * (loadData2). Each request posts device details with the credentials, saves the returned user,
 * opens the home screen and finishes. checkBindInfo then fetches linked account tokens, storing
 * each one or opening a binding screen. Requesting a code starts a 60-second countdown on the code
 * button, and every network or timer subscription goes into the base class's
 * mCompositeSubscription.
 */
package com.priberex.app.tms.android.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eduhdsdk.tools.Tools;
import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.base.BaseSubscriber;
import com.priberex.app.tms.android.base.TmsApplication;
import com.priberex.app.tms.android.entity.CheckBinderInfo;
import com.priberex.app.tms.android.entity.UserVoModel;
import com.priberex.app.tms.android.entity.VerifyCodeVoModel;
import com.priberex.app.tms.android.home.ui.HomeActivity2;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.APPUtils;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.HideNavBarUtil;
import com.priberex.app.tms.android.utils.PhoneNumCheckUtils;
import com.priberex.app.tms.android.utils.SharedPreUtils;
import com.priberex.app.tms.android.utils.SystemUtil;
import com.priberex.app.tms.android.utils.UserInfoSaveUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.web.CommonWebViewActivity;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Views are injected by LoginActivity2_ViewBinding, and every tap on the six clickable views
 * arrives in onViewClicked.
 */
public class LoginActivity2 extends BaseActivity {

    /**
     * Intent extra key written by start and read into mIsBind by initView.
     */
    private static final String IS_BINDER = "IS_BINDER";// 是否进入mIsBinder 界面
    private boolean mIsBind; //是否进入绑定账号界面
    @BindView(R.id.login_close_iv)
    ImageView login_close_iv;
    @BindView(R.id.login_verification_tv)
    TextView login_verification_tv;
    @BindView(R.id.login_phone_et)
    EditText login_phone_et;
    @BindView(R.id.login_verification_rt)
    RelativeLayout login_verification_rt;
    @BindView(R.id.login_get_tv)
    TextView login_get_tv;
    @BindView(R.id.login_verification_et)
    EditText login_verification_et;
    @BindView(R.id.login_pwd_tv)
    TextView login_pwd_tv;
    @BindView(R.id.login_pwd_rl)
    RelativeLayout login_pwd_rl;
    @BindView(R.id.login_pwd_et)
    EditText login_pwd_et;
    @BindView(R.id.login_forget_tv)
    TextView login_forget_tv;
    @BindView(R.id.login_btn)
    Button login_btn;


    /**
     * Chooses the request in loginAction: true sends the code request through loadData, false the
     * password request through loadData2. Only the two tabs in onViewClicked change it.
     */
    private boolean loginType = true;       // true验证码登录      false 密码登录

    /**
     * Set by the countdown when it reaches zero. The takeUntil in timeCount reads it to end the
     * tick stream, and timeCount resets it to false before each new countdown.
     */
    private Boolean mTimeOut = false;     //是否已经超时
    /**
     * Seconds left on the code button; timeCount resets it to 60 and each tick lowers it by one.
     */
    private int mTimeSecond = 60;       //验证码读秒
    /**
     * Holds the code value from a successful send response and stays -1 until one arrives.
     */
    private int mVerifycode = -1;       //保存收到的验证码

    // 静态函数跳转到LoginActivity2
    public static void start(Context context) {
        // Opens the plain login screen by passing false for the bind flag.
        start(context, false);
    }

    public static void start(Context context, boolean isBinder) {
        Intent intent = new Intent(context, LoginActivity2.class);
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK also drops the existing task stack, so the login
        // screen becomes its root.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.putExtra(IS_BINDER, isBinder);
        context.startActivity(intent);
    }

    public static void loginOutStart(Context context) {
        // Unlike start, this sets both flags even when called from an Activity, so the screens
        // left in the task are removed and back cannot return to them.
        context.startActivity(new Intent(context, LoginActivity2.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login2;
    }

    @Override
    protected void initView() {

        // The flag falls back to false when the extra is absent.
        if (getIntent() != null) {
            mIsBind = getIntent().getBooleanExtra(IS_BINDER, false);
        }


        // The screen opens in code mode: code tab highlighted and password row hidden, matching
        // loginType's initial true.
        login_verification_tv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        login_pwd_tv.setTextColor(getResources().getColor(R.color.hint_text_color));
        login_pwd_rl.setVisibility(View.GONE);


        /**
         * 全屏后弹出键盘退出全屏的问题
         */
        login_phone_et.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // On each layout pass this compares the visible window frame with the full
                        // root height. With the keyboard open the visible bottom sits above the
                        // root bottom, so a zero difference means the keyboard is closed and the
                        // navigation bar is hidden again. Example: root 1920 and visible bottom
                        // 1920 give 0 and hide the bar; a visible bottom of 1100 gives 820 and
                        // leaves it alone.
                        Rect r = new Rect();
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                        int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                        // r.bottom是键盘显示之后能够得到的最底部的值
                        int heightDifference = screenHeight - r.bottom;

                        if (heightDifference == 0) {
                            HideNavBarUtil.hideWhenSystemUiVisible(getWindow().getDecorView());
                        }
                    }
                });

        // Same keyboard check as the phone field's listener, registered on the code field.
        login_verification_et.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                        int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                        // r.bottom是键盘显示之后能够得到的最底部的值
                        int heightDifference = screenHeight - r.bottom;

                        if (heightDifference == 0) {
                            HideNavBarUtil.hideWhenSystemUiVisible(getWindow().getDecorView());
                        }
                    }
                });

        // Same keyboard check again, registered on the password field.
        login_pwd_et.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                        int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                        // r.bottom是键盘显示之后能够得到的最底部的值
                        int heightDifference = screenHeight - r.bottom;

                        if (heightDifference == 0) {
                            HideNavBarUtil.hideWhenSystemUiVisible(getWindow().getDecorView());
                        }
                    }
                });
    }

    @Override
    protected void initData() {

        // Reaching this screen with a stored token clears the saved user info, so an earlier
        // session does not carry over into the login screen.
        if (!TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())) {
            UserInfoSaveUtils.clearInfo();
        }

    }

    @Override
    public void onMessageEvent(String event) {
        // Another screen can close this one by posting the string event CLOSE_LOGIN_ACTIVITY; any
        // other string is ignored.
        if (TextUtils.equals(event, "CLOSE_LOGIN_ACTIVITY")) {
            finish();
        }
    }

    @OnClick({R.id.login_close_iv, R.id.login_pwd_tv, R.id.login_verification_tv, R.id.login_btn, R.id.login_forget_tv, R.id.login_get_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_close_iv://关闭
                finish();
                break;
            case R.id.login_pwd_tv://密码登录
                // Switching to password mode hides the code row, shows the password row and swaps
                // the tab colours. Text already typed in the hidden row is kept.
                login_verification_rt.setVisibility(View.GONE);
                login_pwd_rl.setVisibility(View.VISIBLE);
                loginType = false;
                login_verification_tv.setTextColor(getResources().getColor(R.color.hint_text_color));
                login_pwd_tv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                break;
            case R.id.login_verification_tv://验证码登录
                // Reverse of the password tab, restoring the initial code-mode state set in
                // initView.
                login_pwd_rl.setVisibility(View.GONE);
                login_verification_rt.setVisibility(View.VISIBLE);
                loginType = true;
                login_verification_tv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                login_pwd_tv.setTextColor(getResources().getColor(R.color.hint_text_color));
                break;
            case R.id.login_btn:
                loginAction();
                break;
            case R.id.login_forget_tv:
                forgetAction();
                break;
            case R.id.login_get_tv:
                //获取验证码
                sendCodeAction();
                break;
        }
    }

    public void loginAction() {
        // Phone and code are trimmed, but the password is taken as typed, so leading or trailing
        // spaces count as part of it.
        String phone = login_phone_et.getText().toString().trim();
        String pwd = login_pwd_et.getText().toString();
        String code = login_verification_et.getText().toString().trim();
        // Both modes require a phone that passes the China number check; an empty field is
        // rejected before that check runs.
        if (TextUtils.isEmpty(phone) || !PhoneNumCheckUtils.isChinaPhoneLegal(phone)) {
            ToastUtils.show("请输入正确的手机号");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }
        // Only password mode rejects an empty second field; in code mode the code text is passed
        // on as entered.
        if (!loginType) {
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.show("请输入密码");
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                return;
            }
        }

        if (Tools.isNetworkAvailable(this)) {
            // The dialog shown here is closed by cancelLoadingDialog in the chosen request's
            // onNext or onError.
            showLoadingDialog("登录中");
            if (loginType) {
                loadData(phone, code);
            } else {
                loadData2(phone, pwd);
            }
        } else {
            ToastUtils.show("请检查网络设置");
        }
    }

    private void loadData(String phone, String code) {
        if (!Tools.isNetworkAvailable(LoginActivity2.this)) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }
        // Request body for the code login: the credentials plus device model, app version, OS
        // version, a fixed platform name and the application's device id.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("verifyCode", code);
        map.put("phoneVersion", SystemUtil.getSystemModel());
        map.put("appVersion", APPUtils.getVersionName(this));
        map.put("sysVersion", SystemUtil.getSystemVersion());
        map.put("phoneType", "Android");
        map.put("deviceId", TmsApplication.deviceId);
        // The button stays disabled while the request runs, so another tap cannot send a duplicate
        // login. Only onError enables it again, because success closes the screen.
        login_btn.setEnabled(false);
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().loginCode(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetWorkSubscriber<UserVoModel>() {
            @Override
            public void onError(Throwable e) {
                // The NetWorkSubscriber error handling runs first, and then the button and dialog
                // are restored.
                super.onError(e);
                login_btn.setEnabled(true);
                cancelLoadingDialog();
            }

            @Override
            public void onNext(UserVoModel model) {
                UserInfoSaveUtils.saveInfo(model);
                HomeActivity2.start(LoginActivity2.this);
                cancelLoadingDialog();
                finish();
                // finish only schedules the close, so this call still sends its request, and its
                // result can open a binding screen after the home screen has started.
                checkBindInfo();

            }
        });
        mCompositeSubscription.add(subscription);
    }

    private void loadData2(String phone, String pwd) {
        if (!Tools.isNetworkAvailable(this)) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }
        // Same flow as loadData, but this sends the password field and calls the password login
        // endpoint.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("password", pwd);
        map.put("phoneVersion", SystemUtil.getSystemModel());
        map.put("appVersion", APPUtils.getVersionName(this));
        map.put("sysVersion", SystemUtil.getSystemVersion());
        map.put("phoneType", "Android");
        map.put("deviceId", TmsApplication.deviceId);
        login_btn.setEnabled(false);
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().loginByMobile2(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetWorkSubscriber<UserVoModel>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                login_btn.setEnabled(true);
                cancelLoadingDialog();
            }

            @Override
            public void onNext(UserVoModel model) {
                UserInfoSaveUtils.saveInfo(model);
                HomeActivity2.start(LoginActivity2.this);
                cancelLoadingDialog();
                finish();
                checkBindInfo();
            }
        });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 忘记密码
     */
    public void forgetAction() {

        AuthenticationActivity.start(this, 1, "");

    }

    /**
     * Set once a binding screen has been opened. The living branch checks it, so when both
     * accounts lack tokens only one binding screen opens, and later onNext calls return at once.
     * Example: with both tokens empty, the e-learning branch sets it and starts
     * BinderOtherUserActivity; the living branch then sees true and skips the web view.
     */
    private boolean hasChecked = false;//判断用来避免两个账号都未绑定的时候绑定界面跳多次
    private void checkBindInfo() {

        // Without a network the check is skipped without a message: no token is stored and no
        // binding screen opens.
        if (!Tools.isNetworkAvailable(this)) {
            return;
        }

        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().checkBinderInf().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetWorkSubscriber<CheckBinderInfo>() {
            @Override
            public void onNext(CheckBinderInfo info) {
                if (hasChecked) {
                    return;
                }
                // For each account type flagged in the response, an empty token leads to a binding
                // screen. A present token is saved to preferences and followed by a reload of the
                // user info.
                if (info.isIs_e_learning_account()) {
                    if (TextUtils.isEmpty(info.getE_learning().getE_learning_token())) {
                        hasChecked = true;
                        BinderOtherUserActivity.start(LoginActivity2.this);
                    } else {
                        SharedPreUtils.getInstance().setString(Consts.USER_E_LEARNNING_TOKEN, info.getE_learning().getE_learning_token());
                        UserInfoUtil.getInstance().loadInfo();
                    }
                }
                if (info.isIs_living_account()) {
                    if (TextUtils.isEmpty(info.getLiving().getLiving_token())) {
                        if (!hasChecked) {
                            CommonWebViewActivity.start(LoginActivity2.this, Consts.mWebUrl + Consts.mUrlBinder);
                        }
                        hasChecked = true;
                    } else {
                        SharedPreUtils.getInstance().setString(Consts.USER_LIVE_TOKEN, info.getLiving().getLiving_token());
                        SharedPreUtils.getInstance().setString("USER_LIVE_CMP", info.getLiving().getLiving_cmp_id());
                        SharedPreUtils.getInstance().setString("USER_LIVE_ID", info.getLiving().getLiving_id());
                        UserInfoUtil.getInstance().loadInfo();
                    }
                }
            }
        });
        mCompositeSubscription.add(subscription);
    }

    public void sendCodeAction() {
        if (!Tools.isNetworkAvailable(this)) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }
        // The phone is validated only after the network test, using the same rule as loginAction.
        String phone = login_phone_et.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !PhoneNumCheckUtils.isChinaPhoneLegal(phone)) {
            ToastUtils.show("请输入正确的手机号");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // Made unclickable before the request to block repeat sends. onError restores it, while
        // success leaves it off until the countdown completes.
        login_get_tv.setClickable(false);
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().sendverifyCodeAdd(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetWorkSubscriber<VerifyCodeVoModel>() {
            @Override
            public void onNext(VerifyCodeVoModel model) {
                mVerifycode = model.getVerifycode();
                login_get_tv.setClickable(false);//不能再次点击
                ToastUtils.show("验证码发送成功");
                timeCount();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                login_get_tv.setClickable(true);
            }
        });
        mCompositeSubscription.add(subscription);
    }

    //读秒
    private void timeCount() {
        // 每次发送验证码都重新开始读秒
        mTimeOut = false;
        mTimeSecond = 60;
        // interval ticks once a second. takeUntil passes each tick on and completes the stream on
        // the first tick that sees mTimeOut true, after which onCompleted restores the label and
        // clickability.
        Subscription subscription = Observable.interval(1, TimeUnit.SECONDS).takeUntil(aLong -> mTimeOut).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<Long>() {
            @Override
            public void onNext(Long count) {
                // takeUntil only sees mTimeOut on the tick after onNext sets it, so that extra
                // tick still arrives here, and this guard ignores it. Example: ticks 1 to 59 show
                // 59s down to 1s, tick 60 reaches 0 and sets the flag, and tick 61 is ignored and
                // ends the stream.
                if (!mTimeOut) {
                    mTimeSecond--;
                    if (mTimeSecond <= 0) {
                        mTimeOut = true;
                    } else {
                        login_get_tv.setText(mTimeSecond + "s");
                    }
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                login_get_tv.setText("获取验证码");
                login_get_tv.setClickable(true);
            }
        });
        mCompositeSubscription.add(subscription);
    }
}
