/*
 * Lets pages in a WebView call native code through dsbridge: each public method is exposed to
 * JavaScript, receives a raw message plus a CompletionHandler, and replies with a JSBaseModel
 * serialized to JSON. Most methods turn the message into text with String.valueOf, parse it with
 * the shared Gson into a bean, then act by writing preferences, starting an activity, posting an
 * EventBus event or making an HTTP call. Some methods answer at once; others keep the handler in
 * mJSHandler and leave the reply to whoever later fetches it through getJSHandler. Several methods
 * branch on whether mActivity is a CommonWebViewActivity and reply with code 1 when it is not.
 */
package com.priberex.app.tms.android.js;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.base.TmsApplication;
import com.priberex.app.tms.android.entity.AliPayInfo;
import com.priberex.app.tms.android.entity.BindELearningVoModel;
import com.priberex.app.tms.android.entity.InfomationShareBean;
import com.priberex.app.tms.android.entity.LiveDetailInfoVoModel;
import com.priberex.app.tms.android.entity.WxPayVoModel;
import com.priberex.app.tms.android.home.animation.entity.ResDetailVoModel;
import com.priberex.app.tms.android.home.ui.HomeActivity;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.js.jsBean.JSBaseModel;
import com.priberex.app.tms.android.js.jsBean.JSBindLiveInfo;
import com.priberex.app.tms.android.js.jsBean.JSFilesUpdate;
import com.priberex.app.tms.android.js.jsBean.JSGetTokenModel;
import com.priberex.app.tms.android.js.jsBean.JSGetUserInfo;
import com.priberex.app.tms.android.js.jsBean.JSOpenNewWebViewModel;
import com.priberex.app.tms.android.js.jsBean.JSOpenResDetailModel;
import com.priberex.app.tms.android.js.jsBean.JSPlayBackBean;
import com.priberex.app.tms.android.js.jsBean.JSRefreshNickName;
import com.priberex.app.tms.android.js.jsBean.JSRefreshUserPhoto;
import com.priberex.app.tms.android.js.jsBean.JSSystemInfo;
import com.priberex.app.tms.android.js.jsBean.StatusBean;
import com.priberex.app.tms.android.login.BoundSchollActivity;
import com.priberex.app.tms.android.login.LoginActivity2;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.APPUtils;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.MP3Activity;
import com.priberex.app.tms.android.utils.PayUtils;
import com.priberex.app.tms.android.utils.SharedPreUtils;
import com.priberex.app.tms.android.utils.UserInfoSaveUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.web.CommonWebViewActivity;
import com.priberex.app.tms.android.web.PDFReaderActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wendu.dsbridge.CompletionHandler;

/**
 * 封装WebView中js调用原生的方法
 */

public class JsApi {
    /**
     * Activity hosting the WebView. It stays null when the Context constructor is used; instanceof
     * checks against a null reference are false, so reloadWebView, closeWebView and the screen
     * methods then take their else branch.
     */
    private BaseActivity mActivity;

    /**
     * A single Gson instance parses every incoming message and serializes every reply.
     */
    private Gson gson = new GsonBuilder().create();

    /**
     * The context argument is ignored and mActivity is left null.
     */
    public JsApi(Context context) {

    }

    public JsApi(BaseActivity activity) {
        mActivity = activity;
    }

    /**
     * Holds the reply channel for calls whose answer comes later: the file and photo pickers, both
     * payments, stopping a recording and sharing. There is one slot, so a second deferred call
     * overwrites the handler of the first before the first has been answered.
     */
    private CompletionHandler<String> mJSHandler;

    /**
     * Read by code that finishes a deferred request; it returns the handler from the most recent
     * deferred call.
     */
    public CompletionHandler<String> getJSHandler() {
        return mJSHandler;
    }

    /**
     * The message is ignored; the current token is wrapped as JSBaseModel data and returned
     * synchronously.
     */
    @JavascriptInterface
    public void getJsToken(Object msg, CompletionHandler<String> handler) {
        JSBaseModel jsBaseModel = new JSBaseModel();
        JSGetTokenModel model = new JSGetTokenModel();
        model.setToken(UserInfoUtil.getInstance().getToken());
        jsBaseModel.setData(model);
        handler.complete(gson.toJson(jsBaseModel));
    }

