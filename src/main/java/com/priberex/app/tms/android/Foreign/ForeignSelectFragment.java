/*
 * Offers a demo video and a single button whose role depends on a server status reply. On start it
 * hides back, sets the title and asks the server. A body of exactly "1" keeps the sign-up image
 * and sign-up behavior; any other body switches to the study image and makes the button open
 * FeiBoForeignActivity. The sign-up path checks status, confirms in a dialog, then posts the
 * sign-up.
 */
package com.priberex.app.tms.android.Foreign;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseFragment;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForeignSelectFragment extends BaseFragment {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mPlay)
    ImageView mPlay;
    @BindView(R.id.mSign)
    ImageView mSign;

    /**
     * Set only by isFeiboStatus; because it starts false, a tap that comes before the status reply
     * goes through the sign-up check.
     */
    private boolean isUser=false;
    private String path = "https://media.example/mp4/media1.mp4";


    @Override
    protected int getContentViewID() {
        return R.layout.fragment_foreign_select;
    }

    @Override
    protected void initViewsAndData(View view) {
        // INVISIBLE hides back but keeps its space in the title bar.
        back.setVisibility(View.INVISIBLE);
        titleName.setText("外教一对一");
        isFeiboStatus();
    }

    @OnClick({R.id.mPlay, R.id.mSign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mPlay:
                SimplePlayer.start(getActivity(), path, "课间展示");
                break;
            case R.id.mSign://点击去报名
                // The study screen opens only once the status reply has marked this user;
                // otherwise sign-up status is checked first.
                if(isUser){
                    FeiBoForeignActivity.start(getContext());
                }else{
                    loadIsSign();
                }
                break;
        }
    }
    //报名接口
    private void loadSign() {
        NetWorkUtils.getInstance().getInterfaceService().feiboSign().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        ToastUtils.show("报名成功");
                        // Toasts are centered after each message, as in the other callbacks here.
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    }
                });
    }
    //判断是否已经报名成功
    private void loadIsSign() {
        NetWorkUtils.getInstance().getInterfaceService().feiboSignStatus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            // "1" is tested before "0", so "10" opens the confirmation, and a body
                            // holding neither digit does nothing.
                            if (string.contains("1")) {
                                sureSign();
                            } else if (string.contains("0")) {
                                ToastUtils.show("已报名，稍后将由专人与您联系");
                                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void sureSign() {
        // Only the confirm button sends the sign-up request; cancel closes the dialog without one.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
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
    //判断是否是飞播用户，用来显示相应的图标及界面
    private void isFeiboStatus() {
        NetWorkUtils.getInstance().getInterfaceService().isFeiboStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            // Only a body of exactly "1" gives the sign-up image; "11" or "0" mark
                            // a study user.
                            if (string.length() == 1 && string.contains("1")) {
                                mSign.setImageResource(R.drawable.feibo_baoming);
                                isUser=false;
                            } else {
                                mSign.setImageResource(R.mipmap.feibostudy);
                                isUser=true;
                            }
                        } catch (IOException e) {
                            // After a read failure, isUser and the image stay as they were.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
