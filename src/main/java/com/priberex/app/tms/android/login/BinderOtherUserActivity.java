/*
 * Links an E-Learning account. bindingAction requires a non-empty account and password and posts
 * them, with the stored mobile number, to binderELearning. On success it stores the returned token
 * and user id, sets USER_TYPE to 2, posts "USER_TYPE_CHANGE" on the default EventBus, reloads user
 * info, then opens HomeActivity and closes. In the title bar, the left icon only closes the
 * screen, and the right text opens HomeActivity without binding.
 */
package com.priberex.app.tms.android.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.BindELearningVoModel;
import com.priberex.app.tms.android.home.ui.HomeActivity;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.SharedPreUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BinderOtherUserActivity extends BaseActivity {


    @BindView(R.id.common_title_left_iv)
    ImageView mCommonTitleLeftIv;
    @BindView(R.id.common_title_title_tv)
    TextView mCommonTitleTitleTv;
    @BindView(R.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    @BindView(R.id.e_learning_et)
    EditText mELearningEt;
    @BindView(R.id.binding_e_learning_tv)
    TextView mBindingELearningTv;
    @BindView(R.id.e_learning_key_ed)
    EditText mELearningKeyEd;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because starting an
     * activity from a non-activity context needs a new task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BinderOtherUserActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_binder_other_user;
    }

    @Override
    protected void initView() {
        mCommonTitleLeftIv.setImageResource(R.drawable.icon_back_a);
        mCommonTitleLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCommonTitleTitleTv.setText("绑定账号");
        mCommonTitleRightTv.setText("跳过");
        mCommonTitleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping writes nothing to preferences, so the stored user type is left as it
                // was.
                startActivity(new Intent(BinderOtherUserActivity.this, HomeActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.binding_e_learning_tv)
    public void bindingAction(){
        String e_learningStr = mELearningEt.getText().toString().trim();
        // The password is not trimmed, unlike the account, so it is sent as typed, and a password
        // of only spaces passes the empty check.
        String key = mELearningKeyEd.getText().toString();
        if (TextUtils.isEmpty(e_learningStr)) {
            ToastUtils.show("请输入E-Learning账号");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }

        if (TextUtils.isEmpty(key)) {
            ToastUtils.show("请输入密码");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("elearningAccount", e_learningStr);
        params.put("mobile", UserInfoUtil.getInstance().getMobile());
        params.put("elearningAccountPassword", key);
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().binderELearning( params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<BindELearningVoModel>() {

                    @Override
                    public void onNext(BindELearningVoModel response) {
                        // The new token, user id and type are written before the event is posted
                        // and before loadInfo runs.
                        SharedPreUtils.getInstance().setString(Consts.USER_E_LEARNNING_TOKEN,response.getE_learning_token());
                        SharedPreUtils.getInstance().setString(Consts.USER_E_LEARNNING_USER_ID,response.getE_learning_userid());
                        SharedPreUtils.getInstance().setInt(Consts.USER_TYPE,2);
                        EventBus.getDefault().post("USER_TYPE_CHANGE");
                        UserInfoUtil.getInstance().loadInfo();
                        // There is no onError override, so a failed request gets only
                        // NetWorkSubscriber's default handling and the screen stays open for
                        // another try.
                        HomeActivity.start(BinderOtherUserActivity.this);
                        finish();
                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
