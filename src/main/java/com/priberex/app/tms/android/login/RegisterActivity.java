/*
 * Validates the form on the main thread and runs both requests on an io thread, with results
 * handled back on the main thread and each subscription added to mCompositeSubscription. The send
 * button carries the shared state: sendCodeAction makes it unclickable, and either a failed
 * request or the end of the countdown that a successful one starts makes it clickable again.
 * mTimeOut and mTimeSecond belong to that countdown and are reset each time it starts. Registering
 * checks phone, code, password and confirmation in that order and stops at the first failure with
 * a centred toast.
 */
package com.priberex.app.tms.android.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.base.BaseSubscriber;
import com.priberex.app.tms.android.entity.UserVoModel;
import com.priberex.app.tms.android.entity.VerifyCodeVoModel;
import com.priberex.app.tms.android.home.ui.HomeActivity;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.PhoneNumCheckUtils;
import com.priberex.app.tms.android.utils.UserInfoSaveUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registers a mobile number: a code is sent to it (sendVerifyCode), then the number, the code and
 * a password go to register. The answer is the new account, which is saved and logged in like
 * LoginActivity does.
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.phone_num_et)
    EditText mPhoneNumEt;
    @BindView(R.id.send_code_tv)
    TextView mSendCodeTv;
    @BindView(R.id.code_num_et)
    EditText mCodeNumEt;
    @BindView(R.id.key_num_et)
    EditText mKeyNumEt;
    @BindView(R.id.sure_key_num_et)
    EditText mSureKeyNumEt;
    @BindView(R.id.register_tv)
    Button mRegisterTv;

    /** What the code request answered; the code itself comes by text message and register checks it. */
    private int mVerifycode;
    /**
     * Set by the countdown when it reaches zero; the takeUntil predicate reads it to end the
     * interval.
     */
    private boolean mTimeOut = false;
    /**
     * Seconds left, shown on the send button.
     */
    private int mTimeSecond = 60;

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mKeyNumEt.setHint("请输入6-16位密码");
        mSureKeyNumEt.setHint("请确认密码");
    }

    @OnClick(R.id.back)
    public void backAction() {
        finish();
    }

    @OnClick(R.id.send_code_tv)
    public void sendCodeAction() {
        String phoneNum = mPhoneNumEt.getText().toString().trim();
        // Input is trimmed first, so a number made only of spaces counts as empty and never
        // reaches isChinaPhoneLegal.
        if (TextUtils.isEmpty(phoneNum) || !PhoneNumCheckUtils.isChinaPhoneLegal(phoneNum)) {
            ToastUtils.show("请输入正确的手机号");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phoneNum);

        // Not clickable again until the request fails or the countdown ends.
        mSendCodeTv.setClickable(false);
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().sendVerifyCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<VerifyCodeVoModel>() {
                    @Override
                    public void onNext(VerifyCodeVoModel verifyCodeVoModel) {
                        mVerifycode = verifyCodeVoModel.getVerifycode();
                        ToastUtils.show("验证码发送成功");
                        // The countdown starts only after the server accepts, so a failed send
                        // leaves no running timer.
                        timeCount();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs NetWorkSubscriber's own handling first; then the
                        // button is freed so the user can try again.
                        super.onError(e);
                        mSendCodeTv.setClickable(true);
                    }
                });
        // Held in the activity's composite together with its other subscriptions, so they can be
        // cancelled together.
        mCompositeSubscription.add(subscription);
    }

    /**
     * 60 s countdown on the send button; it says 获取验证码 and is clickable again at the end.
     */
    private void timeCount() {
        // Both are reset so a second countdown starts fresh after an earlier one ended with
        // mTimeOut true.
        mTimeOut = false;
        mTimeSecond = 60;
        // takeUntil lets each tick through and completes after the first tick for which mTimeOut
        // is already true; onCompleted then restores the button.
        Subscription subscription = Observable.interval(1, TimeUnit.SECONDS).takeUntil(aLong -> mTimeOut)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // From 60, the first tick shows 59s and the 59th shows 1s; the 60th
                        // reaches 0 and ends the count instead of showing 0s.
                        mTimeSecond--;
                        if (mTimeSecond <= 0) {
                            mTimeOut = true;
                        } else {
                            mSendCodeTv.setText(mTimeSecond + "s");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Restores the label and the clickability that sendCodeAction took away.
                        mSendCodeTv.setText("获取验证码");
                        mSendCodeTv.setClickable(true);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @OnClick(R.id.register_tv)
    public void registerAction() {
        String phoneNum = mPhoneNumEt.getText().toString().trim();
        String codeNum = mCodeNumEt.getText().toString().trim();
        String keyNum = mKeyNumEt.getText().toString().trim();
        String sureKeyNum = mSureKeyNumEt.getText().toString().trim();
        // Checks run in form order, and each returns early, so only the first problem is reported.
        if (TextUtils.isEmpty(phoneNum) || !PhoneNumCheckUtils.isChinaPhoneLegal(phoneNum)) {
            ToastUtils.show("请输入正确的手机号");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }
        if (TextUtils.isEmpty(codeNum)) {
            ToastUtils.show("请输入正确的验证码");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }
        // checkPwd decides the format; the hint set in initData asks for 6 to 16 characters.
        if (TextUtils.isEmpty(keyNum) || !PhoneNumCheckUtils.checkPwd(keyNum)) {
            ToastUtils.show("请输入正确格式的密码");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }
        // Both texts are trimmed, so spaces around either password are ignored; since keyNum is
        // already non-empty, an empty confirmation fails here.
        if (!TextUtils.equals(sureKeyNum, keyNum)) {
            ToastUtils.show("两次密码不一致");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phoneNum);
        map.put("verifyCode", codeNum);
        map.put("password", keyNum);

        // The dialog is closed on both paths, in onError and at the start of onNext.
        showLoadingDialog("注册中");
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().register(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<UserVoModel>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(UserVoModel userVoModel) {
                        cancelLoadingDialog();
                        ToastUtils.show("注册成功");
                        //缓存用户信息
                        UserInfoSaveUtils.saveInfo(userVoModel);
                        HomeActivity.start(RegisterActivity.this);
                        // The login screen that opened this one closes as well.
                        EventBus.getDefault().post("CLOSE_LOGIN_ACTIVITY");
                        finish();
                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
