/*
 * Runs the main screen, where a bottom bar with four tabs swaps fragments into the home_fragment
 * container. When data is first loaded it asks the server for the latest app version and offers an
 * update dialog if that is newer than the installed version name. On each resume with a stored
 * token it asks for binding info, then either stores the returned tokens or opens a binding screen
 * when a token is empty. Both requests run on the io scheduler, deliver on the main thread and are
 * added to mCompositeSubscription from the base class, and leaving the app by back press takes a
 * second press within two seconds.
 */
package com.priberex.app.tms.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.priberex.app.tms.android.Foreign.ForeignFragment;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.CheckBinderInfo;
import com.priberex.app.tms.android.fragment.HomeFragment;
import com.priberex.app.tms.android.fragment.WebViewFragment;
import com.priberex.app.tms.android.login.BinderOtherUserActivity;
import com.priberex.app.tms.android.mine.MineFragment;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.network.UpdateBean;
import com.priberex.app.tms.android.sduty.StudyFragment;
import com.priberex.app.tms.android.utils.APPUtils;
import com.priberex.app.tms.android.utils.ActivityUtils;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.SharedPreUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.view.BottomBar;

import java.util.Stack;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeActivity extends BaseActivity {

    /**
     * Time of the last back press that showed the toast; it starts at 0, so the first press always
     * falls outside the 2000 ms window.
     */
    private long firstTime = 0;

    private BottomBar bottomBar;

    private WebViewFragment mWebViewFragment;

    @BindView(R.id.home_fragment)
    FrameLayout mHomeFragment;

    private Stack<Activity> activityStack = new Stack<>();


    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because starting an
     * activity from any other context needs a new task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        bottomBar = (BottomBar)findViewById(R.id.bottom_bar);
        initBottomBar(bottomBar);
    }

    private void initBottomBar(BottomBar bottomBar) {
        // Items are added in tab order, each with a fragment class, a title and a normal and a
        // selected drawable, and build() comes last, after every item is set.
        bottomBar.setContainer(R.id.home_fragment)
                .setTitleBeforeAndAfterColor("#999999", "#ff5d5e")
                .setFirstChecked(0)
                .addItem(HomeFragment.class, "首页", R.drawable.home_normal, R.drawable.home_select)
                .addItem(StudyFragment.class, "学习", R.drawable.study_normal, R.drawable.study_select)
                .addItem(ForeignFragment.class, "外教", R.drawable.foreign_normal, R.drawable.foreign_select)
                .addItem(MineFragment.class, "我的", R.drawable.mine_normal, R.drawable.mine_select)

                .build();
    }

    @Override
    protected void initData() {
        // The update check is the only request started at load; the binding check waits for
        // onResume.
        getUpdate();
    }


    private void openLibrary() {
        // The page URL is the shared web base URL joined with the library path.
        mWebViewFragment = WebViewFragment.newInstance(Consts.mWebUrl + Consts.mURLLibrary);

        ActivityUtils.replaceFragmentToActivity(getSupportFragmentManager(), mWebViewFragment, R.id.home_fragment);
    }

    public static boolean Loginout = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The binding check runs on every resume, not just once, so it runs again when the user
        // returns from a binding screen, but only while a token is stored.
        if (!TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())) {
            checkBindInfo();
        }
    }

    // Exit only on a second back press within two seconds
    @Override
    public void onBackPressed() {
        // Example: a press at 5000 ms with firstTime 0 gives a gap of 5000, so the toast shows and
        // firstTime becomes 5000; a press at 6500 ms gives a gap of 1500, which is within 2000, so
        // the activity exits.
        if ((System.currentTimeMillis() - firstTime) > 2000) {
            Toast.makeText(this, "再按一次退出 蓝鲸学堂", Toast.LENGTH_SHORT).show();
            firstTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Set to true once a binding screen has been opened; from then on onNext ignores every later
     * response for the life of this activity.
     */
    private boolean hasChecked = false;
    private void checkBindInfo() {
        Subscription subscribe = NetWorkUtils.getInstance()
                .getInterfaceService()
                .checkBinderInf()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<CheckBinderInfo>() {
                    @Override
                    public void onNext(CheckBinderInfo checkBinderInfo) {
                        if(!hasChecked) {
                            if (checkBinderInfo.isIs_e_learning_account()) {
                                // An e-learning account with an empty token opens the binding
                                // screen; otherwise the token is saved and user info is reloaded.
                                if (TextUtils.isEmpty(checkBinderInfo.getE_learning().getE_learning_token())) {
                                    hasChecked = true;
                                    BinderOtherUserActivity.start(HomeActivity.this);
                                } else {
                                    SharedPreUtils.getInstance().setString(Consts.USER_E_LEARNNING_TOKEN, checkBinderInfo.getE_learning().getE_learning_token());
                                    UserInfoUtil.getInstance().loadInfo();
                                }
                            }
                            // This runs apart from the e-learning branch, so a single response can
                            // store both tokens or open both screens.
                            if (checkBinderInfo.isIs_living_account()) {
                                if (TextUtils.isEmpty(checkBinderInfo.getLiving().getLiving_token())) {
                                    hasChecked = true;
                                    CommonWebViewActivity.start(HomeActivity.this, Consts.mWebUrl + Consts.mUrlBinder);
                                } else {
                                    SharedPreUtils.getInstance().setString(Consts.USER_LIVE_TOKEN, checkBinderInfo.getLiving().getLiving_token());
                                    // The company id and the live id are stored under literal
                                    // keys, not Consts keys.
                                    SharedPreUtils.getInstance().setString("USER_LIVE_CMP", checkBinderInfo.getLiving().getLiving_cmp_id());
                                    SharedPreUtils.getInstance().setString("USER_LIVE_ID", checkBinderInfo.getLiving().getLiving_id());
                                    UserInfoUtil.getInstance().loadInfo();
                                }
                            }
                        }
                    }
                });
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Counts down from the top of the stack, so each removal shrinks the stack only past indexes
     * that have already been visited.
     */
    public void removeAll(){
        for (int i = activityStack.size() - 1; i >= 0 ; i--) {
            Activity activity = activityStack.get(i);
            activity.finish();
            activityStack.remove(activity);
        }
    }

    /**
     * The confirm button hands app_url to any app that handles ACTION_VIEW; the cancel button only
     * closes the dialog.
     */
    public void showAppUpdateDialog(final UpdateBean updateBean){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("升级提示");
        builder.setMessage("App有新版本发布，是否升级?");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Uri uri = Uri.parse(updateBean.getApp_url());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void getUpdate(){
        Subscription subscribe = NetWorkUtils.getInstance()
                .getInterfaceService()
                .updateApp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<UpdateBean>() {
                    @Override
                    public void onNext(UpdateBean updateBean) {
                        if(updateBean != null){
                            // Both versions are compared as doubles; for example, a server value
                            // of 1.3 against an installed "1.2" shows the dialog, while equal
                            // values do not.
                            if(updateBean.getApp_version() > Double.parseDouble(APPUtils.getVersionName(HomeActivity.this))){
                                showAppUpdateDialog(updateBean);
                            }
                        }

                    }
                });
        mCompositeSubscription.add(subscribe);
    }
}
