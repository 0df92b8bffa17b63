/*
 * Shows a web page in a DWebView that has a JsApi bridge object attached, with the start URL taken
 * from the fragment arguments. After that URL, loadUserstatus loads a page chosen from the stored
 * user state, both on init and on every resume. JSOpenNewWebViewModel events and the
 * "FRAGMENT_RELOAD_WEBVIEW" message reload the view. The fragment also registers with RoomClient,
 * turning its result codes into toast messages and showing toasts when a class starts or is
 * dismissed.
 */
package com.priberex.app.tms.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.eduhdsdk.interfaces.JoinmeetingCallBack;
import com.eduhdsdk.interfaces.MeetingNotify;
import com.eduhdsdk.room.RoomClient;
import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseFragment;
import com.priberex.app.tms.android.js.JsApi;
import com.priberex.app.tms.android.js.jsBean.JSOpenNewWebViewModel;
import com.priberex.app.tms.android.velmeren.BuildVars;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.DWebView;

public class WebViewFragment extends BaseFragment implements JoinmeetingCallBack, MeetingNotify {


    /**
     * The arguments key under which newInstance stores the URL and initViewsAndData reads it.
     */
    private static final String LOAD_URL = "LOAD_URL";

    Unbinder unbinder;
    @BindView(R.id.common_webView)
    DWebView mCommonWebView;

    private String mCurrentUrl;
    private JsApi mJsApi;

    public WebViewFragment() {
        // Required empty public constructor
    }

    /**
     * The URL goes into the arguments Bundle, which Android restores when it recreates the
     * fragment.
     */
    public static WebViewFragment newInstance(String param1) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(LOAD_URL, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_common_web_view;
    }

    @Override
    protected void initViewsAndData(View view) {
        if (getArguments() != null) {
            mCurrentUrl = getArguments().getString(LOAD_URL);
            // The bridge object is attached before any page loads, so the first page can already
            // call it.
            mJsApi = new JsApi(mActivity);
            mCommonWebView.addJavascriptObject(mJsApi, null);
            mCommonWebView.loadUrl(mCurrentUrl);
            // This right away loads a second URL chosen from the user state, so the visible page
            // is that one, while mCurrentUrl keeps the URL from the arguments.
            loadUserstatus();
        }
        // Registration with RoomClient happens even when there are no arguments.
        RoomClient.getInstance().regiestInterface(this, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is chosen again on every resume, so a change in user type or live token shows
        // up when the user comes back.
        loadUserstatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JSOpenNewWebViewModel model) {
        // Reload happens only when Consts.mWebUrl plus the event's URL equals the URL from the
        // arguments.
        if (TextUtils.equals(Consts.mWebUrl + model.getUrl(), mCurrentUrl)) {
            mCommonWebView.reload();
        }
    }


    private void checkForCrashes() {
        CrashManagerListener crashManagerListener = new CrashManagerListener() {
            @Override
            public boolean shouldAutoUploadCrashes() {
                return false;
            }

            @Override
            public String getStringForResource(int resourceID) {
                switch (resourceID) {
                    case 0:
                        return getResources().getString(R.string.crash_dialog_title);
                    case 1:
                        return getResources().getString(R.string.crash_dialog_message);
                    case 2:
                        return getResources().getString(R.string.crash_dialog_negative_button);
                    case 3:
                        return getResources().getString(R.string.crash_dialog_positive_button);
                }
                return null;
            }
        };
        CrashManager.register(mActivity, "http://global.talk-cloud.com/update/public/", BuildVars.HOCKEY_APP_HASH, crashManagerListener);
    }

    @Override
    public void onEvent(String message) {
        switch (message) {
            case "FRAGMENT_RELOAD_WEBVIEW":
                mCommonWebView.reload();
                break;
            default:
                break;
        }
    }

    /**
     * User types 4 and 5 always go to the live page. Any other user goes to the live page only
     * with a non-empty live token, and otherwise to the enroll-detail page with "3" added to the
     * URL.
     */
    private void loadUserstatus() {
        //如果已报名 和 已续报
        if (UserInfoUtil.getInstance().getUserType() == 4 || UserInfoUtil.getInstance().getUserType() == 5) {
            mCommonWebView.loadUrl(Consts.mWebUrl + Consts.mUrlLive);
            return;
        }
        if (!TextUtils.isEmpty(UserInfoUtil.getInstance().getLiveToken())) {
            mCommonWebView.loadUrl(Consts.mWebUrl + Consts.mUrlLive);
        } else {
            mCommonWebView.loadUrl(Consts.mWebUrl + Consts.mUrlEnrollDetail + "3");
        }
    }

    @Override
    public void onKickOut(int code) {

    }

    @Override
    public void onWarning(int code) {

    }

    @Override
    public void callBack(int code) {
        // Codes 0 and 100 show nothing. Code 4012 uses the same message as 4110, and any code not
        // listed falls back to the WaitingForNetwork string.
        if (code == 0 || code == 100) {

        } else if (code == 101) {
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

    /**
     * 错误提示
     *
     * @param str
     */
    public void errorToast(int str) {
        // Looks up the string resource by id and shows it as a toast at the center of the screen.
        ToastUtils.show(getString(str));
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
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
}
