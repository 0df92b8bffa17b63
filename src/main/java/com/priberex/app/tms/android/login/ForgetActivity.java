/*
 * Resets a forgotten password on one screen. sendCodeAction() validates the phone number and asks
 * the server for a verification code, then timeCount() locks the send button behind a 60-second
 * countdown. registerAction() validates number, code and the new password typed twice, posts them,
 * and on success opens the login screen and closes. Requests and the timer run through RxJava,
 * working off the main thread and updating views on it. The send button's clickable flag is
 * cleared before a code request and restored only on error or when the countdown completes, which
 * keeps requests and countdowns from overlapping.
 */
package com.priberex.app.tms.android.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.base.BaseSubscriber;
import com.priberex.app.tms.android.entity.UserVoModel;
import com.priberex.app.tms.android.entity.VerifyCodeVoModel;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.PhoneNumCheckUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import scut.carson_ho.diy_view.SuperEditText;

public class ForgetActivity extends BaseActivity {

    @BindView(R.id.phone_num_et)
    SuperEditText mPhoneNumEt;
    @BindView(R.id.send_code_tv)
    TextView mSendCodeTv;
    @BindView(R.id.code_num_et)
    EditText mCodeNumEt;
    @BindView(R.id.key_num_et)
    SuperEditText mKeyNumEt;
    @BindView(R.id.sure_key_num_et)
    SuperEditText mSureKeyNumEt;
    @BindView(R.id.register_tv)
    Button mRegisterTv;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    /**
     * Code value copied from the send-code response; registerAction() submits what the user typed
     * instead.
     */
    private int mVerifycode;

    /**
     * Set when the countdown reaches zero; the timer's takeUntil predicate reads it to end the
     * stream.
     */
    private Boolean mTimeOut = false;
    /**
     * Seconds left on the countdown, reset to 60 each time timeCount() starts.
     */
    private int mTimeSecond = 60;

    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mKeyNumEt.setHint("请输入6-12位密码");
        mSureKeyNumEt.setHint("请确认新密码");
    }

    @OnClick(R.id.send_code_tv)
    public void sendCodeAction() {
        final String phoneNum = mPhoneNumEt.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum) || !PhoneNumCheckUtils.isChinaPhoneLegal(phoneNum)) {
            ToastUtils.show("请输入正确的手机号");
            ToastUtils.setGravity(Gravity.CENTER,0,0);
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phoneNum);

        // Disabled before the request so repeated taps cannot ask for a second code while one is
        // in flight. onError re-enables it, and success leaves it disabled for the countdown.
        mSendCodeTv.setClickable(false);
        Subscription subscribe = NetWorkUtils.getInstance().getInterfaceService().sendforgetCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<VerifyCodeVoModel>() {
                    @Override
                    public void onNext(VerifyCodeVoModel verifyCodeVoModel) {
                        mVerifycode = verifyCodeVoModel.getVerifycode();
                        mSendCodeTv.setClickable(false);
                        ToastUtils.show("验证码发送成功");
                        // The countdown's onCompleted, not this handler, re-enables the button.
                        timeCount();
                        mSendCodeTv.setClickable(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mSendCodeTv.setClickable(true);
                    }
                });
        mCompositeSubscription.add(subscribe);
    }

    private void timeCount() {
        // 每次重新发送验证码时重新开始倒计时
        mTimeOut = false;
        mTimeSecond = 60;
        // interval emits 0, 1, 2 and so on once per second. takeUntil passes each tick on and
        // completes the stream once its predicate sees mTimeOut true, which triggers onCompleted
        // below.
        Subscription subscribe = Observable.interval(1, TimeUnit.SECONDS).takeUntil(new Func1<Long, Boolean>() {
            @Override
            public Boolean call(Long aLong) {
                return mTimeOut;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // Ticks that still arrive after mTimeOut is set are ignored. Trace from
                        // 60: tick 1 shows 59s, tick 59 shows 1s, and tick 60 takes the count to 0
                        // and sets the flag instead of showing 0s.
                        if (!mTimeOut) {
                            mTimeSecond--;
                            if (mTimeSecond <= 0) {
                                mTimeOut = true;
                            } else {
                                mSendCodeTv.setText(mTimeSecond + "s");

                            }
                        }

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Runs once the stream ends, restoring the label and allowing a new code
                        // request.
                        mSendCodeTv.setText("获取验证码");
                        mSendCodeTv.setClickable(true);
                    }
                });
        mCompositeSubscription.add(subscribe);
    }

    @OnClick(R.id.register_tv)
    public void registerAction() {

        // 手机号格式是否正确
        final String phoneNum = mPhoneNumEt.getText().toString().trim();
        final String codeNum = mCodeNumEt.getText().toString().trim();
        final String keyNum = mKeyNumEt.getText().toString().trim();
        final String sureKeyNum = mSureKeyNumEt.getText().toString().trim();
        // Checks run in order (phone, code present, password format, confirmation equal to
        // password), and the first failure shows a centred toast and returns.
        if (TextUtils.isEmpty(phoneNum) || !PhoneNumCheckUtils.isChinaPhoneLegal(phoneNum)) {
            ToastUtils.show("请输入正确的手机号");
            ToastUtils.setGravity(Gravity.CENTER,0,0);
            return;
        }

        // 验证码是否填写，对错由服务器校验
        if (TextUtils.isEmpty(codeNum)) {
            ToastUtils.show("请输入正确的验证码");
            ToastUtils.setGravity(Gravity.CENTER,0,0);
            return;
        }

        if (TextUtils.isEmpty(keyNum) || !PhoneNumCheckUtils.checkPwd(keyNum)) {
            ToastUtils.show("请输入正确格式的密码");
            ToastUtils.setGravity(Gravity.CENTER,0,0);
            return;
        }

        // Both values are trimmed, so passwords that differ only in leading or trailing spaces
        // count as equal.
        if (TextUtils.isEmpty(sureKeyNum) || !TextUtils.equals(sureKeyNum, keyNum)) {
            ToastUtils.show("两次密码不一致");
            ToastUtils.setGravity(Gravity.CENTER,0,0);
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phoneNum);
        map.put("verifyCode", codeNum);
        map.put("password", keyNum);

        // On an error onNext never runs; NetWorkSubscriber handles it and the screen stays open
        // with the entered values.
        Subscription subscribe = NetWorkUtils.getInstance().getInterfaceService().forgetKey(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<UserVoModel>() {

                    @Override
                    public void onNext(UserVoModel model) {
                        ToastUtils.show("密码修改成功");
                        ToastUtils.setGravity(Gravity.CENTER,0,0);
                        // Opens the login screen, then closes this one.
                        LoginActivity2.start(ForgetActivity.this);
                        finish();
                    }


                });
        mCompositeSubscription.add(subscribe);

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
