/*
 * Hosts a web page in a ProgressBarWebView and acts as the native side of its JavaScript bridge. A
 * JsApi object is registered with the view, and native results are serialized to JSON with Gson
 * and passed back through mJsApi.getJSHandler().complete. These results come from Alipay payments,
 * uploaded audio recordings and picked files. Requests from the page arrive as EventBus events:
 * string commands go to onMessageEvent(String), while AliPayInfo and JSFilesUpdate objects start a
 * payment or multi-photo picking. Payment runs on a worker thread and reports to mHandler, which
 * posts a result string that onMessageEvent turns into a code for the page. initData dereferences
 * the title layout that initView looks up, so initView has to run first.
 */
package com.priberex.app.tms.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.baoyz.actionsheet.ActionSheet;
import com.edusdk.tools.Tools;
import com.google.gson.GsonBuilder;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.AliPayInfo;
import com.priberex.app.tms.android.entity.FileUpdateVoModel;
import com.priberex.app.tms.android.entity.PayResult;
import com.priberex.app.tms.android.js.JsApi;
import com.priberex.app.tms.android.js.jsBean.JSBaseModel;
import com.priberex.app.tms.android.js.jsBean.JSFilesUpdate;
import com.priberex.app.tms.android.js.jsBean.JSPayModel;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.network.UploadFIleUtils;
import com.priberex.app.tms.android.view.ProgressBarWebView;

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

    @BindView(R.id.common_webView)
    ProgressBarWebView mCommonWebView;
    @BindView(R.id.common_webView_back)
    ImageView     mCommonWebViewBack;
    @BindView(R.id.common_webView_title)
    TextView      mCommonWebViewTitle;
    /**
     * Looked up by id in both branches of initView rather than bound, then shown or hidden by
     * initData and by the SHOW_TITLE and HIDDEN_TITLE commands.
     */
    public RelativeLayout mCommonWebViewTitleLayout;

    /**
     * Intent extra key for an int: any nonzero value shows the URL entry row instead of loading
     * LOAD_URL.
     */
    public static final  String SHOW_EDIT = "showEditText";
    private static final String LOAD_URL  = "LOAD_URL";
    /**
     * Intent extra key for a boolean that shows the title bar; the same text is also one of the
     * string commands handled in onMessageEvent.
     */
    private static       String SHOW_TITLE   = "SHOW_TITLE";
    /**
     * Taken from the intent in initData, and only set when the URL entry row is hidden.
     */
    private              String mCurrentUrl;

    /**
     * Stays null when the network check in initView fails, which turns every reply to the page
     * into a no-op because each reply method checks it first.
     */
    private JsApi mJsApi;

    /**
     * Message.what value set by the payment thread and matched in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    private MediaRecorder       mMediaRecorder;
    private MediaPlayer mediaPlayer;
    /**
     * Path of the latest recording, written by startRecord and read by uploadRecord and
     * playRecord.
     */
    private String      mPath;


    /**
     * Opens the page with the URL entry row hidden. A non-Activity context, such as the
     * application context, has no task to join, so FLAG_ACTIVITY_NEW_TASK is added for it.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(LOAD_URL, url);
        context.startActivity(intent);
    }

    /**
     * Same as start, but also sets SHOW_TITLE so initData shows the title bar.
     */
    public static void startShowTitle(Context context, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(LOAD_URL, url);
        intent.putExtra(SHOW_TITLE,true);
        context.startActivity(intent);
    }

    /**
     * Passes Type as SHOW_EDIT; for example, Type 1 shows the URL row and leaves the view empty
     * until setUrl_btn is pressed, while 0 behaves like start.
     */
    public static void start(Context context, String url, int Type) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(LOAD_URL, url);
        intent.putExtra(SHOW_EDIT, Type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_common_web_view;
    }
    @Override
    protected void initView() {
        // Without a network, the bridge object and the record buttons are never set up, so the
        // page runs without native replies.
        boolean isNetworkConnection = Tools.isNetworkAvailable(this);
        if (isNetworkConnection) {
            mJsApi = new JsApi(this);
            mCommonWebView.addJavascriptObject(mJsApi, null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Lets page audio and video start without a tap; the setting exists only from API
                // 17, hence the version check.
                mCommonWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            }
            // These buttons record, stop and upload, and replay audio, using the same methods as
            // the OPEN_RECORD and STOP_RECORD commands.
            findViewById(R.id.start_record).setOnClickListener(v -> startRecord());
            findViewById(R.id.stop_record).setOnClickListener(v -> stopRecord());
            findViewById(R.id.play_record).setOnClickListener(v -> playRecord());

            mCommonWebViewTitleLayout = (RelativeLayout)findViewById(R.id.common_webView_title_layout_rl);

        } else {
            mCommonWebViewTitleLayout = (RelativeLayout)findViewById(R.id.common_webView_title_layout_rl);
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {

            // With SHOW_TITLE the bar shows a fixed heading until a loaded page supplies its own
            // title.
            if (getIntent().getBooleanExtra(SHOW_TITLE,false)){
                mCommonWebViewTitleLayout.setVisibility(View.VISIBLE);
                mCommonWebViewTitle.setText("课件详情");
            }else {
                mCommonWebViewTitleLayout.setVisibility(View.GONE);
            }

            // Every link is loaded in this same view; returning true tells the view the URL has
            // been handled here.
            mCommonWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    String title = webView.getTitle();
                    // Empty titles are skipped, so the heading set earlier stays.
                    if (!TextUtils.isEmpty(title)) {
                        mCommonWebViewTitle.setText(title);
                    }
                }
            });

            // Remote debugging of the page contents is enabled only when the app is built
            // debuggable.
            DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            int showEditText = getIntent().getIntExtra(SHOW_EDIT, 0);
            LinearLayout commomUrlLL = findViewById(R.id.common_webView_test_url_ed_ll);
            // Nonzero shows the manual URL row and skips loading; zero hides the row and loads the
            // intent's URL, for example after start(context, url), where SHOW_EDIT defaults to 0.
            if (showEditText != 0) {
                commomUrlLL.setVisibility(View.VISIBLE);
            } else {
                commomUrlLL.setVisibility(View.GONE);
                mCurrentUrl = getIntent().getStringExtra(LOAD_URL);
                Log.d("CommonWebViewActivity",mCurrentUrl);
                mCommonWebView.loadUrl(mCurrentUrl);
                // The title is read right after loadUrl starts; onPageFinished replaces it once
                // the page title is known.
                mCommonWebViewTitle.setText(mCommonWebView.getTitle());
            }
        }
    }

    @OnClick(R.id.setUrl_btn)
    public void setUrlBtnAction() {
        // Loads whatever trimmed text the URL row holds.
        EditText view = findViewById(R.id.url_ed);
        String url = view.getText().toString().trim();
        mCommonWebView.loadUrl(url);
    }

    @Override
    public void reloadWebView() {
        mCommonWebView.reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Recorder and player are released before the web view is torn down; either may already be
        // null if it was never used or has been released.
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (mCommonWebView != null) {
            // Blank content and cleared history stop the page. The view is then detached from its
            // parent, emptied of child views and destroyed, and the field is nulled.
            mCommonWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mCommonWebView.clearHistory();

            ((ViewGroup) mCommonWebView.getParent()).removeView(mCommonWebView);
            mCommonWebView.removeAllViews();
            mCommonWebView.destroy();
            mCommonWebView = null;
        }
    }

    @Override
    public void onMessageEvent(String messageEvent) {
        switch (messageEvent) {
            case "PAY_SUCCESS":
                payResponse(0);
                break;
            case "PAY_FAIL":
                payResponse(1);
                break;
            case "PAY_CANCEL":
                payResponse(2);
                break;
            case "OPEN_RECORD":
                startRecord();
                break;
            case "STOP_RECORD":
                stopRecord();
                break;
            case "USER_LOGIN":
                // Notifies the page through its loginSuccess handler; the returned value is
                // ignored.
                mCommonWebView.callHandler("loginSuccess", new OnReturnValue<JSONObject>() {
                    @Override public void onValue(JSONObject retValue) {

                    }
                });
                break;
            case "SINGLE_FILE_UPDATA":
                // Lets the user choose between camera and album for a single file.
                openPhotoActionSheet();
                break;
            case "SHOW_TITLE":
                mCommonWebViewTitleLayout.setVisibility(View.VISIBLE);
                break;
            case "HIDDEN_TITLE":
                mCommonWebViewTitleLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.common_webView_back)
    public void CommonWebViewBackAction() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's history, and only leaves the activity when there is
        // none.
        if (mCommonWebView.canGoBack()) {
            mCommonWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AliPayInfo model) {
        // Called on the main thread; ALiPay then moves the blocking payment call to a worker
        // thread.
        ALiPay(model.getPayInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagePicEvent(JSFilesUpdate jsFilesUpdate) {
        // Opens a picker with the picture count the page sent.
        openMorePhotos(jsFilesUpdate.getPicNum());
    }

    @SuppressLint({"HandlerLeak", "InlinedApi"})
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case SDK_PAY_FLAG: {
                // PayResult is built from the raw string returned by PayTask.pay.
                PayResult payResult = new PayResult((String) msg.obj);
                String result = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(CommonWebViewActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post("PAY_SUCCESS");
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(CommonWebViewActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post("PAY_FAIL");
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    Toast.makeText(CommonWebViewActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post("PAY_CANCEL");
                } else {
                    // 其他值判断为支付失败
                    Toast.makeText(CommonWebViewActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post("PAY_FAIL");
                }
                break;
            }
            default:
                break;
            }
        }
    };

    // 开始录音
    private void startRecord() {

        // Any previous recorder is released first, so calling startRecord twice does not leave the
        // old one unreleased.
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
        }
        // The setters follow the order MediaRecorder requires: audio source, then output format,
        // then output file and encoder, all before prepare.
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

        // Each recording gets a new file in the external storage root, named after
        // System.nanoTime(), for example 123456789.mp3.
        mPath = Environment.getExternalStorageDirectory().getAbsolutePath() +File.separator+ System.nanoTime() + ".mp3";

        mMediaRecorder.setOutputFile(mPath);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the recorder is dropped, so a later stopRecord reports failure to the
            // page instead of uploading.
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    // 停止录音
    private void stopRecord() {
        // Uploads only if a recording was started; otherwise failImgUpdate sends the page code 1.
        if (mMediaRecorder != null) {
            mMediaRecorder.stop();
            mMediaRecorder.release();
            mMediaRecorder = null;
            uploadRecord();
        } else {
            failImgUpdate();
        }
    }

    //上传文件
    private void uploadRecord() {
        // Uploads mPath on the io scheduler. onNext forwards the server result to the page, and
        // onError hides the loading dialog and reports failure.
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().uploadSingleFile(UploadFIleUtils.filesToMp3BodyParts(mPath)).subscribeOn(Schedulers.io()).subscribe(new NetWorkSubscriber<FileUpdateVoModel>() {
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
        // Added to mCompositeSubscription along with the activity's other requests.
        mCompositeSubscription.add(subscription);
    }

    // 播放录音
    private void playRecord() {
        try {
            // Any earlier player is released before a new one replays the latest mPath; errors are
            // only printed, so a failed playback stays silent.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mPath);
            mediaPlayer.prepare();
            mediaPlayer.start();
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

    // 停止播放录音
    private void stopPlayRecord() {
        // Only stops playback; the player is released by the next playRecord or in onDestroy.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and hands its
     * result string to mHandler under SDK_PAY_FLAG.
     */
    public void ALiPay(final String payInfo) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CommonWebViewActivity.this);
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Wraps responseCode in a JSPayModel inside a JSBaseModel and sends the JSON to the page's
     * pending handler: 0 for success, 1 for failure, 2 for cancel.
     */
    private void payResponse(int responseCode) {
        if (mJsApi != null && mJsApi.getJSHandler() != null) {
            JSBaseModel<JSPayModel> jsBaseModel = new JSBaseModel<>();
            JSPayModel              jsPayModel  = new JSPayModel();
            jsPayModel.setResultCode(responseCode);
            jsBaseModel.setData(jsPayModel);
            mJsApi.getJSHandler().complete(new GsonBuilder().create().toJson(jsBaseModel));
        }
    }

    private void openPhotoActionSheet() {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("相机", "相册")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Index 0 is the first other button, the camera; any other index opens the
                        // album.
                        if (index == 0) {
                            openCamera();
                        } else {
                            openSinglePhotos();
                        }
                    }
                }).show();
    }


    /**
     * Sends the same reply shape as successImgUpdate, here for an uploaded recording.
     */
    protected void successRecordUpdate(FileUpdateVoModel serviceFileList) {
        if (mJsApi != null && mJsApi.getJSHandler() != null) {
            JSBaseModel<FileUpdateVoModel> jsBaseModel = new JSBaseModel<>();
            jsBaseModel.setData(serviceFileList);
            mJsApi.getJSHandler().complete(new GsonBuilder().create().toJson(jsBaseModel));
        }

    }

    @Override
    protected void successImgUpdate(FileUpdateVoModel serviceFileList) {
        if (mJsApi != null && mJsApi.getJSHandler() != null) {
            JSBaseModel<FileUpdateVoModel> jsBaseModel = new JSBaseModel<>();
            jsBaseModel.setData(serviceFileList);
            mJsApi.getJSHandler().complete(new GsonBuilder().create().toJson(jsBaseModel));
        }
    }

    @Override
    protected void failImgUpdate() {
        // The error reply has code 1 and an empty object as data, which Gson writes as {}, so the
        // page still receives a data field.
        if (mJsApi != null && mJsApi.getJSHandler() != null) {
            JSBaseModel<Object> jsBaseModel = new JSBaseModel<>();
            jsBaseModel.setCode(1);
            jsBaseModel.setData(new Object());
            mJsApi.getJSHandler().complete(new GsonBuilder().create().toJson(jsBaseModel));
        }
    }
}
