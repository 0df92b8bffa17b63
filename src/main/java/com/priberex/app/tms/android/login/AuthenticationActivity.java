/*
 * Runs a phone verification screen in one of two modes, picked by the "type" extra. In mode 1 the
 * user types the number; in mode 2 the number is passed in and shown masked. Tapping the get-code
 * view checks the number, posts it to sendforgetCode, and on success starts a 60-second countdown
 * that keeps that view unclickable. Tapping the main button opens ChangePwdActivity with the
 * number and the typed code. Both the request and the countdown are added to
 * mCompositeSubscription, and an OK result for request code 1001 closes the screen.
 */
package com.priberex.app.tms.android.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.base.BaseSubscriber;
import com.priberex.app.tms.android.entity.VerifyCodeVoModel;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.HideNavBarUtil;
import com.priberex.app.tms.android.utils.PhoneNumCheckUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AuthenticationActivity extends BaseActivity  {

    @BindView(R.id.a_title_tv)
    TextView a_title_tv;
    @BindView(R.id.a_ll)
    LinearLayout a_ll;
    @BindView(R.id.a_phone_tv)
    TextView a_phone_tv;
    @BindView(R.id.a_back_iv)
    ImageView a_back_iv;
    @BindView(R.id.a_phone_et)
    EditText a_phone_et;
    @BindView(R.id.a_verification_et)
    EditText a_verification_et;
    @BindView(R.id.a_get_tv)
    TextView a_get_tv;
    @BindView(R.id.a_btn)
    Button a_btn;
    private int type=1;
    private String phone;
    private int mVerifycode;

    /**
     * Callers pass type 1 or 2; the phone extra is read only when type is 2.
     */
    public static void start(Context context, int type, String phone) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initView() {
        // After each layout pass, this compares the root view's height with the bottom of the
        // visible frame. A difference of 0 (for example 1920 minus 1920) means nothing covers the
        // window's bottom, so the navigation bar is hidden again.
        a_phone_et.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                //计算键盘的高度
                int heightDifferent = screenHeight - r.bottom;
                if (heightDifferent == 0) {
                    HideNavBarUtil.hideWhenSystemUiVisible(getWindow().getDecorView());
                }
            }
        });
        // Same check as on the phone field, so the bar is hidden again whichever field's layout
        // changes.
        a_verification_et.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                //计算键盘的高度
                int heightDifferent = screenHeight - r.bottom;
                if (heightDifferent == 0) {
                    HideNavBarUtil.hideWhenSystemUiVisible(getWindow().getDecorView());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // A missing extra yields 0, which matches neither branch, so both views keep their layout
        // visibility and sendCodeAction will find an empty number and show the error toast.
        type = getIntent().getIntExtra("type",0);
        if(type==1){
            a_ll.setVisibility(View.GONE);
            a_phone_et.setVisibility(View.VISIBLE);
        }else if(type==2){
            phone = getIntent().getStringExtra("phone");
            a_title_tv.setText("验证身份");
            a_ll.setVisibility(View.VISIBLE);
            a_phone_et.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(phone)){
                // Keeps the first three characters and everything from index 7 on, so 13812345678
                // shows as 138****5678; a non-empty number needs at least 7 characters or
                // substring throws.
                String prefix = phone.substring(0, 3);
                String suffix = phone.substring(7, phone.length());
                a_phone_tv.setText(prefix + "****" + suffix);
            }
        }
    }

    @OnClick({R.id.a_back_iv, R.id.a_get_tv, R.id.a_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.a_back_iv:
                finish();
                break;
            case R.id.a_get_tv:
                sendCodeAction();
                break;
            case R.id.a_btn://变更密码
                String mobile="";
                // Only the typed number in mode 1 is checked with isChinaPhoneLegal; the mode 2
                // number and the verification code are passed on without checks.
                if(type==1){
                    mobile = a_phone_et.getText().toString().trim();
                    if (TextUtils.isEmpty(mobile) || !PhoneNumCheckUtils.isChinaPhoneLegal(mobile)) {
                        ToastUtils.show("请输入正确的手机号");
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                        return;
                    }
                }else if(type==2){
                    mobile = phone;
                }

                ChangePwdActivity.start(this,mobile,a_verification_et.getText().toString().trim());
                break;
        }
    }

    public void sendCodeAction(){
        String phone="";
        if(type==1){
            phone = a_phone_et.getText().toString().trim();
        }else if(type==2){
            phone = this.phone;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入正确的手机号");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }
        if (PhoneNumCheckUtils.isChinaPhoneLegal(phone)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", phone);
            // Disabled before the request so repeated taps send no further codes. A failed
            // request or the countdown's onCompleted makes it clickable again.
            a_get_tv.setClickable(false);
            // The request runs on the io scheduler and its callbacks run on the main thread, so
            // they can update a_get_tv directly.
            Subscription subscribe = NetWorkUtils.getInstance().getInterfaceService().sendforgetCode(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetWorkSubscriber<VerifyCodeVoModel>() {
                        @Override
                        public void onNext(VerifyCodeVoModel verifyCodeVoModel) {
                            // The view stays unclickable here; only the countdown's onCompleted
                            // makes it clickable again.
                            mVerifycode = verifyCodeVoModel.getVerifycode();
                            a_get_tv.setClickable(false);
                            ToastUtils.show("验证码发送成功");
                            timeCount();
                            a_get_tv.setClickable(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Re-enabling on failure lets the user request a code again right
                            // away.
                            super.onError(e);
                            a_get_tv.setClickable(true);
                        }
                    });
            mCompositeSubscription.add(subscribe);
        } else {
            ToastUtils.show("请输入正确的手机号");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }
    }

    //倒计时
    private Boolean mTimeOut = false;
    /**
     * Seconds left in the countdown; timeCount resets it to 60 each time a code is sent.
     */
    private int mTimeSecond = 60;
    private void timeCount() {
        mTimeOut = false;
        mTimeSecond = 60;
        // The takeUntil predicate reads mTimeOut on the interval's thread, while onNext sets it on
        // the main thread, so the stream may complete one tick after the flag turns true.
        Subscription subscribe = Observable.interval(1, TimeUnit.SECONDS)
                .takeUntil(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        return mTimeOut;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Long>() {
                    @Override
                    public void onNext(Long time) {
                        // This guard ignores any tick that arrives after the time-out but before
                        // completion.
                        if (!mTimeOut) {
                            // Starting from 60, the first tick shows 59s; the sixtieth tick
                            // reaches 0 and sets mTimeOut instead of showing 0s.
                            mTimeSecond -= 1;
                            if (mTimeSecond <= 0) {
                                mTimeOut = true;
                            } else {
                                a_get_tv.setText(mTimeSecond + "s");
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Runs only when takeUntil ends the stream, and restores the label and
                        // clickability.
                        a_get_tv.setText("获取验证码");
                        a_get_tv.setClickable(true);
                    }
                });
        mCompositeSubscription.add(subscribe);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result is ignored and the screen stays open.
        if(requestCode==1001&&resultCode== Activity.RESULT_OK){
            finish();
        }
    }
}
