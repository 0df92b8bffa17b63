/*
 * Hosts the tabbed home screen. initView builds a four-tab BottomBar that swaps fragments inside
 * the home_fragment container. initData then, in order, shows a notice dialog on older Android
 * versions, asks for runtime permissions, and, when the network is up, shows the update notice
 * and, for a logged-in user, checks whether the e-learning and live accounts are bound. Each
 * binding result either opens one binding screen or stores the returned tokens and reloads the
 * user info. Back presses need a second press within two seconds to leave.
 */
package com.priberex.app.tms.android.home.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.eduhdsdk.tools.Tools;
import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.Foreign.ForeignSelectFragment;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.CheckBinderInfo;
import com.priberex.app.tms.android.fragment.HomeTestFragment;
import com.priberex.app.tms.android.fragment.WebViewFragment;
import com.priberex.app.tms.android.login.BinderOtherUserActivity;
import com.priberex.app.tms.android.mine.MineFragment;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.ui.StudyFragment;
import com.priberex.app.tms.android.utils.ActivityUtils;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.SharedPreUtils;
import com.priberex.app.tms.android.utils.UpdateManager;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.view.BottomBar;
import com.priberex.app.tms.android.web.CommonWebViewActivity;

import java.util.Stack;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.home_fragment)
    FrameLayout mHomeFragment;

    private WebViewFragment mWebViewFragment;

    private BottomBar bottomBar;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means none yet.
     */
    private long firstTime = 0;

    //退出登录
    public static boolean Loginout = false;


    private Dialog dialog;
    /**
     * Tracks whether checkBindInfo has already opened a binding screen.
     */
    private Stack<Activity> activityStack = new Stack<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {

        bottomBar = findViewById(R.id.bottom_bar);

        initBottomBar(bottomBar);
    }

    /**
     * 初始化底部导航栏
     */
    private BottomBar initBottomBar(BottomBar bar) {
        // Tabs appear in the order they are added, and setFirstChecked(0) selects the first one,
        // HomeTestFragment, at start. The two colours are for the unselected and selected tab
        // titles.
        bar.setContainer(R.id.home_fragment)
                .setTitleBeforeAndAfterColor("#999999", "#ff5d5e")
                .setFirstChecked(0)
                .addItem(HomeTestFragment.class, "首页", R.drawable.home_normal, R.drawable.home_select)
                .addItem(StudyFragment.class, "校园", R.drawable.study_normal, R.drawable.study_select)
                .addItem(ForeignSelectFragment.class, "外教", R.drawable.foreign_normal, R.drawable.foreign_select)
                .addItem(MineFragment.class, "我的", R.drawable.mine_normal, R.drawable.mine_select)
                .build();
        return bar;
    }

    private void openLibrary() {
        // The web fragment takes the same home_fragment container the bottom bar uses, so it
        // replaces whichever tab fragment is shown there.
        mWebViewFragment = WebViewFragment.newInstance(Consts.mWebUrl + Consts.mURLLibrary);
        ActivityUtils.replaceFragmentToActivity(getSupportFragmentManager(),
                mWebViewFragment, R.id.home_fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The notice dialog exists only on older Android versions and may already be closed by a
        // tap, so both checks are needed before dismissing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
    }
    @Override
    public void onBackPressed() {
        // firstTime starts at 0, so the first press always shows the hint. For example, a hint at
        // t=10000 followed by a press at 11500 (1500 ms later) exits, while a press at 12500 shows
        // the hint again and restarts the window.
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
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because onNext starts activities and reads UI state.
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().checkBinderInf()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<CheckBinderInfo>() {
                    @Override
                    public void onNext(CheckBinderInfo checkBinderInfo) {
                        // The e-learning check runs before the live check, so an unbound
                        // e-learning account wins. It sets hasChecked and opens
                        // BinderOtherUserActivity, which stops the live branch from also opening
                        // the web binder page.
                        if (checkBinderInfo.isIs_e_learning_account()) {
                            if (TextUtils.isEmpty(checkBinderInfo.getE_learning().getE_learning_token())) {
                                //绑定另外自己的帐号
                                hasChecked = true;
                                BinderOtherUserActivity.start(HomeActivity.this);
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
                                    CommonWebViewActivity.start(HomeActivity.this, Consts.mWebUrl + Consts.mUrlBinder);
                                }
                                // hasChecked is set even when the page was not opened, and nothing
                                // in this class sets it back to false.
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
        // The subscription is added to the base class's mCompositeSubscription along with the
        // activity's other requests.
        mCompositeSubscription.add(subscription);
    }

    @Override
    protected void initData() {

        // Below API 25 the layout_tishi notice is shown on every initData call; tapping its image
        // dismisses it, and onDestroy dismisses it if still showing.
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

        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request code is 123. The grant results come back through
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS}, 123);
        }

        // With no network, both the update notice and the binding check are skipped and only a
        // toast is shown.
        if (Tools.isNetworkAvailable(this)) {
            new UpdateManager(this, HomeActivity.this).showNoticeDialog();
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
     * Starting an activity from a context that is not an Activity (such as an application context)
     * needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HomeActivity.class);

        if (!(context instanceof Activity))
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(starter);
    }

    private static final int RESULT_CODE_STARTAUDIO = 1;

}
