/*
 * Shows a screen for users who are not logged in, and leaves it for OutClassActivity as soon as a
 * login is detected. onResume checks isLoginNoJump on every return to the screen. If a login is
 * found, it opens OutClassActivity and finishes this screen. The back button closes the screen,
 * and the apply button opens LoginActivity2. The contact button shows a confirm dialog that opens
 * the dialer with a fixed number.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.OnClick;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.login.LoginActivity2;
import com.priberex.app.tms.android.utils.HideNavBarUtil;

public class OutClassNotLoginActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_outclass_notlogin;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when the user returns from LoginActivity2, so a login made there
        // sends them straight on. finish keeps this screen from being reached again with Back.
        if(isLoginNoJump()){
            OutClassActivity.start(this);
            finish();
        }
    }

    public static void start(Context context){
        context.startActivity(new Intent(context,OutClassNotLoginActivity.class));
    }

    public void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still places the
        // call, so the app needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @OnClick({R.id.back, R.id.btn_apply,R.id.btn_touch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_apply:
                LoginActivity2.start(this);
                break;
            case R.id.btn_touch:
                setmCall("是否拨打电话？");
                break;
            default:
                break;
        }
    }

    public void setmCall(String con) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage(con);
        // Both buttons call HideNavBarUtil.hideBottomUIMenu on the decor view and then dismiss.
        // Only the positive button starts the dialer first.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callPhone("010-00000000");
                HideNavBarUtil.hideBottomUIMenu(getWindow().getDecorView());
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HideNavBarUtil.hideBottomUIMenu(getWindow().getDecorView());
                dialog.dismiss();
            }
        });
        AlertDialog mAlertDialog = builder.create();
        mAlertDialog.show();
    }
}
