/*
 * Shows an intro screen with a back button, a play button that opens a fixed sample video, and a
 * sign-up button. Sign-up takes two network steps. First, loadIsSign fetches the current status on
 * an IO thread and handles it on the main thread. Only when that status calls for it does sureSign
 * show a confirm dialog, whose OK button runs loadSign.
 */
package com.priberex.app.tms.android.Foreign;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.VideoActivityUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeiboInfoActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mRight)
    ImageView mRight;
    @BindView(R.id.mPlay)
    ImageView mPlay;
    @BindView(R.id.mSign)
    ImageView mSign;
    /**
     * Holds the raw body of the last status response.
     */
    private String dataJson;
    private String json;
    /**
     * Fixed video URL passed to the player screen together with the title shown there.
     */
    private String path = "https://media.example/mp4/media1.mp4";

    public static void start(Context context) {
        Intent intent = new Intent(context, FeiboInfoActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_feibo_info;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        titleName.setText("介绍详情");
    }

    /**
     * All three bound views share this handler, which tells them apart by id.
     */
    @OnClick({R.id.back, R.id.mPlay,R.id.mSign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mPlay:
                VideoActivityUtils.start(this, path, "课间展示");
                break;
            case R.id.mSign:
                loadIsSign();
                break;
        }
    }

    /**
     * Posts the sign-up. The body is not read; any response that reaches onNext shows the success
     * toast.
     */
    private void loadSign() {
        NetWorkUtils.getInstance().getInterfaceService()
                .feiboSign()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        ToastUtils.show("报名成功");
                    }
                });
    }

    private void loadIsSign() {
        NetWorkUtils.getInstance().getInterfaceService()
                .feiboSignStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body once, and the text is kept in
                            // dataJson.
                            dataJson = responseBody.string();
                            // This is a plain substring test on the raw text, and 1 is tested
                            // first. A body of {"status":1} opens the confirm dialog and
                            // {"status":0} shows the already-signed toast. A body containing both
                            // digits takes the 1 branch, and one with neither shows nothing.
                            if (dataJson.contains("1")) {
                                sureSign();
                            } else if (dataJson.contains("0")) {
                                ToastUtils.show("已报名，稍后将由专人与您联系");
                            }
                        } catch (IOException e) {
                            // A read failure is only logged, so the user sees nothing.
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * The sign-up request is sent only if the user presses OK; Cancel just closes the dialog.
     */
    private void sureSign() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage("确认报名？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadSign();
                dialog.dismiss();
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
}
