/*
 * Hosts a web page in a WebView and, when a room-details event arrives on the event bus, joins a
 * live room through RoomClient. initData configures the WebView and loads the URL held in path.
 * The page gets a Java object under the name android, and after each page commit the student id is
 * pushed back into the page through getUserInfo. getForeginInfo fills the shared map field, then
 * either enters the room at once or requests audio and camera permissions, and
 * onRequestPermissionsResult enters later once both are granted. Join results come back through
 * callBack, which turns non-zero codes into centred toasts.
 */
package com.priberex.app.tms.android.Foreign;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.eduhdsdk.interfaces.JoinmeetingCallBack;
import com.eduhdsdk.interfaces.MeetingNotify;
import com.eduhdsdk.room.RoomClient;
import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.FeiBoBean;
import com.priberex.app.tms.android.js.JavaScriptinterface;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeiBoForeignActivity extends BaseActivity implements JoinmeetingCallBack, MeetingNotify {
    // 进入房间所需的权限：录音、相机
    private static final String[] REQUESTED_PERMISSIONS = {"android.permission.RECORD_AUDIO", "android.permission.CAMERA"};
    /**
     * Request code matched in onRequestPermissionsResult to tell this permission request apart
     * from others.
     */
    private static final int REQUEST_CODE_CAMERA = 0;

    @BindView(R.id.mWebView)
    WebView mWebView;
    /**
     * Held weakly so the dialog helpers can check whether the activity is still alive before
     * showing anything. It is set in initView, so those helpers must not run before then.
     */
    private WeakReference<AppCompatActivity> mActivityWeakReference;
    private Handler handler = new Handler();
    /**
     * Read once when the activity object is built. It is both the page loaded in initData and the
     * reference host for isSameHost.
     */
    private String path = UserInfoUtil.getInstance().getFeiBoID();
    String path2 = "http://dev.example:8848/waijiao/index.html?studentid=1043449";
    /**
     * Join parameters from the latest FeiBoBean event. It stays null until an event arrives, which
     * onRequestPermissionsResult checks before entering the room.
     */
    private Map map;

    /**
     * Starts the activity with no extras; the page URL comes from UserInfoUtil instead.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FeiBoForeignActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_fei_bo_foreign;
    }

    @Override
    protected void initView() {
        mActivityWeakReference = new WeakReference<>(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first; only when there is none does the key go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口

        mWebView.loadUrl(path);
        // Exposes a JavaScriptinterface to the page under the global name android.
        mWebView.addJavascriptInterface(new JavaScriptinterface(this), "android");
        mWebView.goBack();
        // Links are split by host: a URL on the same host as path stays in this WebView, and any
        // other host is handed to an external app.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isSameHost(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        // If no app can handle the URL, the exception is only logged and the
                        // navigation is still consumed.
                        FeiBoForeignActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Returning true in both branches stops the WebView from doing its own load, since
                // the branch above has already handled the URL.
                return true;
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                // Posted to the WebView's queue so the script call runs after this callback
                // returns. The id is read fresh from UserInfoUtil on every page commit.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        String studentId = UserInfoUtil.getInstance().getFeiBoID();
                        // The page must define a global getUserInfo function. The argument string
                        // has a space on each side of the id, so id 42 gives getUserInfo(' 42 ').
                        mWebView.loadUrl("javascript:getUserInfo(' " + studentId + " ')");
                    }
                });
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Uri uri = Uri.parse(message);
                if ("js".equals(uri.getScheme())) {

                    // 拦截prompt，判断是js还是Android
                    if ("webview".equals(uri.getAuthority())) {

                        //获取参数
                        HashMap<String, String> params = new HashMap<>();
                        Set<String> collection = uri.getQueryParameterNames();
                        result.confirm("js调用了Android的方法成功啦");
                    } else {
                        result.cancel();
                    }
                    // Returning true means the result has been settled here and no prompt dialog
                    // is shown.
                    return true;
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

        });

    }

    /**
     * Runs on the main thread because it checks permissions, shows toasts and may start the room
     * join. The bean's room id becomes serial, and userrole is always 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getForeginInfo(FeiBoBean bean) {
        map = new HashMap<>();
        map.put("host", bean.getData().getHost());
        map.put("port", bean.getData().getPort());
        map.put("password", bean.getData().getPassword());
        map.put("serial", bean.getData().getRoom_id());
        map.put("nickname", bean.getData().getNickname());
        map.put("userid", bean.getData().getUid());
        map.put("userrole", "2");
        // Both permissions must be granted. If either is missing, the system request is shown and
        // entry waits for onRequestPermissionsResult.
        int permission_audio = ContextCompat.checkSelfPermission(this, REQUESTED_PERMISSIONS[0]);
        int permission_camera = ContextCompat.checkSelfPermission(this, REQUESTED_PERMISSIONS[1]);
        if (permission_audio == PackageManager.PERMISSION_GRANTED && permission_camera == PackageManager.PERMISSION_GRANTED) {
            //有权限了
            enterRoom();
        } else {
            //没有权限，申请权限。
            ToastUtils.show("请手动前往设置给相关权限");
            ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, REQUEST_CODE_CAMERA);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Entry needs this request code, a map from an earlier event and both grants. A denial, or
        // a cancelled request that yields an empty grantResults, does nothing.
        if (requestCode == REQUEST_CODE_CAMERA && map != null && grantResults.length == REQUESTED_PERMISSIONS.length
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            enterRoom();
        }
    }

    @Override
    public void onClassBegin() {
        ToastUtils.show(getString(R.string.class_started));
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClassDismiss() {
        ToastUtils.show(getString(R.string.class_closeed));
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void callBack(final int code) {
        // Codes 0 and 100 show nothing. Listed codes map to their own message: 101 shows the 5005
        // text and 4012 shares the 4110 text. Any other code falls back to the network-wait
        // message, so 3002 shows checkmeeting_error_3002 and 9999 shows WaitingForNetwork.
        if (code != 0) {
            if (code != 100) {
                if (code == 101) {
                    errorToast(R.string.checkmeeting_error_5005);
                } else if (code == 4008) {
                    errorToast(R.string.checkmeeting_error_4008);
                } else if (code == 4110) {
                    errorToast(R.string.checkmeeting_error_4110);
                } else if (code == 4007) {
                    errorToast(R.string.checkmeeting_error_4007);
                } else if (code == 3001) {
                    errorToast(R.string.checkmeeting_error_3001);
                } else if (code == 3002) {
                    errorToast(R.string.checkmeeting_error_3002);
                } else if (code == 3003) {
                    errorToast(R.string.checkmeeting_error_3003);
                } else if (code == 4109) {
                    errorToast(R.string.checkmeeting_error_4109);
                } else if (code == 4103) {
                    errorToast(R.string.checkmeeting_error_4103);
                } else if (code == 4012) {
                    errorToast(R.string.checkmeeting_error_4110);
                } else {
                    errorToast(R.string.WaitingForNetwork);
                }
            }
        }
    }

    /**
     * Shows a centred toast; every join error from callBack goes through here.
     */
    public void errorToast(int errorId) {
        ToastUtils.show(getString(errorId));
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * Resolves the string only while the activity is usable, then delegates to the String
     * overload, which checks again.
     */
    public void errorTipDialog(@StringRes int tipId) {
        AppCompatActivity appCompatActivity = getActivityIfAvailable();
        if (appCompatActivity == null) {
            return;
        }

        String message = appCompatActivity.getString(tipId);
        errorTipDialog(message);
    }

    public void errorTipDialog(String message) {
        // Skips the dialog when the activity is gone, finishing or destroyed, since a dialog
        // cannot be attached to such an activity.
        final AppCompatActivity appCompatActivity = mActivityWeakReference.get();
        if (appCompatActivity == null ||
                appCompatActivity.isFinishing() ||
                appCompatActivity.isDestroyed()) {
            return;
        }

        new AlertDialog.Builder(appCompatActivity)
                .setMessage(message)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private boolean isSameHost(String url) {
        if (path == null || url == null) {
            return false;
        }
        String host = Uri.parse(path).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @Nullable
    private AppCompatActivity getActivityIfAvailable() {
        AppCompatActivity activity = mActivityWeakReference.get();
        if (activity == null ||
                activity.isFinishing() ||
                activity.isDestroyed()) {
            return null;
        }

        return activity;
    }

    /**
     * 提交信息，进入房间
     */
    private void enterRoom() {
        // Callbacks are registered before joining so that join results and room notifications
        // reach this activity. map must already have been filled by getForeginInfo.
        RoomClient.getInstance().regiestInterface(this, this);
        RoomClient.getInstance().joinRoom(this, map);
    }

    /**
     * Kick-out and warning notifications are accepted and ignored.
     */
    @Override
    public void onKickOut(int i) {

    }

    @Override
    public void onWarning(int i) {

    }
}