    /**
     * Builds a snapshot of the user fields held by the UserInfoUtil singleton at call time; later
     * changes are not pushed to the page.
     */
    @JavascriptInterface
    public void getUserInfo(Object msg, CompletionHandler<String> handler) {
        JSBaseModel jsBaseModel = new JSBaseModel();
        JSGetUserInfo model = new JSGetUserInfo();
        model.setE_learning_userid(UserInfoUtil.getInstance().getELearningUserId());
        model.setE_learning_mem_id(UserInfoUtil.getInstance().getUSER_E_LEARNNING_MEM_ID());
        model.setLiveToken(UserInfoUtil.getInstance().getLiveToken());
        model.setMobile(UserInfoUtil.getInstance().getMobile());
        model.setPhoto(UserInfoUtil.getInstance().getPhoto());
        model.setToken(UserInfoUtil.getInstance().getToken());
        model.setUserName(UserInfoUtil.getInstance().getUserName());
        model.setUserType(UserInfoUtil.getInstance().getUserType());
        model.setUuid(UserInfoUtil.getInstance().getUUID());
        model.seteLearningToken(UserInfoUtil.getInstance().getELearningToken());
        jsBaseModel.setData(model);
        handler.complete(gson.toJson(jsBaseModel));
    }

    @JavascriptInterface
    public void singleFileUpdata(Object msg, CompletionHandler<String> handler) {
        // The handler is stored before the event is posted, so a subscriber that runs during
        // post() can already fetch it through getJSHandler.
        this.mJSHandler = handler;
        EventBus.getDefault().post("SINGLE_FILE_UPDATA");
    }

    @JavascriptInterface
    public void filesUpdata(Object msg, CompletionHandler<String> handler) {
        this.mJSHandler = handler;

        // String.valueOf turns the JS argument into the JSON text that Gson parses into the upload
        // request.
        String json = String.valueOf(msg);
        JSFilesUpdate jsFilesUpdate = gson.fromJson(json, JSFilesUpdate.class);
        EventBus.getDefault().post(jsFilesUpdate);
    }

    /**
     * Starts WeChat Pay directly through PayUtils with the parsed order, and defers the reply
     * until a payment result is delivered through the stored handler.
     */
    @JavascriptInterface
    public void wxPayAction(Object msg, CompletionHandler<String> handler) {
        String json = String.valueOf(msg);
        WxPayVoModel wxPayVoModel = gson.fromJson(json, WxPayVoModel.class);
        PayUtils.WxPay(wxPayVoModel);
        this.mJSHandler = handler;

    }

    /**
     * Unlike wxPayAction, the Alipay order is not paid here; the parsed AliPayInfo is posted on
     * EventBus for a subscriber to handle, and the reply is deferred.
     */
    @JavascriptInterface
    public void aliPayAction(Object msg, CompletionHandler<String> handler) {
        String json = String.valueOf(msg);
        AliPayInfo payInfo = gson.fromJson(json, AliPayInfo.class);
        EventBus.getDefault().post(payInfo);
        this.mJSHandler = handler;

    }
    @JavascriptInterface
    public void openNewWebView(Object msg, CompletionHandler<String> handler) {
        String json = String.valueOf(msg);
        JSOpenNewWebViewModel jsOpenNewWebViewModel = gson.fromJson(json, JSOpenNewWebViewModel.class);

        // The page sends a relative path that is appended to Consts.mWebUrl; for a url of
        // "/news/1" the activity opens Consts.mWebUrl + "/news/1". The application context is
        // used, so this works even when mActivity is null.
        CommonWebViewActivity.start(TmsApplication.getContext(), Consts.mWebUrl + jsOpenNewWebViewModel.getUrl());
        JSBaseModel model = new JSBaseModel();
        model.setData(new Object());
        // The reply is sent as soon as the activity start is requested, not when the new page has
        // loaded.
        handler.complete(gson.toJson(model));

    }
    @JavascriptInterface
    public void changeUserNickName(Object msg, CompletionHandler<String> handler) {
        String json = String.valueOf(msg);
        JSRefreshNickName jsRefreshNickName = gson.fromJson(json, JSRefreshNickName.class);

        // The new nickname is written to preferences first and loadInfo is called afterwards, the
        // same write-then-load order the other profile updates use.
        SharedPreUtils.getInstance().setString(Consts.USER_KID_NAME,jsRefreshNickName.getNickName());
        UserInfoUtil.getInstance().loadInfo();
        JSBaseModel model = new JSBaseModel();
        model.setData(new Object());
        handler.complete(gson.toJson(model));

    }

