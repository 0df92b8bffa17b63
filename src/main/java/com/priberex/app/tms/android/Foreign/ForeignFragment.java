/*
 * Shows a screen whose content depends on a server status reply: a body of exactly "1" reveals a
 * local intro layout with play and sign-up buttons, and any other body is used as a student id to
 * open a web page in the WebView. The sign-up button checks sign-up status, asks for confirmation
 * and then posts the sign-up. Separately, an EventBus event carrying room details fills the shared
 * map, checks audio and camera permissions and joins a room through RoomClient. Join results and
 * class begin or dismiss notices come back to this fragment and are shown as centered toasts.
 */
package com.priberex.app.tms.android.Foreign;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eduhdsdk.interfaces.JoinmeetingCallBack;
import com.eduhdsdk.interfaces.MeetingNotify;
import com.eduhdsdk.room.RoomClient;
import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseFragment;
import com.priberex.app.tms.android.entity.FeiBoBean;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.js.JavaScriptinterface;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForeignFragment extends BaseFragment implements JoinmeetingCallBack, MeetingNotify {

    /**
     * Video played by the mPlay button; SimplePlayer receives it together with a fixed title.
     */
    private String path = "https://media.example/mp4/media1.mp4";
    /**
     * Base of the web page address: the status reply body is appended as the studentid value, and
     * its scheme and host decide which links stay inside the WebView.
     */
    private String feiboTestPath=Consts.mWebUrl + "xgbl/index.html?studentid=";
    private String feiboPath="http://teacher.example/xgbl/index.html?studentid=";
    @BindView(R.id.mWebView)
    WebView mWebView;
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
    @BindView(R.id.isFeibo)
    LinearLayout isFeibo;
    //存储各种参数
    private Map map;
    /**
     * Set only when the web branch of the status reply is taken.
     */
    private WeakReference<AppCompatActivity> mActivityWeakReference;

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_foreign;
    }

    @Override
    protected void initViewsAndData(View view) {
        // The choice between intro layout and web page waits on this asynchronous request; until
        // it answers, the views keep the states set in the layout.
        isFeiboStatus();

    }

    //判断是否是飞播用户，用来显示相应的图标及界面
    private void isFeiboStatus() {
        // The request runs on the IO scheduler and onNext is delivered on the main thread, which
        // the view changes below require.
        NetWorkUtils.getInstance().getInterfaceService().isFeiboStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            // Only a body of exactly "1" counts: "11" or "0" fall to the web
                            // branch, where a body of "12345" loads feiboTestPath + "12345".
                            if (string.length() == 1 && string.contains("1")) {
                                mWebView.setVisibility(View.GONE);
                                isFeibo.setVisibility(View.VISIBLE);
                                back.setVisibility(View.INVISIBLE);
                                titleName.setText("介绍详情");
                            } else {
                                mActivityWeakReference = new WeakReference<AppCompatActivity>((AppCompatActivity) getActivity());
                                mWebView.setVisibility(View.VISIBLE);
                                isFeibo.setVisibility(View.GONE);
                                WebSettings webSettings = mWebView.getSettings();
                                // JavaScript is enabled because the page is later driven by a
                                // javascript: call and can call back through the interface added
                                // below.
                                webSettings.setJavaScriptEnabled(true);
                                webSettings.setUseWideViewPort(true);
                                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                                mWebView.loadUrl(feiboTestPath + string);
                                // Page scripts reach JavaScriptinterface under the name "android".
                                mWebView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");
                                mWebView.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                        Uri target = Uri.parse(url);
                                        Uri home = Uri.parse(feiboTestPath);
                                        // Scheme and host are compared, ignoring case, with
                                        // feiboTestPath: matching links load in this WebView and
                                        // all others go to an external app through ACTION_VIEW. If
                                        // feiboTestPath has no host, every link goes out.
                                        if (home.getHost() != null && home.getHost().equalsIgnoreCase(target.getHost())
                                                && home.getScheme() != null && home.getScheme().equalsIgnoreCase(target.getScheme())) {
                                            view.loadUrl(url);
                                        } else {
                                            try {
                                                // When no app can open the link, the exception is
                                                // printed and the tap does nothing.
                                                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, target));
                                            } catch (ActivityNotFoundException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Returning true in both branches means the WebView never
                                        // loads a link on its own; the branch above decides each
                                        // time.
                                        return true;
                                    }
                                    @Override
                                    public void onPageCommitVisible(WebView view, String url) {
                                        super.onPageCommitVisible(view, url);
                                        // 执行的一个方法 方法名：getUserInfo() 传递到js中去
                                        mWebView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                String studentId = UserInfoUtil.getInstance().getFeiBoID();
                                                mWebView.loadUrl("javascript:getUserInfo(" + studentId + ")");
                                            }
                                        });
                                    }
                                });
                            }
                        } catch (IOException e) {
                            // If reading the body fails, neither branch runs and the screen keeps
                            // its initial state.
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    //获取接口参数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getForeginInfo(FeiBoBean feiBoBean) {

        // Runs on the main thread for each FeiBoBean event; every value comes from getData(), and
        // the user role is fixed at "2".
        map = new HashMap<>();
        map.put("host", feiBoBean.getData().getHost());
        map.put("port", feiBoBean.getData().getPort());
        map.put("password", feiBoBean.getData().getPassword());
        map.put("serial", feiBoBean.getData().getRoom_id());
        map.put("nickname", feiBoBean.getData().getNickname());
        map.put("userid", feiBoBean.getData().getUid());
        map.put("userrole", "2");
        int permission_audio = ContextCompat.checkSelfPermission(getActivity(), "android.permission.RECORD_AUDIO");
        int permission_camera = ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA");
        // The room is joined only when audio and camera are both already granted when the event
        // arrives. Otherwise the user is told to grant them and a permission request with code 0
        // is made, and this method does not join.
        if (permission_audio == PackageManager.PERMISSION_GRANTED && permission_camera == PackageManager.PERMISSION_GRANTED) {
            enterRoom();
        } else {
            ToastUtils.show("请手动前往设置给相关权限");
            String[] permissions = {"android.permission.RECORD_AUDIO", "android.permission.CAMERA"};
            ActivityCompat.requestPermissions(getActivity(), permissions, 0);
        }


    }

    private void enterRoom() {
        // This fragment is registered as both callback and notifier before joining, so the results
        // of joinRoom reach callBack and the class notices reach onClassBegin and onClassDismiss.
        RoomClient.getInstance().regiestInterface(this, this);
        RoomClient.getInstance().joinRoom(getActivity(), map);
    }

    @Override
    public void callBack(int error) {
        // Codes 0 and 100 show nothing, each listed code shows its own resource string, and any
        // code not listed shows the waiting-for-network message.
        switch (error) {
            case 0:
                break;
            case 100:
                break;
            case 101:
                errorToast(R.string.checkmeeting_error_5005);
                break;
            case 4008:
                errorToast(R.string.checkmeeting_error_4008);
                break;
            case 4110:
                errorToast(R.string.checkmeeting_error_4110);
                break;
            case 4007:
                errorToast(R.string.checkmeeting_error_4007);
                break;
            case 3001:
                errorToast(R.string.checkmeeting_error_3001);
                break;
            case 3002:
                errorToast(R.string.checkmeeting_error_3002);
                break;
            case 3003:
                errorToast(R.string.checkmeeting_error_3003);
                break;
            case 4109:
                errorToast(R.string.checkmeeting_error_4109);
                break;
            case 4103:
                errorToast(R.string.checkmeeting_error_4103);
                break;

            case 4012:
                errorToast(R.string.checkmeeting_error_4110);
                break;
            default:
                errorToast(R.string.WaitingForNetwork);
                break;
        }
    }
    @Override
    public void onWarning(int warn) {

    }

    @Override
    public void onKickOut(int kickWay) {

    }

    /**
     * Shows the string resource as a toast and sets ToastUtils to center; onClassBegin and
     * onClassDismiss follow the same two steps.
     */
    public void errorToast(int id) {
        ToastUtils.show(getString(id));
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClassBegin() { //开始上课
        ToastUtils.show(getString(R.string.class_started));
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClassDismiss() {//下课
        ToastUtils.show(getString(R.string.class_closeed));
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
    }

    @OnClick({R.id.mPlay, R.id.mSign})
    public void onViewClicked(View view) {
        // mPlay plays the fixed video, while mSign begins the sign-up flow with a status check.
        switch (view.getId()) {
            case R.id.mPlay:
                SimplePlayer.start(getActivity(), path, "课间展示");
                break;
            case R.id.mSign://点击去报名
                loadIsSign();
                break;
        }
    }

    //报名接口
    private void loadSign() {
        // Any successful reply counts as signed up; the body is never read.
        NetWorkUtils.getInstance().getInterfaceService().feiboSign().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        ToastUtils.show("报名成功");
                    }
                });
    }

    private void loadIsSign() {
        NetWorkUtils.getInstance().getInterfaceService().feiboSignStatus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            // "1" is tested before "0", so a body of "10" opens the confirmation;
                            // a body holding neither digit shows nothing.
                            if (string.contains("1")) {
                                sureSign();
                            } else if (string.contains("0")) {
                                ToastUtils.show("已报名，稍后将由专人与您联系");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void sureSign() {
        // Only the confirm button calls loadSign; cancel just dismisses, and no request is sent.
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
}
