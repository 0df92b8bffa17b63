/*
 * Hosts a bridge-enabled web view that loads a URL taken from the launching intent, and lets page
 * script trigger native features through JsApi and event-bus messages: audio recording and upload,
 * photo picking, payment and sharing. Each native result is wrapped in a JSBaseModel, serialized
 * with Gson and passed to the JsApi handler's complete method, which answers the pending script
 * call. Recording state (mMediaRecorder, mPath) is shared by start, stop, upload and play. Payment
 * runs on a worker thread and comes back to the main thread through mHandler. onDestroy releases
 * the recorder, the player and the web view.
 */
package com.priberex.app.tms.android.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.baoyz.actionsheet.ActionSheet;
import com.eduhdsdk.tools.PermissionTest;
import com.eduhdsdk.tools.Tools;
import com.google.gson.GsonBuilder;
import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.AliPayInfo;
import com.priberex.app.tms.android.entity.FileUpdateVoModel;
import com.priberex.app.tms.android.entity.InfomationShareBean;
import com.priberex.app.tms.android.entity.PayResult;
import com.priberex.app.tms.android.js.JsApi;
import com.priberex.app.tms.android.js.jsBean.JSBaseModel;
import com.priberex.app.tms.android.js.jsBean.JSFilesUpdate;
import com.priberex.app.tms.android.js.jsBean.JSPayModel;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.network.UploadFIleUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Subscription;
import rx.schedulers.Schedulers;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

public class CommonWebViewActivity extends BaseActivity {


    /**
     * Intent extra key for the page address; initData reads it only when the edit-text flag is
     * zero.
     */
    private static final String LOAD_URL = "LOAD_URL";
    /**
     * Message `what` value that routes the payment result from the worker thread in
     * onMessageEvent(AliPayInfo) to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Boolean extra key; when true, initData shows the title bar with fixed text instead of hiding
     * it.
     */
    private static String SHOW_TITLE = "SHOW_TITLE";
    /**
     * Int extra key; any non-zero value shows the manual URL entry row and skips loading the
     * intent URL.
     */
    public static final String SHOW_EDIT = "showEditText";

    /**
     * 启动装置
     *
     * @param context
     * @param url
     */
    public static void start(Context context, String url) {
        Intent starter = new Intent(context, CommonWebViewActivity.class);
        // A context that is not an Activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK there; starting without it from such a context throws.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra(LOAD_URL, url);
        context.startActivity(starter);
    }