    @JavascriptInterface
    public void changeUserPhoto(Object msg, CompletionHandler<String> handler) {
        String json = String.valueOf(msg);
        JSRefreshUserPhoto jsRefreshUserPhoto = gson.fromJson(json, JSRefreshUserPhoto.class);

        // Stores the photo URL as sent by the page, without checking or downloading it.
        SharedPreUtils.getInstance().setString(Consts.USER_PHOTO,jsRefreshUserPhoto.getPhotoUrl());
        UserInfoUtil.getInstance().loadInfo();

        JSBaseModel model = new JSBaseModel();
        model.setData(new Object());
        handler.complete(gson.toJson(model));

    }

    @JavascriptInterface
    public void bindLiveInfo(Object msg, CompletionHandler<String> handler) {
        String json = String.valueOf(msg);
        JSBindLiveInfo jsBindLiveInfo = gson.fromJson(json, JSBindLiveInfo.class);

        // Two of the three keys are literal strings while the token uses a Consts key; any reader
        // of these values must use the same literals.
        SharedPreUtils.getInstance().setString("USER_LIVE_CMP", jsBindLiveInfo.getLiving_cmp_id());
        SharedPreUtils.getInstance().setString("USER_LIVE_ID", jsBindLiveInfo.getLiving_id());
        SharedPreUtils.getInstance().setString(Consts.USER_LIVE_TOKEN, jsBindLiveInfo.getLiving_token());

        // Here loadInfo runs before USER_TYPE_CHANGE is posted, so a subscriber that reads
        // UserInfoUtil during the post sees the new live binding.
        UserInfoUtil.getInstance().loadInfo();
        EventBus.getDefault().post("USER_TYPE_CHANGE");

        JSBaseModel model = new JSBaseModel();
        model.setData(new Object());
        handler.complete(gson.toJson(model));
    }

    @JavascriptInterface
    public void bindElearningInfo(Object msg, CompletionHandler<String> handler) {
        String json = String.valueOf(msg);
        BindELearningVoModel bindELearningInfo = gson.fromJson(json, BindELearningVoModel.class);

        SharedPreUtils.getInstance().setString(Consts.USER_E_LEARNNING_TOKEN, bindELearningInfo.getE_learning_token());
        SharedPreUtils.getInstance().setString(Consts.USER_E_LEARNNING_USER_ID, bindELearningInfo.getE_learning_userid());
        // Binding e-learning always sets the stored user type to 2, whatever it was before.
        SharedPreUtils.getInstance().setInt(Consts.USER_TYPE, 2);

        // In this method the event is posted before loadInfo, the reverse of bindLiveInfo's order.
        EventBus.getDefault().post("USER_TYPE_CHANGE");
        UserInfoUtil.getInstance().loadInfo();

        JSBaseModel model = new JSBaseModel();
        model.setData(new Object());
        handler.complete(gson.toJson(model));

    }

    @JavascriptInterface
    public void openSlideMenu(Object msg, CompletionHandler<String> handler) {
        // The reply is sent whether or not any subscriber opens a menu, so the page cannot tell if
        // the menu appeared.
        EventBus.getDefault().post("MENU_OPEN");
        JSBaseModel model = new JSBaseModel();
        model.setData(new Object());
        handler.complete(gson.toJson(model));
    }

    @JavascriptInterface
    public void loginOut(Object msg, CompletionHandler<String> handler) {

        // Stored user data is cleared first, then the reply is sent before USER_TYPE_CHANGE and
        // the navigation to the login screen.
        UserInfoSaveUtils.clearInfo();

        JSBaseModel model = new JSBaseModel();
        model.setData(new Object());
        handler.complete(gson.toJson(model));

        EventBus.getDefault().post("USER_TYPE_CHANGE");
        LoginActivity2.loginOutStart(mActivity);
    }

