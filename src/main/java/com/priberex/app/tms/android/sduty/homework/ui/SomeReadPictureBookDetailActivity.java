/*
 * Shows a picture book page by page with a curl-style page flip, plays each page's music, and
 * records and scores the reader's voice against the page text. loadPictureBookData fetches the
 * pages into pictureBookViewBeans, and init starts getBitMap2, which downloads every page image
 * into bitmaps. Once any image exists, initPagerView adds a PageFlipView that pulls images through
 * getBitmap and getSumSize and reports the visible page through updateNum, which sets mPosition.
 * Taps on the page play music, drags drive the flip through the GestureDetector, and the record
 * button runs TAIOralEvaluation. Its audio goes into the shared static file, and the score is
 * shown and uploaded with that file. While isRecord is true, sharing, listening, music and page
 * flips are refused.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eduhdsdk.tools.Tools;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationCallback;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationListener;
import com.tencent.taisdk.TAIOralEvaluationParam;
import com.tencent.taisdk.TAIOralEvaluationRet;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.RetBean;
import com.priberex.app.tms.android.home.picturebooks.entity.PictrueBookBean;
import com.priberex.app.tms.android.home.picturebooks.entity.PictureBookViewBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.utils.Utils;
import com.priberex.app.tms.android.view.bezier.LoadBitmapTask;
import com.priberex.app.tms.android.view.bezier.PageFlipView;
import com.priberex.app.tms.android.view.bezier.SinglePageRender;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import jaygoo.widget.wlv.WaveLineView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 绘本阅读
 */
public class SomeReadPictureBookDetailActivity extends BaseActivity implements GestureDetector.OnGestureListener,SinglePageRender.CallBack{

