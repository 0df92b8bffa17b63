/*
 * The screen does no setup of its own, and clicks go to onViewClicked, which closes the screen or
 * asks before logging out. On confirm, the log-out request runs on the io scheduler with results
 * on the main thread.
 */
package com.priberex.app.tms.android.mine;

import android.app.AlertDialog;
import android.view.View;

import butterknife.OnClick;

import com.eduhdsdk.tools.Tools;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.login.LoginActivity2;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoSaveUtils;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置 of the "mine" tab: log-out, as MineActivity does it (getLogOut, local data cleared,
 * USER_TYPE_CHANGE posted, login screen on a new task).
 */
public class MoreSettingActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_more_setting;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Both ids are wired in MoreSettingActivity_ViewBinding, which routes them here. Any other id
     * is ignored.
     */
    @OnClick({R.id.back, R.id.mLoginout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mLoginout:
                loginout("是否退出登录？");
                break;
            default:
                break;
        }
    }

    /**
     * Only the positive button logs out. Cancel, or a dialog dismissed another way, leaves the
     * user logged in.
     */
    private void loginout(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage(message);
        // The dialog is closed before the request starts, so it is gone whatever the network does.
        builder.setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
            getLogOut();
        });
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * The server is told first, while the token is still stored (it goes with the request); the
     * local log-out follows whatever the answer. Offline, only the local log-out happens.
     */
    private void getLogOut() {
        if (!Tools.isNetworkAvailable(this)) {
            clearAndLogin();
            return;
        }
        // Results are observed on the main thread because clearAndLogin starts an activity and
        // finishes this one.
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getLogOut()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    // The response body is ignored; only completion or failure leads on.
                    @Override
                    public void onNext(ResponseBody body) {

                    }

                    @Override
                    public void onCompleted() {
                        clearAndLogin();
                    }

                    @Override
                    public void onError(Throwable e) {
                        clearAndLogin();
                    }
                });
        // Added to the inherited mCompositeSubscription, so it is tracked with the activity's
        // other requests.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Stored data is cleared before USER_TYPE_CHANGE is posted and the login screen is started, so
     * both come after the local log-out.
     */
    private void clearAndLogin() {
        UserInfoSaveUtils.clearInfo();
        EventBus.getDefault().post("USER_TYPE_CHANGE");
        LoginActivity2.loginOutStart(this);
        finish();
    }
}