    @JavascriptInterface
    public void openResDetail(Object msg, CompletionHandler<String> handler) {
        String json = String.valueOf(msg);
        JSOpenResDetailModel model = gson.fromJson(json, JSOpenResDetailModel.class);


        // The numeric resid is turned into a string by concatenating it with an empty string. The
        // request runs on the io scheduler and its result is delivered on the Android main thread,
        // where activities can be started.
        NetWorkUtils.getInstance().getInterfaceService().getResDetail(model.getResid() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResDetailVoModel>() {
                    @Override
                    public void onNext(ResDetailVoModel resDetailVoModel) {
                        if (resDetailVoModel.getResc() != null) {
                            ResDetailVoModel.RescBean resc = resDetailVoModel.getResc();
                            // A resourceFormat of 1 opens SimplePlayer with the resource's URL and
                            // name; any other value opens MP3Activity tagged with "jsapi". A null
                            // resc starts nothing.
                            if (resc.getResourceFormat() == 1) {
                                SimplePlayer.start(TmsApplication.getContext(),resc.getResourceUrl(),resc.getName());
                            } else {
                                MP3Activity.start(TmsApplication.getContext(), resc.getResourceUrl(),"jsapi");
                            }
                        }
                    }
                });
        // The reply is sent immediately, before the network result arrives, so the page learns
        // nothing about whether a player was opened.
        JSBaseModel model1 = new JSBaseModel();
        model1.setData(new Object());
        handler.complete(gson.toJson(model1));
    }


    @JavascriptInterface
    public void reloadWebView(Object msg, CompletionHandler<String> handler) {
        // Inside a CommonWebViewActivity the activity reloads its own WebView; anywhere else a
        // FRAGMENT_RELOAD_WEBVIEW event is posted for a fragment-hosted WebView. Both branches
        // reply the same way.
        if (mActivity instanceof CommonWebViewActivity) {
           mActivity.reloadWebView();
        } else {
            EventBus.getDefault().post("FRAGMENT_RELOAD_WEBVIEW");
        }

        JSBaseModel model = new JSBaseModel();
        model.setData(new Object());
        handler.complete(gson.toJson(model));
    }

    @JavascriptInterface
    public void tokenTimeOut(Object msg, CompletionHandler<String> handler) {

        // Differs from loginOut: it sets the static HomeActivity.Loginout flag, starts
        // LoginActivity2.start with the application context and posts no USER_TYPE_CHANGE.
        UserInfoSaveUtils.clearInfo();
        JSBaseModel model = new JSBaseModel();
        model.setData(new Object());
        handler.complete(gson.toJson(model));

        HomeActivity.Loginout = true;
        LoginActivity2.start(TmsApplication.getContext());
    }

    @JavascriptInterface
    public void jumpToLoginbyBind(Object msg, CompletionHandler<String> handler) {
        // Passes true to LoginActivity2.start, the only difference from the plain login start used
        // in tokenTimeOut.
        LoginActivity2.start(TmsApplication.getContext(), true);
        JSBaseModel model = new JSBaseModel();
        model.setData(new Object());
        handler.complete(gson.toJson(model));
    }

    @JavascriptInterface
    public void closeWebView(Object msg, CompletionHandler<String> handler) {
        // Only a CommonWebViewActivity is finished. In any other host nothing closes and the reply
        // carries code 1.
        if (mActivity instanceof CommonWebViewActivity) {
            mActivity.finish();
            JSBaseModel model = new JSBaseModel();
            model.setData(new Object());
            handler.complete(gson.toJson(model));
        } else {
            JSBaseModel model = new JSBaseModel();
            model.setCode(1);
            model.setData(new Object());
            handler.complete(gson.toJson(model));
        }

    }


    @JavascriptInterface
    public void openLiveDetail(Object msg, CompletionHandler<String> handler) {
        String json = String.valueOf(msg);
        // The parsed bean is handed to EventBus; its subscriber is chosen by the bean's type,
        // LiveDetailInfoVoModel.
        LiveDetailInfoVoModel liveInfoBean = gson.fromJson(json, LiveDetailInfoVoModel.class);
        EventBus.getDefault().post(liveInfoBean);
        JSBaseModel model = new JSBaseModel();
        model.setData(new Object());
        handler.complete(gson.toJson(model));
    }

    @JavascriptInterface
    public void playLiveback(Object msg, CompletionHandler<String> handler) {

        String json = String.valueOf(msg);
        // Same pattern as openLiveDetail, with subscribers selected by the JSPlayBackBean type.
        JSPlayBackBean liveInfoBean = gson.fromJson(json, JSPlayBackBean.class);
        EventBus.getDefault().post(liveInfoBean);
        JSBaseModel model = new JSBaseModel();
        model.setData(new Object());
        handler.complete(gson.toJson(model));

    }

    @JavascriptInterface
    public void openPDFDetail(Object msg, CompletionHandler<String> handler) {
        String json = String.valueOf(msg);
        JSOpenNewWebViewModel jsOpenNewWebViewModel = gson.fromJson(json, JSOpenNewWebViewModel.class);
        // The URL is passed through as sent, with no Consts.mWebUrl prefix, unlike openNewWebView.
        PDFReaderActivity.start(mActivity,jsOpenNewWebViewModel.getUrl());
        JSBaseModel model1 = new JSBaseModel();
        model1.setData(new Object());
        handler.complete(gson.toJson(model1));
    }

