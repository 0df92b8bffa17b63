/*
 * Runs the grid-style home screen: a set of bound tiles, each routed through one click handler. On
 * every resume a logged-in user's profile and unread-message state are fetched again. The profile
 * arrives as raw JSON, is parsed into the bean field and posted on the default EventBus;
 * onViewClicked later reads bean to choose each tile's target screen by identity, class and school
 * data. initData shows the older-version notice, then the update notice, then the account-binding
 * check. That check opens at most one binding screen per account type, or stores the returned
 * tokens.
 */
package com.priberex.app.tms.android.home.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eduhdsdk.tools.Tools;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.campus.CampusActivity;
import com.priberex.app.tms.android.entity.CheckBinderInfo;
import com.priberex.app.tms.android.entity.PersonalBean;
import com.priberex.app.tms.android.home.entity.IndexPageBean;
import com.priberex.app.tms.android.home.message.ui.MessageListActivity;
import com.priberex.app.tms.android.login.BinderOtherUserActivity;
import com.priberex.app.tms.android.login.LoginActivity2;
import com.priberex.app.tms.android.mine.MineActivity;
import com.priberex.app.tms.android.mine.MyResActivity2;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.homework.ui.ChinaClassActivity;
import com.priberex.app.tms.android.sduty.homework.ui.HomeWorkActivity2;
import com.priberex.app.tms.android.sduty.homework.ui.HomeWorkNoVIPActivity;
import com.priberex.app.tms.android.sduty.homework.ui.OutClassActivity;
import com.priberex.app.tms.android.sduty.homework.ui.StudyGardenActivity;
import com.priberex.app.tms.android.sduty.homework.ui.TimeTableActivity;
import com.priberex.app.tms.android.sduty.learningContent.ui.StudyOrIntegralActivity;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.HideNavBarUtil;
import com.priberex.app.tms.android.utils.SharedPreUtils;
import com.priberex.app.tms.android.utils.UpdateManager;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.web.CommonWebViewActivity;
import com.priberex.app.tms.android.web.TitleWebViewActivity2;
import com.priberex.app.tms.android.web.TitleWebViewActivity3;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeActivity2 extends BaseActivity {

    //退出登录
    public static boolean Loginout = false;
    private Dialog dialog;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means none yet.
     */
    private long firstTime = 0;
    private Stack<Activity> activityStack = new Stack<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_home2;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, not only the first, so coming back from another screen
        // refreshes the profile bean and the message badge. Without a token neither request is
        // sent, and bean keeps any earlier value.
        if(!TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())){
            loadMinePage();
            getMessageState();
        }
        HideNavBarUtil.hideWhenSystemUiVisible(getWindow().getDecorView());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
    }

    /**
     * The latest parsed profile, or null until the first successful load; onViewClicked falls back
     * to defaults while it is null.
     */
    private PersonalBean bean = null;
    private void loadMinePage() {
        // With no network the method returns at once and bean is left as it was.
        if (!Tools.isNetworkAvailable(this)) {
            return;
        }
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getMyPage2().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    // The empty onCompleted and onError replace the subscriber's own handling, so
                    // a failed request changes nothing on screen and leaves bean unchanged.
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result = "";
                        try {
                            // Only an IOException from reading the body is caught. In that case
                            // bean is not reassigned and no event is posted.
                            result = responseBody.string();
                            Gson gson = new Gson();
                            bean = gson.fromJson(result,PersonalBean.class);
                            // The same bean is posted on the default EventBus, so subscribers
                            // elsewhere receive each freshly loaded profile.
                            EventBus.getDefault().post(bean);
                        } catch (IOException e) {
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onBackPressed() {
        // firstTime starts at 0, so the first press always shows the hint. A second press within
        // 2000 ms, for example at 1500 ms, leaves the screen; a later one shows the hint again.
        if (System.currentTimeMillis() - firstTime > 2000) {
            ToastUtils.show("再按一次退出 启明学园");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            firstTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    private boolean hasChecked = false;

    /**
     * 判断帐号是否绑定过了
     */
    private void checkBindInfo() {
        // Binding results are delivered on the main thread, because onNext starts activities.
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().checkBinderInf()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<CheckBinderInfo>() {
                    @Override
                    public void onNext(CheckBinderInfo checkBinderInfo) {
                        // The e-learning branch runs first. If its token is empty it sets
                        // hasChecked and opens BinderOtherUserActivity, which keeps the live
                        // branch from also opening the web binder page.
                        if (checkBinderInfo.isIs_e_learning_account()) {
                            if (TextUtils.isEmpty(checkBinderInfo.getE_learning().getE_learning_token())) {
                                //绑定另外自己的帐号
                                hasChecked = true;
                                BinderOtherUserActivity.start(HomeActivity2.this);
                            } else {
                                //已经绑定过e_learning在线教育
                                SharedPreUtils.getInstance().setString(Consts.USER_E_LEARNNING_TOKEN, checkBinderInfo.getE_learning().getE_learning_token());
                                UserInfoUtil.getInstance().loadInfo();
                            }
                        }
                        if (checkBinderInfo.isIs_living_account()) {
                            if (TextUtils.isEmpty(checkBinderInfo.getLiving().getLiving_token())) {
                                //绑定另外自己的帐号
                                if (!hasChecked) {
                                    CommonWebViewActivity.start(HomeActivity2.this, Consts.mWebUrl + Consts.mUrlBinder);
                                }
                                // hasChecked stays true for the rest of this activity instance;
                                // nothing here resets it.
                                hasChecked = true;
                            } else {
                                //已经绑定过直播帐号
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



    @BindView(R.id.home_message_ll)
    LinearLayout home_message_ll;
    /**
     * The small unread badge that getMessageState shows or hides.
     */
    @BindView(R.id.tv_message_small_read)
    TextView tv_message_small_read;

    private void getMessageState() {
        Map<String,Object> map = new HashMap<>();
        // app_type is sent as the integer 1 in the request map.
        map.put("app_type",1);
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getMessageState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<IndexPageBean>() {
                    @Override
                    public void onNext(IndexPageBean indexPageBean) {
                        // A null response leaves the badge as it was. Otherwise hasMessage shows
                        // the badge (VISIBLE) or removes it from the layout (GONE).
                        if(indexPageBean != null){
                            if(indexPageBean.isHasMessage()){
                                tv_message_small_read.setVisibility(View.VISIBLE);
                            }else{
                                tv_message_small_read.setVisibility(View.GONE);
                            }
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }


    @Override
    protected void initData() {

        // On older Android versions a notice dialog is shown that closes when its image is tapped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            dialog = new Dialog(this, R.style.noTitleDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
            ImageView mImageView = view.findViewById(R.id.mImageView);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(view);
            dialog.show();

        }
        // Without a network the update notice and the binding check are both skipped and only a
        // toast is shown.
        if (Tools.isNetworkAvailable(this)) {
            new UpdateManager(this, HomeActivity2.this).showNoticeDialog();
            if (!TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())){
                //判断之前是否绑定过了
                checkBindInfo();
            }
        } else {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        }
    }

    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HomeActivity2.class);

        if (!(context instanceof Activity))
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(starter);
    }

    private static final int RESULT_CODE_STARTAUDIO = 1;

    @BindView(R.id.home_course_ll)
    LinearLayout home_course_ll;
    @BindView(R.id.home_school_ll)
    LinearLayout home_school_ll;
    @BindView(R.id.home_foreign_ll)
    LinearLayout home_foreign_ll;
    @BindView(R.id.home_task_ll)
    LinearLayout home_task_ll;
    @BindView(R.id.home_info_ll)
    LinearLayout home_info_ll;
    @BindView(R.id.home_resources_ll)
    LinearLayout home_resources_ll;
    @BindView(R.id.home_paradise_ll)
    RelativeLayout home_paradise_ll;
    @BindView(R.id.home_tms_ll)
    LinearLayout home_tms_ll;
    @BindView(R.id.home_evaluation_ll)
    RelativeLayout home_evaluation_ll;
    @BindView(R.id.home_china_ll)
    LinearLayout home_china_ll;
    @BindView(R.id.home_campus_ll)
    RelativeLayout home_campus_ll;

    @OnClick({    R.id.home_tms_ll
            ,R.id.home_course_ll
            ,R.id.home_school_ll
            ,R.id.home_foreign_ll
            ,R.id.home_info_ll
            ,R.id.home_task_ll
            ,R.id.home_china_ll
            ,R.id.home_campus_ll
            ,R.id.home_paradise_ll
            ,R.id.home_evaluation_ll
            ,R.id.home_resources_ll
            ,R.id.home_message_ll
    })
    public void onViewClicked(View view) {
        // These defaults apply while bean is null: empty strings, status 0, classId 0 and identity
        // 6, which the cases below send to HomeWorkNoVIPActivity.
        String className = "";
        String schoolName = "";
        String schoolId = "";
        String cityname = "";
        String countryname = "";
        String provincename = "";
        // The token is read once per click; an empty value means no logged-in user for the cases
        // that check it.
        String token = UserInfoUtil.getInstance().getToken();

        int status = 0;
        int classId = 0;
        int identity = 6;

        if(bean != null){
            className = bean.getClassName();
            identity = bean.getIdentity();
            status = bean.getStatus();
             // classId arrives as a string, so "12" becomes 12 and an empty value keeps 0. A
             // non-numeric value makes parseInt throw NumberFormatException.
             if(!TextUtils.isEmpty(bean.getClassId())){
                 classId = Integer.parseInt(bean.getClassId());
             }
             provincename = bean.getProvince();
             cityname = bean.getCity();
             countryname = bean.getDistrict();
             schoolName = bean.getSchoolName();
             schoolId = bean.getSchoolId();
        }

        // Cases guard login in one of two ways. Some call the base class's isLogin() and return
        // when it fails; others test the token directly and open LoginActivity2. A few cases have
        // no guard at all.
        switch (view.getId()){
            case R.id.home_course_ll:
                if(!isLogin()){
                    return;
                }
                TimeTableActivity.start(this);
                break;
            // Here identity 6 leads to HomeWorkNoVIPActivity, and any other identity opens
            // ChinaClassActivity.
            case R.id.home_china_ll:
                if(TextUtils.isEmpty(token)){
                    LoginActivity2.start(this);
                    return;
                }else if(identity == 6){
                    HomeWorkNoVIPActivity.start(this);
                }else{
                    ChinaClassActivity.start(this);
                }
                break;
            case R.id.home_campus_ll:
                if(!isLogin()){
                    return;
                }
                if (identity == 6) {
                    HomeWorkNoVIPActivity.start(this);
                } else {
                    // CampusActivity gets the class name, identity, parsed classId and status from
                    // bean, or the defaults when bean is null.
                    CampusActivity.start(this,className,identity,classId,status);
                }
                break;
            case R.id.home_school_ll: // 校区
                if (!isLogin()) {
                    return;
                }
                if (identity == 6) {
                    HomeWorkNoVIPActivity.start(this);
                } else {
                    HomeWorkActivity2.start(HomeActivity2.this);
                }
                break;
            case R.id.home_foreign_ll: // 外教
                // This case reads the token again instead of using the local token, with the same
                // outcome.
                if (TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())) {
                    LoginActivity2.start(this);
                    return;
                }
                OutClassActivity.start(HomeActivity2.this);
                break;
            case R.id.home_task_ll: // 任务
                if (TextUtils.isEmpty(token)) {
                    LoginActivity2.start(this);
                    return;
                } else if (identity == 6) {
                    HomeWorkNoVIPActivity.start(this);
                } else {
                    StudyOrIntegralActivity.start(this);
                }

                break;
            // Unlike the other token checks, this one does not return; break ends the method the
            // same way.
            case R.id.home_message_ll:
                if(TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())){
                    LoginActivity2.start(this);
                }else{
                    MessageListActivity.start(this);
                }
                break;
            // My page, learning garden and exam share open without any login check.
            case R.id.home_info_ll: // 我的
                MineActivity.start(HomeActivity2.this);
                break;
            case R.id.home_resources_ll: // 资源
                if (TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())) {
                    LoginActivity2.start(this);
                    return;
                } else {
                    MyResActivity2.start(HomeActivity2.this);
                }
                break;
            case R.id.home_paradise_ll: // 学习园地
                // identity is passed on as is, so 6 is sent when no profile has loaded.
                StudyGardenActivity.start(HomeActivity2.this,identity);
                break;
            case R.id.home_tms_ll:
                TitleWebViewActivity3.start(this,Consts.mWebUrl + "examah5/index.html#/signUpShare");
                break;
            case R.id.home_evaluation_ll:
                if(isLogin()) {
                    // Adding the current milliseconds as t makes the URL different on every open,
                    // for example ...index.html?t=1700000000000.
                    String timeStamp = "" + System.currentTimeMillis();
                    TitleWebViewActivity2.start(this, Consts.mWebUrl + "examah5/index.html?t=" + timeStamp);
                }
                break;
            default:
                break;
        }
    }
}