    @BindView(R.id.playImage)
    ImageView playImage;
    @BindView(R.id.waveLineView)
    WaveLineView waveLineView;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.cl_exit)
    ConstraintLayout clExit;
    @BindView(R.id.mRecord)
    RelativeLayout mRecord;
    @BindView(R.id.lestenMusic)
    ImageView lestenMusic;
    @BindView(R.id.rl_lesten)
    RelativeLayout rl_lesten;
    @BindView(R.id.picture_num)
    TextView picture_num;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    /**
     * Request code passed to requestPermissions when checkPermission asks for the record and
     * storage permissions.
     */
    private static final int RESULT_CODE_STARTAUDIO = 1;
    /**
     * Book id taken from the "pbId" extra (0 when absent) and sent as "id" when loading pages.
     */
    private int id;

    private Dialog dialog;
    /**
     * True from the tap that starts a recording until the tap that stops it, or until the start
     * callback reports an error; the click, touch and scroll handlers refuse their actions while
     * it is set.
     */
    private boolean isRecord = false;
    /**
     * At most one player exists: initMP3 stops and releases the previous one before creating the
     * next.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Page data in reading order; it is replaced as a whole when a load succeeds, and its indexes
     * match bitmaps and mPosition.
     */
    private List<PictureBookViewBean.PictureBookResultsBean> pictureBookViewBeans = new ArrayList<>();
    /**
     * Non-null only during a recording session; onRecord decides between start and stop from this
     * field and its isRecording state.
     */
    private TAIOralEvaluation oral = null;
    private List<PictrueBookBean> curPictrueBookList = new ArrayList<>();
    private MyAdapter adapter;
    /**
     * Zero-based index of the visible page, derived from the one-based number that updateNum
     * receives; it stays -1 until the flip view first reports a page.
     */
    private int mPosition = -1;
    /**
     * Page count from the last successful load; 0 means the book has no pages.
     */
    private int count = 0;
    /**
     * The play button's frame animation, taken lazily from playImage's background; it is rewound
     * to frame 0 and stopped whenever playback ends or another audio action starts.
     */
    private AnimationDrawable drawable = null;
    LinearLayout mPeng = null, mWX = null;
    /**
     * Reference text of the current page, captured just before onRecord and sent as refText.
     */
    private String res;
    /**
     * Rounded suggested score as text, shown in tvGrade and sent with the upload.
     */
    private String grade;
    /**
     * Static, so every instance shares it; it holds the last file written by writeFileToSDCard,
     * which is the recording that laodPictureCock uploads.
     */
    private static File file;
    /**
     * Page whose recording is being uploaded; it is set in the evaluation callback, and
     * laodPictureCock reads pbId from it.
     */
    private PictureBookViewBean.PictureBookResultsBean bean;
    private MultipartBody.Builder builder;
    private MultipartBody body;
    /**
     * Share payload built once in initData from the extras and reused by both share targets.
     */
    private UMWeb web;
    private String sharePicture;
    private String shareContent;
    private String shareTitle;
    private String shareUrl;
    //翻页相关
    private int screenWidth;
    private int screenHeight;
    /**
     * The touch-down and touch-up positions are compared in onTouchEvent to tell a tap from a
     * flip.
     */
    float mStartY;
    float mEndY;
    float mStartX;
    private PageFlipView mPageFlipView;
    /**
     * Forwards touch events to this activity's own OnGestureListener methods.
     */
    private GestureDetector mGestureDetector;

    /**
     * Callers must put the extras read in initData into the bundle: cover, shareContent,
     * shareTitle, shareUrl and pbId.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SomeReadPictureBookDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        // Sets the window to full screen as a side effect before returning the layout id.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//去掉信息栏
        return R.layout.activity_someread_picturebookdetail;
    }

    @Override
    protected void initView() {

        mGestureDetector = new GestureDetector(this, this);

        // Guests cannot share, listen to a saved recording or record, so those controls are
        // hidden.
        if (!isLoginNoJump()) {
            share.setVisibility(View.GONE);
            rl_lesten.setVisibility(View.GONE);
            mRecord.setVisibility(View.GONE);
        }
        // The view is created here but added to framelayout only in initPagerView, after the page
        // images have loaded.
        mPageFlipView = new PageFlipView(this,this);
    }
    /**
     * 初始化翻页效果
     * */
    private void initPagerView(){

            //先开启异步加载
            LoadBitmapTask.get(this).start();
            // post waits until framelayout has been laid out, so getWidth and getHeight return
            // real sizes instead of 0.
            framelayout.post(() -> {
                screenWidth = framelayout.getWidth();
                screenHeight = framelayout.getHeight();
                //开启
                framelayout.addView(mPageFlipView,screenWidth,screenHeight);

            });
    }

    @Override
    protected void initData() {
        // shareUrl gets "&type=2" appended, so it is expected to contain a query string already;
        // for example "...?id=5" becomes "...?id=5&type=2".
        Bundle bundle = getIntent().getExtras();
        sharePicture = bundle.getString("cover");
        shareContent = bundle.getString("shareContent");
        shareTitle = bundle.getString("shareTitle");
        shareUrl = bundle.getString("shareUrl");
        shareUrl+="&type=2";

        UMImage umImage = new UMImage(this, sharePicture);
        // The thumbnail built from the cover URL is compressed with the SCALE style before
        // sharing.
        umImage.compressStyle = UMImage.CompressStyle.SCALE;
        web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setThumb(umImage);
        web.setDescription(shareContent);
        bundle.getString("title");

        id = bundle.getInt("pbId", 0);
        loadPictureBookData(id);
    }

    @OnClick({R.id.share, R.id.back, R.id.lestenMusic, R.id.mRecord, R.id.exit,R.id.go_on, R.id.gl_music_play})
    public void onViewClicked(View view) {
        // The share, back, listen and music buttons each refuse with a toast while a recording
        // runs; the record button is the only way to stop one.
        switch (view.getId()) {

            case R.id.share:
                if(isRecord){
                    ToastUtils.show("当前页正在录音哦~，请先结束录音");
                    return;
                }
                showShareDialog();
                break;
            case R.id.back:
                //弹出退出窗口
                if (isRecord) {
                    ToastUtils.show("当前页正在录音哦~，请先结束录音");
                    return;
                }
                // Back only shows the clExit overlay; go_on hides it again and exit finishes the
                // activity.
                clExit.setVisibility(View.VISIBLE);
                break;
            case R.id.go_on:
                clExit.setVisibility(View.GONE);
                break;
            case R.id.exit:
                finish();
                break;
            case R.id.lestenMusic://点击试听個人录音
                if(isRecord){
                    ToastUtils.show("当前页正在录音哦~，请先结束录音");
                    return;
                }

                // Resets the music animation, and initMP3 gets a null drawable so the end of the
                // recording leaves the animation untouched.
                if (drawable != null) {
                    drawable.selectDrawable(0);
                    drawable.stop();
                }
                // Plays the page's saved recording: a server path from the load, or the local
                // absolute path set after an upload.
                if (pictureBookViewBeans.get(mPosition).getPictureBookLogResult() != null) {
                    initMP3(pictureBookViewBeans.get(mPosition).getPictureBookLogResult().getFilePath(),null);
                }
                break;
            case R.id.mRecord://录制
                // Stops and releases any clip and resets the animation before the recording is
                // started or stopped.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                if (drawable != null) {
                    drawable.selectDrawable(0);
                    drawable.stop();
                }
                //开启录音相关权限
                if (checkPermission()) {
                    // Captures the page text before onRecord, so the evaluation compares against
                    // the page being shown.
                    res = pictureBookViewBeans.get(mPosition).getPictureContent();
                    onRecord(view);
                }
                break;

            case R.id.gl_music_play:
                if(isRecord){
                    ToastUtils.show("当前页正在录音哦~，请先结束录音");
                    return;
                }

                //预览音乐
                if (drawable == null) {
                    // The animation is fetched once and reused for later playbacks.
                    drawable = (AnimationDrawable) playImage.getBackground();
                }
                drawable.start();
                if (pictureBookViewBeans != null) {
                    initMP3(pictureBookViewBeans.get(mPosition).getMusicUrl(), drawable);
                }
                break;
        }
    }

    /**
     * 加载数据
     *
     * @param pbId
     */
    private void loadPictureBookData(int pbId) {

        // Without a network the load is skipped and no loading dialog is shown, so nothing has to
        // be cancelled.
        if (!Tools.isNetworkAvailable(this)) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER,0,0);
            return;
        }

        // The dialog stays up through the image download and is cancelled in getBitMap2's
        // onPostExecute, on an error, or at once when the book has no pages.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", pbId);
        map.put("userId", UserInfoUtil.getInstance().getUserId());
        map.put("type", 1);
        NetWorkUtils.getInstance().getInterfaceService().getPictureView2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetWorkSubscriber<PictureBookViewBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                cancelLoadingDialog();
                super.onError(e);
            }

            @Override
            public void onNext(PictureBookViewBean bean) {
                pictureBookViewBeans.clear();
                pictureBookViewBeans.addAll(bean.getPictureBookResults());
                count = pictureBookViewBeans.size();
                if (count == 0) {
                    cancelLoadingDialog();
                }

                // Starts at the page already shown, or at page 0 before the flip view has reported
                // any page.
                init(Math.max(mPosition, 0));

            }
        });
    }




    /**
     * Starts a new download of every page image, then sets the grade and listen button from the
     * page's log entry. They are shown when a file path exists and hidden when it is empty, and
     * left as they are when the page has no log entry.
     */
    public void init(int position) {

        new getBitMap2().execute();
        playImage.setEnabled(true);
        PictureBookViewBean.PictureBookResultsBean bean = pictureBookViewBeans.get(position);
        if (bean.getPictureBookLogResult() != null) {
            if (!TextUtils.isEmpty(bean.getPictureBookLogResult().getFilePath())) {
                tvGrade.setText(bean.getPictureBookLogResult().getGrade());
                tvGrade.setVisibility(View.VISIBLE);
                lestenMusic.setVisibility(View.VISIBLE);
                lestenMusic.setEnabled(true);
            } else {
                lestenMusic.setEnabled(false);
                lestenMusic.setVisibility(View.GONE);
                tvGrade.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Plays url asynchronously: prepareAsync returns at once, and the prepared listener starts
     * playback. When url is null the player is created but nothing is loaded, so nothing plays.
     */
    public void initMP3(String url, AnimationDrawable drawable) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            if (url != null) {
                //先开启异步加载
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(player -> {
                    // 装载完毕回调
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }


                });
            }
            // Returning false makes MediaPlayer call the completion listener after an error, so a
            // failed clip also rewinds and stops the animation.
            mediaPlayer.setOnErrorListener((mediaPlayer, i, i1) -> {
                return false;
            });
            mediaPlayer.setOnCompletionListener(mediaPlayer -> {

                // drawable is null for personal recordings, so only music playback drives the
                // animation.
                if (drawable != null) {
                    drawable.selectDrawable(0);
                    drawable.stop();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

    }





    /*********************** 分享功能开始 */
    private void showShareDialog() {

        // The dialog is inflated once and reused; the click listeners are assigned again on every
        // show.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.noTitleDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_share, null);
            mPeng = (LinearLayout) view.findViewById(R.id.mPeng);
            mWX = (LinearLayout) view.findViewById(R.id.mWx);
            dialog.setCancelable(true);
            dialog.setContentView(view);
        }
        // Sharing needs a non-empty login token; mPeng posts to WeChat Moments and mWX to a WeChat
        // chat, both with the same web payload.
        mPeng.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(UserInfoUtil.getInstance().getToken()) && !"".equals(UserInfoUtil.getInstance().getToken())) {
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener).share();
            } else {
                ToastUtils.show("登录后才能分享哦");
            }

        });
        mWX.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(UserInfoUtil.getInstance().getToken()) && !"".equals(UserInfoUtil.getInstance().getToken())) {
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(shareListener).share();
            } else {
                ToastUtils.show("登录后才能分享哦");
            }
        });
        dialog.show();

    }


    /**
     * onStart closes the share dialog, and each of the other callbacks cancels the loading dialog.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            dialog.dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show("分享成功");
            cancelLoadingDialog();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            cancelLoadingDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            cancelLoadingDialog();

        }
    };
    /*********************
     * 分享功能结束
     */


    //动态获取录音权限
    public boolean checkPermission() {

        // Both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE are required: the first captures speech,
        // and the second lets writeFileToSDCard save the mp3 on external storage.
        int recordPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO);
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (recordPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, RESULT_CODE_STARTAUDIO);
        return false;
    }


    @Override
    public Bitmap getBitmap(int position) {
        return bitmaps.get(position);
    }

    @Override
    public int getSumSize() {
        return bitmaps.size();
    }

    @Override
    public void updateNum(int current) {
        // current is one-based, and a page number that matches the shown page is ignored. For
        // example, on page 3 mPosition is 2, so updateNum(3) returns at once, while updateNum(4)
        // sets mPosition to 3 and shows "4/N".
        if (mPosition + 1 == current)
            return;
        mPosition = current - 1;
        // The UI changes are posted with runOnUiThread, so this callback works from any thread.
        runOnUiThread(()-> {
            int total = bitmaps.size();

            picture_num.setText(current+"/"+total);
            PictureBookViewBean.PictureBookResultsBean.PictureBookLogResultBean bean1 =
                    pictureBookViewBeans.get(mPosition).getPictureBookLogResult();
            if (bean1 != null && !TextUtils.isEmpty(bean1.getFilePath())) {
                tvGrade.setText(bean1.getGrade());
                tvGrade.setVisibility(View.VISIBLE);
                lestenMusic.setVisibility(View.VISIBLE);
                // The first time a shown page has a saved recording, its music starts on its own;
                // the flag is then cleared, so later pages never auto-play.
                if(autoPlayPending && pictureBookViewBeans != null) {
                    if (drawable == null) {
                        drawable = (AnimationDrawable) playImage.getBackground();
                    }
                    drawable.start();
                    initMP3(pictureBookViewBeans.get(mPosition).getMusicUrl(), drawable);
                    autoPlayPending = false;
                }
            } else {
                lestenMusic.setVisibility(View.GONE);
                tvGrade.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Stays true until the first auto-play in updateNum, then stays false.
     */
    private boolean autoPlayPending = true;

    /**
     * 点击开启录音
     */
    public void onRecord(View view) {

        // Playback through the page image is disabled from the moment a recording starts; init or
        // a failed start enables it again.
        playImage.setEnabled(false);

        // The first tap creates the evaluator and shows the wave. When oral is not recording, the
        // else branch sets it up and starts it, and the next tap finds it recording and stops it.
        if (oral == null) {
            isRecord = true;
            waveLineView.setVisibility(View.VISIBLE);
            waveLineView.startAnim();
            oral = new TAIOralEvaluation();
        }
        if (oral != null && oral.isRecording()) {
            isRecord = false;
            waveLineView.stopAnim();
            waveLineView.setVisibility(View.GONE);
            // 停止录音评估
            oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                @Override
                public void onResult(TAIError error) {
                    Gson g = new Gson();
                    String ret = g.toJson(error);
                    // The loading dialog shown after stopping is cancelled when the upload
                    // finishes or fails, or at once when no score can be read.
                    showLoadingDialog();
                }
            });
            oral = null;
        } else {
            // One name per recording, in milliseconds, e.g. "taisdk_<milliseconds>.mp3", since
            // the audio is appended to that file.
            final String mp3FileName = String.format("taisdk_%d.mp3", System.currentTimeMillis());
            oral.setListener(new TAIOralEvaluationListener() {

                @Override
                public void onEvaluationData(final TAIOralEvaluationData oralEvaluationData, final TAIOralEvaluationRet result, TAIError error) {
                    // Each chunk of evaluation audio is appended to the same mp3 under the named
                    // folder on external storage, and the static file then points to it.
                    writeFileToSDCard(oralEvaluationData.audio, "com.tencent.taidemo", mp3FileName, true, false);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson t = new Gson();
                            String error1 = t.toJson(error);
                            String ret = t.toJson(result);
                            //获取评测得分
                            final RetBean bean = t.fromJson(ret, RetBean.class);

                            //评测
                            if (bean != null) {
                                grade = String.valueOf(Math.round(bean.getSuggestedScore()));
                                tvGrade.setText(grade);
                                tvGrade.setVisibility(View.VISIBLE);
                                lestenMusic.setVisibility(View.VISIBLE);

                                // Stores the current page so laodPictureCock can send its pbId.
                                SomeReadPictureBookDetailActivity.this.bean = pictureBookViewBeans.get(mPosition);

                                laodPictureCock(grade);
                            } else {
                                ToastUtils.show("当前网络不可用，请稍后再试");
                                cancelLoadingDialog();
                            }
                        }
                    });
                }

                @Override
                public void onVolumeChanged(final int volume) {
                    // 音量值
                }

                @Override
                public void onEndOfSpeech() {
                    // 录音结束
                }
            });

            TAIOralEvaluationParam oralEvaluationParam = new TAIOralEvaluationParam();
            oralEvaluationParam.context = this;
            // Every recording gets a fresh random sessionId, and refText is the page text captured
            // in res.
            oralEvaluationParam.sessionId = UUID.randomUUID().toString();
            oralEvaluationParam.appId = "YOUR_APP_ID";
            oralEvaluationParam.secretId = "YOUR_SECRET_ID";
            oralEvaluationParam.secretKey = "YOUR_SECRET_KEY";
            oralEvaluationParam.workMode = 1;
            oralEvaluationParam.evalMode = 1;
            oralEvaluationParam.storageMode = 1;
            oralEvaluationParam.fileType = 3;
            oralEvaluationParam.serverType = 0;
            oralEvaluationParam.textMode = 0;
            oralEvaluationParam.scoreCoeff = Double.parseDouble("1.0");
            oralEvaluationParam.refText = res;

            // workMode is set to 1 just above, so the else branch always applies: a 30 second
            // timeout and no retries.
            if (oralEvaluationParam.workMode == 0) {
                oralEvaluationParam.timeout = 5;
                oralEvaluationParam.retryTimes = 5;
            } else {
                oralEvaluationParam.timeout = 30;
                oralEvaluationParam.retryTimes = 0;
            }

            oral.startRecordAndEvaluation(oralEvaluationParam, new TAIOralEvaluationCallback() {

                @Override
                public void onResult(TAIError error) {

                    Gson g = new Gson();
                    String ret = g.toJson(error);
                    // When starting fails with a non-zero code, the recording state is reset on
                    // the UI thread and oral is cleared, so the next tap starts a new session.
                    if (error != null && error.code != 0) {
                        runOnUiThread(() -> {
                            isRecord = false;
                            waveLineView.stopAnim();
                            waveLineView.setVisibility(View.GONE);
                            playImage.setEnabled(true);
                            oral = null;
                            ToastUtils.show("当前网络不可用，请稍后再试");
                        });
                    }
                }
            });
        }
    }

    /**
     * 上传录音文件到服务器
     *
     * @param grade
     */
    private void laodPictureCock(String grade) {

        // Multipart form fields: userId, pbId, grade, type "1", and the audio as "audioFiles".
        // Without a file nothing is uploaded.
        if (file == null) {
            // The loading dialog shown when the recording stopped is closed here, so it does not
            // stay on screen.
            cancelLoadingDialog();
            return;
        }
        showLoadingDialog();
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("userId", UserInfoUtil.getInstance().getUserId());
        // pbId comes from the page stored in bean, and the audio is whatever the static file
        // points to at this moment.
        builder.addFormDataPart("pbId", bean.getPbId() + "");
        builder.addFormDataPart("grade", grade);
        builder.addFormDataPart("type", "1");
        builder.addFormDataPart("audioFiles", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        body = builder.build();
        // A failed upload only closes the dialog; the shown grade stays as it is, with no message.
        NetWorkUtils.getInstance().getInterfaceService().getUpdateRead2(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                cancelLoadingDialog();
            }

            @Override
            public void onNext(ResponseBody info) {

                cancelLoadingDialog();
                try {
                    // The saved grade and path are updated in memory (in a log entry created when
                    // the page has none), so the listen button plays the new recording without
                    // reloading.
                    PictureBookViewBean.PictureBookResultsBean.PictureBookLogResultBean bean1 =
                            pictureBookViewBeans.get(mPosition).getPictureBookLogResult();
                    if (bean1 == null) {
                        bean1 = new PictureBookViewBean.PictureBookResultsBean.PictureBookLogResultBean();
                        pictureBookViewBeans.get(mPosition).setPictureBookLogResult(bean1);
                    }
                    bean1.setGrade(grade);
                    // Stores the local absolute path, so the listen button plays the file from
                    // storage.
                    bean1.setFilePath(file.getAbsolutePath());


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 写文件
     *
     * @param content   写入内容
     * @param path      写入文件路径
     * @param fileName  写入文件名
     * @param isAppend  是否追加内容
     * @param isNewLine 是否换行
     */
    public static synchronized void writeFileToSDCard(byte[] content, String path, String fileName, boolean isAppend, boolean isNewLine) {
        // Writes only while external storage is mounted; otherwise nothing is written and file
        // keeps its previous value. Being static and synchronized, concurrent calls are serialised
        // on the class.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String temPath;
            // The target folder is the storage root, or root/path/ when a path is given; for
            // example, path "x" with name "a.mp3" gives root/x/a.mp3.
            if (TextUtils.isEmpty(path)) {
                temPath = Environment.getExternalStorageDirectory() + File.separator;
            } else {
                temPath = Environment.getExternalStorageDirectory() + File.separator + path + File.separator;
            }
            File folder = new File(temPath);
            if (!folder.exists()) {
                // When the folder cannot be created the method returns without writing, and file
                // still points to the earlier target.
                if (!folder.mkdirs()) {
                    return;
                }
            }

            // An empty file name falls back to app_log.txt in the folder.
            if (TextUtils.isEmpty(fileName)) {
                file = new File(temPath + "app_log.txt");
            } else {
                file = new File(temPath + fileName);
            }


            RandomAccessFile raf = null;
            FileOutputStream out = null;
            try {
                if (isAppend) {
                    // Append mode seeks to the current length, so a new file starts at 0 and an
                    // existing one grows; the newline is written only when isNewLine is set.
                    raf = new RandomAccessFile(file, "rw");
                    raf.seek(file.length());
                    raf.write(content);
                    if (isNewLine)
                        raf.write("\n".getBytes());
                } else {
                    // Non-append mode replaces any existing content.
                    out = new FileOutputStream(file);
                    out.write(content);
                    out.flush();
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Each stream that was opened is closed, whether or not the write failed.
                try {
                    if (raf != null) {
                        raf.close();
                    }
                    if (out != null) {
                        out.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * List adapter for PictrueBookBean items showing a cover, a title and a base image that
     * rotates with the row position.
     */
    private class MyAdapter extends BaseQuickAdapter<PictrueBookBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, PictrueBookBean item) {

            ImageView iv_picturebook = helper.getView(R.id.iv_picturebook);
            ImageView iv_bottom = helper.getView(R.id.iv_bottom);
            //设置图片
            GlideUtils.loadLocalRectPic4(mContext, item.getCover(), R.drawable.headline, iv_picturebook, 5);
            //设置名字
            helper.setText(R.id.tv_content, item.getTitle());

            // Positions cycle through three bases: 0, 3, 6 use base_support1, 1 and 4 use
            // base_support2, and 2 and 5 use base_support3.
            int index = helper.getAdapterPosition() % 3;
            if (index == 0) {
                iv_bottom.setBackgroundResource(R.drawable.base_support1);
            } else if (index == 1) {
                iv_bottom.setBackgroundResource(R.drawable.base_support2);
            } else {
                iv_bottom.setBackgroundResource(R.drawable.base_support3);
            }
            // Clicks on the rl child are reported through the adapter's item-child click listener.
            helper.addOnClickListener(R.id.rl);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the wave view, the media player and the animation so none of them outlives the
        // activity.
        waveLineView.release();

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (drawable != null) {
            drawable.stop();
            drawable = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        waveLineView.onResume();
        // The bitmap loader and the flip view are resumed and paused together; on pause the view
        // stops before the loader.
        if(mPageFlipView != null){
            LoadBitmapTask.get(this).start();
            mPageFlipView.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mPageFlipView != null) {
            mPageFlipView.onPause();
            LoadBitmapTask.get(this).stop();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap-or-flip decision is made on ACTION_UP from vertical travel alone.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按压
                mStartY = event.getY();
                mStartX = event.getX();
                // The down event also reaches the detector, whose onDown starts the flip at the
                // finger position.
                return mGestureDetector.onTouchEvent(event);
            case MotionEvent.ACTION_UP://抬起
                mEndY = event.getY();
                // 判断是否点击
                if (Math.abs(mEndY - mStartY) < 10) {
                    if (isRecord) {
                        ToastUtils.show("当前页正在录音哦~，请先结束录音");
                        return true;
                    }
                    //预览音乐
                    if (drawable == null) {
                        drawable = (AnimationDrawable) playImage.getBackground();
                    }
                    drawable.start();
                    if (pictureBookViewBeans != null) {
                        initMP3(pictureBookViewBeans.get(mPosition).getMusicUrl(), drawable);
                    }
                }else{
                    //翻页

                    if (bitmaps.size() < pictureBookViewBeans.size()) {

                        return mGestureDetector.onTouchEvent(event);
                    }
                    // Ends the flip at the release point; no flip is ended while a recording runs.
                    if (mPageFlipView != null && !isRecord) {
                        mPageFlipView.onFingerUp(event.getX(), event.getY());
                    }
                    return true;
                }
        }
        // Other actions, such as moves, go to the detector, which turns drags into onScroll calls.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * A flip starts only when every page image has loaded and no recording runs; otherwise false
     * is returned and the flip view is not told about the finger.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        if (bitmaps.size() < pictureBookViewBeans.size()) {
            return false;
        }
        if (isRecord) {
            ToastUtils.show("当前页正在录音哦~，不能进行翻页");
            return false;
        }
        if (mPageFlipView != null ) {
            mPageFlipView.onFingerDown(e.getX(), e.getY());
        }

        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings are ignored; the flip view follows only scroll moves and the final release.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e1) {
        //按压
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e1) {
        return true;
    }

    /**
     * Moves the page curl to the current finger position e2 during a drag.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        //拖动

        if (isRecord) {
            ToastUtils.show("当前页正在录音哦~，不能进行翻页");
            return false;
        }

        if (mPageFlipView != null && !isRecord) {
            mPageFlipView.onFingerMove(e2.getX(), e2.getY());
        }

        return true;
    }
    /**
     * Page images in page order, filled by getBitMap2 and read by the flip renderer; a page whose
     * download fails is added as null.
     */
    List<Bitmap> bitmaps = new ArrayList<>();

    @Override
    public void onLongPress(MotionEvent e1) {
        //长按

    }

    /**
     * Downloads the page images off the main thread, then adds the flip view when at least one
     * image exists, and closes the loading dialog in every case.
     */
    class getBitMap2 extends AsyncTask<String, Void, List<Bitmap>> {

        @Override
        protected void onPostExecute(List<Bitmap> result) {
            super.onPostExecute(result);
            if(bitmaps.size()>0){
                initPagerView();
            }
           cancelLoadingDialog();
        }

        @Override
        protected List<Bitmap> doInBackground(String... arg0) {

            // Without a network no image is added, and the flip view is not created.
            if (Tools.isNetworkAvailable(SomeReadPictureBookDetailActivity.this)) {

                // Pages are downloaded one after another and appended to bitmaps, so the list
                // order matches pictureBookViewBeans.
                for (PictureBookViewBean.PictureBookResultsBean bean : pictureBookViewBeans) {
                    bitmaps.add(getUrl2Bitmap(bean.getPictureUrl()));
                }
            }
            return bitmaps;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }


    /**
     * Makes a blocking download and decodes the image; any exception is logged and null is
     * returned.
     */
    public Bitmap getUrl2Bitmap(String url) {
        Bitmap webViewBitmap = null;
        InputStream inputStream = null;

        try {
            URL u = new URL(url);

            URLConnection connection = u.openConnection();
            connection.connect();
            inputStream = connection.getInputStream();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888; for example, a 1000x1500
            // page takes 3,000,000 bytes instead of 6,000,000.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;

            webViewBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (webViewBitmap != null) {
            // Corners are rounded with a radius of 10dp, converted to pixels for this screen, at
            // the bitmap's own size.
            webViewBitmap = Utils.getRoundBitmapByShader(webViewBitmap, webViewBitmap.getWidth(), webViewBitmap.getHeight(), Utils.dip2px(this, (float) 10), 10);
        }

        return webViewBitmap;
    }




}