    @JavascriptInterface
    public void refreshHomeWebView(Object msg, CompletionHandler<String> handler) {
        String json = String.valueOf(msg);
        JSOpenNewWebViewModel jsOpenNewWebViewModel = gson.fromJson(json, JSOpenNewWebViewModel.class);
        // The whole parsed JSOpenNewWebViewModel is posted, so every subscriber to that type
        // receives it.
        EventBus.getDefault().post(jsOpenNewWebViewModel);
        JSBaseModel model1 = new JSBaseModel();
        model1.setData(new Object());
        handler.complete(gson.toJson(model1));
    }

    @JavascriptInterface
    public void kejianWebView(Object msg, CompletionHandler<String> handler) {
        String json = String.valueOf(msg);
        JSOpenNewWebViewModel jsOpenNewWebViewModel = gson.fromJson(json, JSOpenNewWebViewModel.class);
        // Opens the URL unprefixed in a CommonWebViewActivity that shows its title bar, started
        // from mActivity.
        CommonWebViewActivity.startShowTitle(mActivity,jsOpenNewWebViewModel.getUrl());
        JSBaseModel model1 = new JSBaseModel();
        model1.setData(new Object());
        handler.complete(gson.toJson(model1));
    }

    @JavascriptInterface
    public void systemInfo(Object msg, CompletionHandler<String> handler) {
        JSBaseModel jsBaseModel = new JSBaseModel();
        JSSystemInfo jsSystemInfo = new JSSystemInfo();
        jsSystemInfo.setAppVersion(APPUtils.getVersionName(TmsApplication.getContext()));
        // devicesType is always "Android"; systemVersion is the release string from
        // Build.VERSION.RELEASE, such as "10".
        jsSystemInfo.setDevicesType("Android");
        jsSystemInfo.setSystemVersion(Build.VERSION.RELEASE);
        jsSystemInfo.setUserPhone(UserInfoUtil.getInstance().getMobile());
        jsBaseModel.setData(jsSystemInfo);
        handler.complete(gson.toJson(jsBaseModel));
    }

    @JavascriptInterface
    public void startRecordVoice(Object msg, CompletionHandler<String> handler) {
        // Starting a recording replies at once, while stopRecordVoice defers its reply for the
        // recording result.
        EventBus.getDefault().post("OPEN_RECORD");
        JSBaseModel model1 = new JSBaseModel();
        model1.setData(new Object());
        handler.complete(gson.toJson(model1));
    }

    @JavascriptInterface
    public void stopRecordVoice(Object msg, CompletionHandler<String> handler) {
        this.mJSHandler = handler;
        EventBus.getDefault().post("STOP_RECORD");
    }

    @JavascriptInterface
    public void getCall(Object msg, CompletionHandler<String> handler) {

    }

    @JavascriptInterface
    public void showNavigationBar(Object msg, CompletionHandler<String> handler) {
       // Shares portraitScreen's behaviour and reply.
       portraitScreen(msg,handler);
    }

    @JavascriptInterface
    public void hideNavigationBar(Object msg, CompletionHandler<String> handler) {
        // Shares orientationScreen's behaviour and reply.
        orientationScreen(msg,handler);
    }

    @JavascriptInterface
    public void portraitScreen(Object msg, CompletionHandler<String> handler) {
        // SHOW_TITLE is posted only inside a CommonWebViewActivity; other hosts get code 1 and no
        // event.
        if (mActivity instanceof CommonWebViewActivity) {
            EventBus.getDefault().post("SHOW_TITLE");
            JSBaseModel model = new JSBaseModel();
            model.setData(new Object());
            handler.complete(gson.toJson(model));
        } else {
            JSBaseModel model = new JSBaseModel();
            model.setCode(1);
            model.setData(new Object());
            handler.complete(gson.toJson(model));
        }
    }

    @JavascriptInterface
    public void orientationScreen(Object msg, CompletionHandler<String> handler) {
        // The counterpart of portraitScreen: it posts HIDDEN_TITLE, with the same code 1 reply
        // outside a CommonWebViewActivity.
        if (mActivity instanceof CommonWebViewActivity) {
            EventBus.getDefault().post("HIDDEN_TITLE");
            JSBaseModel model = new JSBaseModel();
            model.setData(new Object());
            handler.complete(gson.toJson(model));
        } else {
            JSBaseModel model = new JSBaseModel();
            model.setCode(1);
            model.setData(new Object());
            handler.complete(gson.toJson(model));
        }
    }

