/*
 * Sets a new password for a mobile number whose verification code was obtained earlier. start()
 * passes the number and code as intent extras, initView() reads them back, and a tap on the button
 * validates the typed password and posts all three values to the server. On a successful response
 * the screen returns RESULT_OK to the activity that launched it for a result, then closes. A
 * layout listener re-hides the navigation bar whenever the soft keyboard is dismissed.
 */
package com.priberex.app.tms.android.login;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.eduhdsdk.tools.Tools;
import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.HideNavBarUtil;
import com.priberex.app.tms.android.utils.PhoneNumCheckUtils;

import java.util.HashMap;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePwdActivity extends BaseActivity {
    /**
     * Read from the launching intent in initView(); null if the extra was never set, and sent to
     * the server as it is.
     */
    private String mobile;
    private String verifyCode;

    /**
     * The context must be a BaseActivity, otherwise the cast below throws ClassCastException; the
     * caller receives the outcome in onActivityResult under request code 1001.
     */
    public static void start(Context context, String mobile, String verifyCode) {
        Intent intent = new Intent(context, ChangePwdActivity.class);
        intent.putExtra("mobile",mobile);
        intent.putExtra("verifyCode",verifyCode);
        ((BaseActivity) context).startActivityForResult(intent, 1001);

    }
    @Override
    protected int getContentView() {
        return R.layout.activity_changepwd;
    }

    @Override
    protected void initView() {
        mobile = getIntent().getStringExtra("mobile");
        verifyCode = getIntent().getStringExtra("verifyCode");
        // Fires on every layout pass of the window, including those caused by the keyboard opening
        // and closing.
        change_pwd_et.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // Distance from the visible frame's bottom to the root view's bottom. With a
                // 1920-pixel root and the keyboard hidden, the frame ends at 1920 and the
                // difference is 0. An open keyboard pulls the bottom up, say to 1100, giving 820
                // and leaving the bar alone.
                int heightDiff = getWindow().getDecorView().getRootView().getHeight() - r.bottom;

                // 软键盘收起时重新隐藏导航栏
                if (heightDiff == 0) {
                    HideNavBarUtil.hideWhenSystemUiVisible(getWindow().getDecorView());
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @BindView(R.id.change_back_iv)
    ImageView change_back_iv;
    @BindView(R.id.change_pwd_et)
    EditText change_pwd_et;
    @BindView(R.id.change_btn)
    Button change_btn;

    @OnClick({R.id.change_back_iv, R.id.change_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_back_iv:
                finish();
                break;
            case R.id.change_btn:
                registerAction();
                break;
        }
    }

    /**
     * Checks run in order and the first failure shows a centred toast and returns, so nothing is
     * sent without network or with a password that checkPwd rejects.
     */
    public void registerAction() {
        // 没有网络时提示检查网络设置
        if (!Tools.isNetworkAvailable(this)) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER,0,0);
            return;
        }

        // 密码格式是否正确
        final String pwd = change_pwd_et.getText().toString().trim();
        if (TextUtils.isEmpty(pwd) || !PhoneNumCheckUtils.checkPwd(pwd)) {
            ToastUtils.show("请输入正确格式的密码");
            ToastUtils.setGravity(Gravity.CENTER,0,0);
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("verifyCode", verifyCode);
        map.put("password", pwd);

        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where touching views and finishing is allowed; errors go to NetWorkSubscriber's own
        // handling.
        Subscription subscribe = NetWorkUtils.getInstance().getInterfaceService().forgetKey2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        ToastUtils.show("密码修改成功");
                        ToastUtils.setGravity(Gravity.CENTER,0,0);
                        // Set before finish() so the caller sees RESULT_OK; a press on the back
                        // icon finishes without setting it, which reports RESULT_CANCELED.
                        setResult(RESULT_OK);
                        finish();
                    }


                });
        // Added to the composite inherited from BaseActivity, which holds this screen's
        // subscriptions.
        mCompositeSubscription.add(subscribe);

    }
}