    public static void startShowTitle(Context context, String url) {
        Intent starter = new Intent(context, CommonWebViewActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra(LOAD_URL, url);
        // This is the only launcher that sets the title flag; the other two leave it false, so the
        // bar is hidden.
        starter.putExtra(SHOW_TITLE, true);
        context.startActivity(starter);
    }
    /**
     * 启动装置
     *
     * @param context
     * @param url
     */
    public static void start(Context context, String url, int isHasEditText) {
        Intent starter = new Intent(context, CommonWebViewActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra(LOAD_URL, url);
        // Passing 0 behaves like the two-argument start; any other value, for example 1, opens the
        // page with the URL field shown and nothing loaded.
        starter.putExtra(SHOW_EDIT, isHasEditText);
        context.startActivity(starter);
    }

    /**
     * These annotated views are filled by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.common_webView)
    DWebView mCommonWebView;
    @BindView(R.id.common_webView_back)
    ImageView mCommonWebViewBack;
    @BindView(R.id.common_webView_title)
    TextView mCommonWebViewTitle;
    /**
     * Not annotated; it is looked up by hand in initView. It is public, and onMessageEvent toggles
     * its visibility.
     */
    public RelativeLayout mCommonWebViewTitleLayout;

    /**
     * Container that receives the full-screen view handed over by CustomWebViewChromeClient while
     * the web view is hidden.
     */
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Created anew by each share event; shareListener dismisses it when sharing starts.
     */
    private Dialog dialog;
    /**
     * Share payload built in onMessageShareEvent and reused by both share buttons of the current
     * dialog.
     */
    private UMWeb web;
    private boolean loadError = false;

    /**
     * Set only on the path that loads the intent URL.
     */
    private String mCurrentUrl;

    @Override
    protected int getContentView() {
        return R.layout.activity_common_web_view;
    }

    @Override
    protected void initView() {
        mCommonWebViewTitleLayout = (RelativeLayout) findViewById(R.id.common_webView_title_layout_rl);

        // Without network the JsApi is never created, so mJsApi stays null. Every later answer to
        // script (payResponse, successRecordUpdate, successImgUpdate, failImgUpdate) is then
        // skipped by its null check, and the record buttons get no listeners.
        if (Tools.isNetworkAvailable(CommonWebViewActivity.this)) {
            mJsApi = new JsApi(this);
            // Registered with a null namespace, so page script reaches the JsApi methods without a
            // prefix.
            mCommonWebView.addJavascriptObject(mJsApi, null);
            // setMediaPlaybackRequiresUserGesture exists from API 17. Setting it false lets page
            // audio and video start without a tap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mCommonWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            }

            // The start, stop and play buttons drive the same recorder and player paths that
            // script reaches through onMessageEvent.
            findViewById(R.id.start_record).setOnClickListener(v -> startRecord());

            findViewById(R.id.stop_record).setOnClickListener(v -> stopRecord());

            findViewById(R.id.play_record).setOnClickListener(v -> playRecord());
        } else {
            ToastUtils.show("请检查网络");
            ToastUtils.setGravity(Gravity.CENTER,0,0);
        }
    }

    @Override
    protected void initData() {
        if (getIntent() != null){
            if(getIntent().getBooleanExtra(SHOW_TITLE,false)){
                mCommonWebViewTitleLayout.setVisibility(View.VISIBLE);
                mCommonWebViewTitle.setText("课件详情");
            }else {
                mCommonWebViewTitleLayout.setVisibility(View.GONE);
            }
            // Returning true after loading the URL ourselves keeps every link navigation inside
            // this web view instead of handing it to another app.
            mCommonWebView.setWebViewClient(new WebViewClient() {   //设置Web视图
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // After each load the page title replaces the bar text, so it also replaces
                    // the fixed text set above. An empty title leaves the previous text in place.
                    String title = view.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        mCommonWebViewTitle.setText(title);
                    }
                }
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }
            });
            mCommonWebView.setWebChromeClient(new CustomWebViewChromeClient());
            // Remote debugging of the page is enabled only when the app is built with the
            // debuggable flag.
            DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            int hasEdittext = getIntent().getIntExtra(SHOW_EDIT ,0) ;
            LinearLayout commonUrlLL = (LinearLayout) findViewById(R.id.common_webView_test_url_ed_ll);
            // With the URL field shown, nothing loads until setUrlBtnAction is clicked.
            if(hasEdittext != 0){
                commonUrlLL.setVisibility(View.VISIBLE);
            }else {
                commonUrlLL.setVisibility(View.GONE);

                mCurrentUrl = getIntent().getStringExtra(LOAD_URL);
                Log.d("CommonWebViewActivity",mCurrentUrl);
                mCommonWebView.loadUrl(mCurrentUrl);
                // loadUrl is asynchronous, so the title read here is not yet the new page's;
                // onPageFinished sets the real one later.
                mCommonWebViewTitle.setText( mCommonWebView.getTitle());
            }
        }
    }


    /**
     * Loads whatever trimmed text is in the URL field; no check is made, so an empty field passes
     * an empty string to loadUrl.
     */
    @OnClick(R.id.common_webView_load_url_btn)
    public void setUrlBtnAction(){
        EditText editText = (EditText) findViewById(R.id.url_ed);
        String url = editText.getText().toString().trim();
        mCommonWebView.loadUrl(url);
    }

    //重新加载页面
    @Override
    public void reloadWebView() {
        // Reloads the current page in place, keeping the web view's history.
        mCommonWebView.reload();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing here frees the microphone and audio resources if the activity closes
        // mid-recording or mid-playback.
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mCommonWebView != null) {
            //先清空内容并从父布局移除，再销毁
            mCommonWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // Clearing content and history first, then detaching from the parent before destroy,
            // keeps destroy from running on a web view still in the layout. The field is nulled
            // afterwards so the view is not reused.
            mCommonWebView.clearHistory();
            ((ViewGroup) mCommonWebView.getParent()).removeView(mCommonWebView);
            mCommonWebView.removeAllViews();
            mCommonWebView.destroy();
            mCommonWebView = null;
        }
    }


    /**
     * Maps string messages to native actions. The three payment outcomes become result codes 0
     * (success), 1 (fail) and 2 (cancel) for payResponse. Strings not listed fall through and are
     * ignored.
     */
    @Override
    public void onMessageEvent(String msg) {
        switch (msg){
            case "SINGLE_FILE_UPDATA":
                openPhotoActionSheet();
                break;
            case "OPEN_RECORD":
                startRecord();
                break;
            case "STOP_RECORD":
                stopRecord();
                break;
            case "PAY_SUCCESS":
                payResponse(0);
                break;
            case "PAY_FAIL":
                payResponse(1);
                break;
            case "PAY_CANCEL":
                payResponse(2);
                break;
            case "USER_LOGIN":
                //收到登录成功的通知
                mCommonWebView.callHandler("loginSuccess", new OnReturnValue<JSONObject>() {
                    @Override
                    public void onValue(JSONObject retValue) {}
                });
                break;
            case "SHOW_TITLE":
                mCommonWebViewTitleLayout.setVisibility(View.VISIBLE);
                break;
            case "HIDDEN_TITLE":
                mCommonWebViewTitleLayout.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.common_webView_back)
    public void CommonWebViewBackAction(){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's own history, and closes the activity only when there is
        // no earlier page.
        if (mCommonWebView.canGoBack()) {
            mCommonWebView.goBack();
        }else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AliPayInfo model) {
        // PayTask.pay blocks until the payment flow ends, so it runs on a new thread. Its result
        // string is wrapped in an SDK_PAY_FLAG message and handled on the main thread by mHandler.
        new Thread(() -> mHandler.obtainMessage(SDK_PAY_FLAG,
                new PayTask(CommonWebViewActivity.this).pay(model.getPayInfo(), true)).sendToTarget()).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagePicEvent(JSFilesUpdate picNum) {
        // Forwards the requested picture count from the script event to openMorePhotos.
        openMorePhotos(picNum.getPicNum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageShareEvent(InfomationShareBean msg) {
        // Builds a web-link share from the event: the URL is the target, the title and HTML text
        // become title and description, and the image becomes a scaled thumbnail.
        String shareHtml = msg.getShareHtml();
        String shareImg = msg.getShareImg();
        String shareTitle = msg.getShareTitle();
        String shareUrl = msg.getShareUrl();
        UMImage image = new UMImage(CommonWebViewActivity.this, shareImg);
        image.compressStyle = UMImage.CompressStyle.SCALE;  //大小压缩，默认为大小压缩，适合普通很大的图
        web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setThumb(image);
        web.setDescription(shareHtml);
        // A fresh dialog is created and shown for every share event, overwriting the dialog field
        // that shareListener later dismisses.
        dialog = new Dialog(CommonWebViewActivity.this, R.style.noTitleDialog);
        View inflate = LayoutInflater.from(CommonWebViewActivity.this).inflate(R.layout.layout_share, null);
        LinearLayout mPeng = (LinearLayout) inflate.findViewById(R.id.mPeng);
        LinearLayout mWx = (LinearLayout) inflate.findViewById(R.id.mWx);
        mPeng.setOnClickListener(v -> {
            // Sharing to the moments platform needs a non-empty login token; without one only a
            // toast is shown and the dialog stays open.
            if(!TextUtils.isEmpty(UserInfoUtil.getInstance().getToken()) && !"".equals(UserInfoUtil.getInstance().getToken())){
                new ShareAction(CommonWebViewActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener).share();
            }else {
                ToastUtils.show("登录后才能分享哦");
            }
        });
        mWx.setOnClickListener(v -> {
            if(!TextUtils.isEmpty(UserInfoUtil.getInstance().getToken()) && !"".equals(UserInfoUtil.getInstance().getToken())) {
                // Same token rule as above, for the chat share target.
                new ShareAction(CommonWebViewActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(shareListener).share();
            }else {
                ToastUtils.show("登录后才能分享哦");
            }
        });
        dialog.setCancelable(true);
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Shared by both share buttons. Starting a share closes the dialog, success shows a toast, and
     * errors or cancels stay silent.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Only share actions started from the dialog's buttons use this listener, and the
            // dialog is created before those buttons exist, so it is set here.
            dialog.dismiss();

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show("分享成功");
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the recording request code is handled. Results arrive in the order requested,
        // RECORD_AUDIO at index 0 and WRITE_EXTERNAL_STORAGE at index 1, and both must be granted.
        switch (requestCode) {
            case RESULT_CODE_STARTAUDIO://开始录音
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // Calling startRecord again re-checks both permissions, which now pass, so
                    // recording begins right after the grant.
                    startRecord();
                } else {
                    // Covers any denial and also an empty result array from an interrupted
                    // request, since the length must exceed 1.
                    ToastUtils.show("权限被禁止，无法录音");
                }
                break;
            default:
                break;
        }
    }


    // 开始录音请做授权验证
    private final static int RESULT_CODE_STARTAUDIO = 1;
    /**
     * Live recorder, or null when idle or after a failed prepare. stopRecord and onDestroy rely on
     * that null.
     */
    private MediaRecorder mMediaRecorder;
    /**
     * Path of the latest recording; both the upload and playRecord read it.
     */
    private String mPath;//录音的音频地址

    private void startRecord() {//开始录音
        int recordAudioState = ContextCompat.checkSelfPermission(CommonWebViewActivity.this, Manifest.permission.RECORD_AUDIO);
        int sdCardStates = ContextCompat.checkSelfPermission(CommonWebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Recording needs both microphone and external-storage permission, because the file is
        // written to external storage.
        if (recordAudioState == PackageManager.PERMISSION_GRANTED && sdCardStates == PackageManager.PERMISSION_GRANTED) {// 已授权可录制音频
            // Releasing any earlier recorder keeps a repeated start from holding the microphone
            // twice.
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
            }
            mMediaRecorder = new MediaRecorder();//创建录音对象类
            // MediaRecorder is a state machine: audio source, then output format, then output file
            // and encoder, then prepare and start. Calling these out of order throws
            // IllegalStateException.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            // Each recording gets a new name from System.nanoTime(), at the root of external
            // storage, so earlier files are not overwritten.
            mPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + System.nanoTime() + ".mp3";
            mMediaRecorder.setOutputFile(mPath);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            try {
                mMediaRecorder.prepare();
                mMediaRecorder.start();
            } catch (IOException e) {
                e.printStackTrace();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        } else {// 未授权弹窗提示

            // The request is asynchronous; the answer comes back in onRequestPermissionsResult
            // under RESULT_CODE_STARTAUDIO.
            ActivityCompat.requestPermissions(CommonWebViewActivity.this, new String[]{Manifest.permission.RECORD_AUDIO//录音权限
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE//文件读写权限
            }, RESULT_CODE_STARTAUDIO);
        }
    }

    private void stopRecord() {//结束录音
        try{
            if (mMediaRecorder != null) {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // such as stopping right after starting; the catch below handles that.
                mMediaRecorder.stop();
                mMediaRecorder.release();
                mMediaRecorder = null;
                // The upload starts only after stop and release, so the file at mPath is finished
                // before it is read.
                uploadRecord();
            } else {
                // Stopping with no active recorder still answers the pending script call, with the
                // failure payload.
                failImgUpdate();
            }
        }catch (Exception e){
            // When the recording state check returns -2 the user gets a permission hint; other
            // failures are only logged.
            int recordState = PermissionTest.getRecordState();
            if (recordState == -2){
                ToastUtils.show("请将录音权限设为允许");
            }else {
                e.printStackTrace();
            }
        }

    }

    private void uploadRecord() {
        // Sends the file at mPath as a single multipart upload on the io scheduler. On success the
        // server model goes back to script through successRecordUpdate; on error the loading
        // dialog closes and failImgUpdate reports code 1.
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .uploadSingleFile(UploadFIleUtils.filesToMp3BodyParts(mPath))
                .subscribeOn(Schedulers.io())
                .subscribe(new NetWorkSubscriber<FileUpdateVoModel>() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }
                    @Override
                    public void onNext(FileUpdateVoModel fileUpdateVoModel) {
                        successRecordUpdate(fileUpdateVoModel);
                    }
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        cancelLoadingDialog();
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cancelLoadingDialog();
                        failImgUpdate();
                    }
                });
        // Tracked in the inherited composite subscription with the activity's other requests.
        mCompositeSubscription.add(subscription);
    }

    private MediaPlayer mediaPlayer;

    /**
     * Plays the most recent recording at mPath; any error from setup or prepare is only printed,
     * and nothing plays.
     */
    private void playRecord() {//开始播放
        try {
            // Releasing the previous player first keeps repeated plays from piling up native
            // players.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            //STREAM_ALARM：警报， STREAM_MUSCI：音乐回放即媒体音量， STREAM_RING：铃声， STREAM_SYSTEM：系统声音，STREAM_VOCIE_CALL：电话声音
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.reset();//相当于初始化，刚new出一个播放器
            mediaPlayer.setDataSource(mPath);//资源地址路径,指定并打开要播放的文件
            mediaPlayer.prepare();//准备开始,使用此方法之前，必须调用setDataSource()初始化一个源。
            mediaPlayer.start();//开始播放
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopPlayRecord() {//结束播放
        // Stops only a player that is playing; the player object is kept until the next play or
        // onDestroy releases it.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * 支付后回调JS
     */
    private void payResponse(int pay) {
        // Builds a JSBaseModel whose data is a JSPayModel carrying the code. For example,
        // PAY_CANCEL arrives as 2 and is serialized with that resultCode before being sent to the
        // pending script call.
        if (mJsApi != null && mJsApi.getJSHandler() != null) {
            JSBaseModel baseModel = new JSBaseModel<>();
            JSPayModel model = new JSPayModel();
            model.setResultCode(pay);
            baseModel.setData(model);
            String json = new GsonBuilder().create().toJson(baseModel);
            mJsApi.getJSHandler().complete(json);
        }
    }

    /**
     * 单选照片
     */
    private void openPhotoActionSheet() {
        // Two choices plus cancel: index 0, the first other button, opens the camera, and any
        // other index opens the single-photo picker. Cancelling or tapping outside does nothing.
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("相机", "相册")
                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                if (index == 0) {
                    openCamera();
                } else {
                    openSinglePhotos();
                }
            }
        }).show();
    }


    /**
     * 录制语音文件 上传成功后回调JS
     *
     * @param model
     */
    protected void successRecordUpdate(FileUpdateVoModel model) {
        // Wraps the upload server model unchanged as data with the default code, and completes the
        // pending script call; it does nothing when no JsApi or handler exists.
        if (mJsApi != null && mJsApi.getJSHandler() != null) {
            JSBaseModel baseModel = new JSBaseModel<>();
            baseModel.setData(model);
            mJsApi.getJSHandler().complete(new GsonBuilder().create().toJson(baseModel));
        }
    }

    /**
     * 上传图片成功后回调JS
     *
     * @param model
     */
    @Override
    protected void successImgUpdate(FileUpdateVoModel model) {
        // Same wrapping as the recording success path, used by the inherited image-upload flow.
        if (mJsApi != null && mJsApi.getJSHandler() != null) {
            JSBaseModel baseModel = new JSBaseModel<>();
            baseModel.setData(model);
            mJsApi.getJSHandler().complete(new GsonBuilder().create().toJson(baseModel));
        }
    }

    /**
     * 上传图片失败后回调JS
     */
    @Override
    protected void failImgUpdate() {
        if (mJsApi != null && mJsApi.getJSHandler() != null) {
            JSBaseModel baseModel = new JSBaseModel<>();
            // Code 1 marks failure, and an empty object is sent as data so script still receives a
            // data field.
            baseModel.setCode(1);
            baseModel.setData(new Object());
            String json = new GsonBuilder().create().toJson(baseModel);
            mJsApi.getJSHandler().complete(json);
        }
    }

    private JsApi mJsApi;
    /**
     * Created during field initialization on the main thread, so it handles messages on the main
     * looper and can show toasts and post events.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    //判断返回结果
                    PayResult payResult = new PayResult((String) msg.obj);

                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为 "9000"则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        ToastUtils.show("支付成功");
                        ToastUtils.setGravity(Gravity.CENTER,0,0);
                        // Each branch posts a string on the default EventBus that matches a
                        // payment case in onMessageEvent(String).
                        EventBus.getDefault().post("PAY_SUCCESS");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为“8000”则代表支付结果未知
                        ToastUtils.show("支付结果确认中");
                        ToastUtils.setGravity(Gravity.CENTER,0,0);
                        EventBus.getDefault().post("PAY_FAIL");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.show("支付取消");
                        ToastUtils.setGravity(Gravity.CENTER,0,0);
                        EventBus.getDefault().post("PAY_CANCEL");
                    } else {
                        ToastUtils.show("支付失败");
                        ToastUtils.setGravity(Gravity.CENTER,0,0);
                        EventBus.getDefault().post("PAY_FAIL");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Swaps the web view for the page's full-screen custom view inside mFrameLayout and back
     * again. It also drives the progress bar from load progress.
     */
    private class CustomWebViewChromeClient extends WebChromeClient {
        private CustomViewCallback mCallBack;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // fullScreen flips the orientation each time, so show and hide each rotate the screen
            // once, returning it to where it started.
            fullScreen();

            mCommonWebView.setVisibility(View.GONE);
            mFrameLayout.setVisibility(View.VISIBLE);

            // The custom view lives only in mFrameLayout; onHideCustomView removes every child
            // from it.
            mFrameLayout.addView(view);

            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            fullScreen();

            if (mCallBack != null) {
                mCallBack.onCustomViewHidden();
            }
            mCommonWebView.setVisibility(View.VISIBLE);
            mFrameLayout.removeAllViews();
            mFrameLayout.setVisibility(View.GONE);

            super.onHideCustomView();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Reaching 100 hides the bar. Any lower value shows it again if hidden, so the next
            // navigation restarts the bar visibly.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after super.onCreate returns.
        ButterKnife.bind(this);
    }

    /**
     * Toggles orientation rather than forcing landscape: from portrait it requests landscape, and
     * from anything else it requests portrait. Two calls in a row starting from portrait end back
     * in portrait.
     */
    private void fullScreen() {//全屏
        //判断当前屏幕方向
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Delegates to fullScreen, so it toggles orientation in the same way as the custom-view
     * callbacks.
     */
    @JavascriptInterface  //必须声明为public，否则js端不能调用,还必须加上这个JavascriptInterface注解
    public void fullscreen() {
        fullScreen();
    }
}