    @JavascriptInterface
    public void cPhoto(Object msg, CompletionHandler<String> handler) {
        this.mJSHandler = handler;
        // Posts the same SINGLE_FILE_UPDATA event as singleFileUpdata, so a subscriber cannot tell
        // which of the two was called; both rely on the stored handler.
        EventBus.getDefault().post("SINGLE_FILE_UPDATA");
    }

    @JavascriptInterface
    public void httpPost(Object msg, final CompletionHandler<String> handler) {
        String json = String.valueOf(msg);
        // JSOpenNewWebViewModel is reused here for the target URL and a map of form fields.
        JSOpenNewWebViewModel jsOpenNewWebViewModel = gson.fromJson(json, JSOpenNewWebViewModel.class);

        RequestParams params = new RequestParams(jsOpenNewWebViewModel.getUrl());
        // When the page sends no data map, the POST goes out with no body parameters; otherwise
        // each entry becomes one form field.
        if(jsOpenNewWebViewModel.getData()!=null){
            for(Map.Entry<String, String> entry : jsOpenNewWebViewModel.getData().entrySet()){
                String key = entry.getKey();
                String value = entry.getValue();
                params.addBodyParameter(key,value);
            }
        }

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    JSBaseModel model1 = new JSBaseModel();
                    model1.setData(new StatusBean(200));
                    // The response body is discarded; any success replies with StatusBean(200) as
                    // data.
                    handler.complete(gson.toJson(model1));
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i("tag", "请求异常");
                    JSBaseModel model1 = new JSBaseModel();
                    model1.setCode(1);
                    model1.setData(new Object());
                    // A failed request replies with code 1 and empty data.
                    handler.complete(gson.toJson(model1));
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    // A cancelled request only logs, so the page receives no reply.
                    Log.i("tag", "取消请求的回调方法");
                }

                @Override
                public void onFinished() {
                    // Runs after success, error or cancel; it only logs and sends no reply.
                    Log.i("tag", "请求完成,并不一定是请求成功,断开了连接就会执行该方法");
                }
            });

    }

    @JavascriptInterface
    public void httpGet(Object msg, final CompletionHandler<String> handler) {
        String json = String.valueOf(msg);
        // Only the URL is used; a data map in the message is ignored for GET.
        JSOpenNewWebViewModel jsOpenNewWebViewModel = gson.fromJson(json, JSOpenNewWebViewModel.class);

        RequestParams params = new RequestParams(jsOpenNewWebViewModel.getUrl());
        // Same callback behaviour as httpPost: success sends StatusBean(200) without the body,
        // error sends code 1 and cancel sends nothing.
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSBaseModel model1 = new JSBaseModel();
                model1.setData(new StatusBean(200));
                handler.complete(gson.toJson(model1));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("tag", "请求异常");
                JSBaseModel model1 = new JSBaseModel();
                model1.setCode(1);
                model1.setData(new Object());
                handler.complete(gson.toJson(model1));
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.i("tag", "取消请求的回调方法");
            }

            @Override
            public void onFinished() {
                Log.i("tag", "请求完成,并不一定是请求成功,断开了连接就会执行该方法");
            }
        });
    }

    /**
     * web端通知原生跳转到绑定学校页面
     */
    @JavascriptInterface
    public void gotoBoundSchool(Object msg, CompletionHandler<String> handler) {
        JSBaseModel model1 = new JSBaseModel();
        model1.setData(new Object());
        // The reply is sent before the activity is started, and "h5" marks the start as coming
        // from the web page.
        handler.complete(gson.toJson(model1));
        BoundSchollActivity.start(mActivity,"h5");
    }

    /**
     * js通知原生分享资讯
     */
    @JavascriptInterface
    public void jumpShare_information(Object msg, CompletionHandler<String> handler) {
        String json = String.valueOf(msg);
        InfomationShareBean infomationShareBean = gson.fromJson(json, InfomationShareBean.class);

        // The share request is handed to an EventBus subscriber, and the reply is deferred to the
        // stored handler.
        EventBus.getDefault().post(infomationShareBean);

        // The handler is stored after the post, unlike singleFileUpdata, so getJSHandler returns
        // this call's handler only once post() has returned.
        this.mJSHandler = handler;
    }

}
