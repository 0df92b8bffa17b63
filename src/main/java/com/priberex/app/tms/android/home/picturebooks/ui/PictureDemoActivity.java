/*
 * Shows a picture book page by page in a pager, plays each page's audio, records the reader saying
 * the page's text, has an oral evaluation SDK score it, and uploads the score with the recorded
 * audio file. The "name" extra picks one of two modes: "onLine" loads a course page list into
 * mList, and any other value loads a book into pictureBookViewBeans; most handlers branch on this
 * same check and index the chosen list with mPosition. One tap on record starts evaluation and a
 * second tap stops it; each audio chunk is appended to one file on external storage, and the score
 * is uploaded with that file, after which the list is reloaded and init() refreshes the page
 * counter and grade badge. Playback goes through one MediaPlayer, which is released before a new
 * one is made, on a page change while playing, and in onDestroy. Sharing builds a web link card
 * and sends it through the share library from a two-option dialog.
 */
package com.priberex.app.tms.android.home.picturebooks.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.priberex.app.tms.android.adapter.PictureDemoVPAdapter;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.OnLineSuccessBean;
import com.priberex.app.tms.android.entity.RetBean;
import com.priberex.app.tms.android.home.picturebooks.entity.PictureBookViewBean;
import com.priberex.app.tms.android.home.picturebooks.entity.PictureSuceessBean;
import com.priberex.app.tms.android.home.picturebooks.entity.PicturebookDemoBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.view.IndexViewPager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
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

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PictureDemoActivity extends BaseActivity {

    /**
     * Request code passed with the record and storage permission request in checkPermission.
     */
    private static final int RESULT_CODE_STARTAUDIO = 1;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.mViewPager)
    IndexViewPager mViewPager;
    @BindView(R.id.mPagerText)
    TextView mPagerText;
    @BindView(R.id.playImage)
    ImageView playImage;
    @BindView(R.id.mPlay)
    RelativeLayout mPlay;
    @BindView(R.id.recordImage)
    ImageView recordImage;
    @BindView(R.id.mRecord)
    RelativeLayout mRecord;
    @BindView(R.id.mgrade)
    RelativeLayout mgrade;
    @BindView(R.id.mGradeText)
    TextView mGradeText;
    @BindView(R.id.mGradeFlag)
    ImageView mGradeFlag;
    @BindView(R.id.waveLineView)
    WaveLineView waveLineView;
    /**
     * Pages in the picture book mode; the list is replaced on every loadPictureBookData response
     * and is null until the first one arrives.
     */
    private List<PictureBookViewBean.PictureBookResultsBean> pictureBookViewBeans;
    private static final String TAG = "PictureDemoActivity";
    private PictureDemoVPAdapter pictureVPAdapter;
    /**
     * Index of the shown page in mList or pictureBookViewBeans, depending on name; it is kept
     * across reloads, so the pager returns to the same page.
     */
    private int mPosition = 0;
    /**
     * Evaluation session, non-null only between the first and second tap of record; onRecord sets
     * it back to null when it stops recording.
     */
    private TAIOralEvaluation oral = null;
    /**
     * Frame animation of the play button, taken from playImage's background on the first play in
     * online mode and reset to frame 0 when playback completes.
     */
    private AnimationDrawable drawable = null;
    /**
     * Mode key from the launching extras: "onLine" selects the course list, and any other value
     * selects the picture book.
     */
    private String name;
    private Bundle extras;
    private int courseId;
    private int onlineId;
    private MediaPlayer mediaPlayer;
    /**
     * Pages in online mode, replaced on every loadData(int, int) response.
     */
    private List<PicturebookDemoBean.ListBean> mList;
    /**
     * Rounded score of the last evaluation as text, sent with the upload.
     */
    private String grade;
    /**
     * Reference text of the current page, read when record is tapped and passed to the evaluator
     * as refText.
     */
    private String res;
    /**
     * Last file written by writeFileToSDCard. It is static so the static writer can set it, and
     * both upload methods read it and skip the upload while it is null.
     */
    private static File file;
    private MultipartBody body;
    private MultipartBody.Builder builder;
    /**
     * Success field of the last picture book response; laodPictureCock compares it to decide
     * whether to show the completion dialog.
     */
    String success;
    private Dialog dialog;
    private String shareContent;
    private String sharePicture;
    private String shareTitle;
    private String shareUrl;
    /**
     * Share card: built once in initData for the picture book mode, and rebuilt from the current
     * page at each share tap in online mode.
     */
    private UMWeb web;
    private String onLineSuccess;
    /**
     * pbId of the picture book, used to reload it after an upload.
     */
    int id;
    /**
     * Page that the last picture book recording belongs to; laodPictureCock reads its pbId.
     */
    private PictureBookViewBean.PictureBookResultsBean bean;
    /**
     * onStart dismisses the share dialog field, so a share may only start from that dialog, which
     * sets the field before any share runs. Result, error and cancel all close the loading dialog,
     * and only success shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            dialog.dismiss();
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show("分享成功");
            cancelLoadingDialog();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            cancelLoadingDialog();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            cancelLoadingDialog();
        }
    };


    /**
     * The bundle becomes the extras that initData reads, so it must hold "name" and the keys of
     * the chosen mode.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PictureDemoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Without a login token the record button is disabled and shows its normal image, so the user
     * can browse and listen but not be scored.
     */
    @Override
    protected void initView() {
        //验证，判断用户有没有登录
        if (TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())) {
            mRecord.setBackgroundResource(R.mipmap.home_picture_record_normal);
            mRecord.setEnabled(false);
        }
    }

    /**
     * Reads the mode from the extras and starts the matching load. The pager listener added here
     * makes every page change refresh the counter and badge.
     */
    @Override
    protected void initData() {
        Log.d(TAG, "initData: ");
        extras = this.getIntent().getExtras();
        name = extras.getString("name");
        // Online mode: the page list is requested by the page set id and course id.
        if ("onLine".equals(name)) {
            onlineId = extras.getInt("id", 0);
            courseId = extras.getInt("courseId", 0);
            String title = extras.getString("title");
            titleName.setText(title);
            loadData(onlineId,courseId);

        } else {
            // Picture book mode: the share card is built once here from the extras, so every page
            // of the book shares the same link.
            sharePicture = extras.getString("cover");
            shareContent = extras.getString("shareContent");
            shareTitle = extras.getString("shareTitle");
            shareUrl = extras.getString("shareUrl");
            UMImage image = new UMImage(this, sharePicture);//网络图片
            image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
            web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(shareContent);//描述
            String title = extras.getString("title");
            id = extras.getInt("pbId", 0);
            titleName.setText(title);
            loadPictureBookData(id);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                //用户翻页，音优会还原
                mPosition = i;
                init(mPosition);
                // Stopping the player here keeps one page's audio from playing over the next page.
                // A player that has already finished is kept until the next initMP3 call releases
                // it.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected int getContentView() {
        //设置全屏，隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_picture_demo;
    }

    @OnClick({R.id.back, R.id.mPlay, R.id.mRecord, R.id.mgrade, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mPlay:
                //点击播放
                if ("onLine".equals(name)) {
                    // In online mode the play button also runs the frame animation, which the
                    // completion listener in initMP3 resets; the picture book mode plays without
                    // it.
                    if (mList != null) {
                        if (drawable == null) {
                            drawable = (AnimationDrawable) playImage.getBackground();
                        }
                        if (drawable != null) {
                            drawable.start();
                        }
                        initMP3(mList.get(mPosition).getMusicUrl());
                    }
                } else {
                    if (pictureBookViewBeans != null) {
                        initMP3(pictureBookViewBeans.get(mPosition).getMusicUrl());
                    }
                }
                break;
            // Playback is stopped first, so the page audio is not running while the microphone
            // records.
            case R.id.mRecord:
                //录音
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // The reference text is read only once both permissions are granted; if
                // checkPermission returns false, this tap only raises the permission request.
                if (checkPermission()) {
                    if ("onLine".equals(name)) {
                        res = mList.get(mPosition).getPictureContent();
                    } else {
                        res = pictureBookViewBeans.get(mPosition).getPictureContent();
                    }
                    onRecord(view);
                }
                break;

            case R.id.mgrade:
                //点击了试听评分
                if ("onLine".equals(name)) {
                    // Both modes play the saved recording only when the page has a log result.
                    PicturebookDemoBean.ListBean bean = mList.get(mPosition);
                    if (bean.getPictureBookLogResult() != null) {
                        initMP3(bean.getPictureBookLogResult().getFilePath());
                        // The play animation is reset here so it does not keep running while the
                        // recording plays in place of the page audio.
                        if (drawable != null) {
                            drawable.selectDrawable(0);
                            drawable.stop();
                        }
                    }
                } else {
                    if (pictureBookViewBeans.get(mPosition).getPictureBookLogResult() != null) {
                        initMP3(pictureBookViewBeans.get(mPosition).getPictureBookLogResult().getFilePath());

                    }
                }
                break;
            case R.id.share:
                //分享
                //判断是哪来的，onLine  OR  绘本跟读
                if ("onLine".equals(name)) {
                    // Each online page carries its own share data, so the card is rebuilt for the
                    // current page, with "&type=1" appended to the page's share URL.
                    shareUrl = mList.get(mPosition).getShareUrl()+"&type=1";
                    shareTitle = mList.get(mPosition).getShareTitle();
                    sharePicture = mList.get(mPosition).getCover();
                    shareContent = mList.get(mPosition).getPictureContent();
                    UMImage image = new UMImage(PictureDemoActivity.this, sharePicture);//网络图片
                    image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
                    web = new UMWeb(shareUrl);
                    web.setTitle(shareTitle);//标题
                    web.setThumb(image);  //缩略图
                    web.setDescription(shareContent);//描述
                }


                // A new dialog is created on each share tap and stored in the field, so
                // shareListener.onStart can dismiss it.
                dialog = new Dialog(PictureDemoActivity.this, R.style.noTitleDialog);
                View dview = LayoutInflater.from(PictureDemoActivity.this).inflate(R.layout.layout_share, null);
                LinearLayout mPeng = (LinearLayout) dview.findViewById(R.id.mPeng);
                LinearLayout mWx = (LinearLayout) dview.findViewById(R.id.mWx);
                mPeng.setOnClickListener(v -> {
                    // Each option checks the login token at tap time, so a user without a token
                    // sees a toast and no share starts.
                    if (TextUtils.isEmpty(UserInfoUtil.getInstance().getToken()) || "".equals(UserInfoUtil.getInstance().getToken())) {
                        ToastUtils.show("登录后才能分享哦");
                    } else {
                        new ShareAction(PictureDemoActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
                    }
                });
                mWx.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(UserInfoUtil.getInstance().getToken()) || "".equals(UserInfoUtil.getInstance().getToken())) {
                        ToastUtils.show("登录后才能分享哦");
                    } else {
                        Log.d("===========", "initView: "+web);
                        new ShareAction(PictureDemoActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();

                    }
                });
                dialog.setCancelable(true);
                dialog.setContentView(dview);
                dialog.show();
                break;

        }
    }

    /**
     * Unlocks paging and playback, then shows "n/total" and the grade badge for the current page;
     * for example, the third page of 12 shows "3/12". It reads mPosition rather than position, and
     * the list of the current mode must already be loaded.
     */
    public void init(int position) {
        mViewPager.setScanScroll(true);
        mPlay.setEnabled(true);
        if ("onLine".equals(name)) {
            mPagerText.setText((mPosition + 1) + "/" + mList.size());
            PicturebookDemoBean.ListBean bean = mList.get(mPosition);
            // The grade badge is shown only when the page has a log result with a recorded file
            // path, and hidden otherwise.
            if (bean.getPictureBookLogResult() != null && !TextUtils.isEmpty(bean.getPictureBookLogResult().getFilePath())) {
                mGradeText.setText("" + bean.getPictureBookLogResult().getGrade());
                mgrade.setVisibility(View.VISIBLE);
            } else {
                mgrade.setVisibility(View.GONE);
            }


        } else {
            mPagerText.setText((mPosition + 1) + "/" + pictureBookViewBeans.size());
            PictureBookViewBean.PictureBookResultsBean bean = pictureBookViewBeans.get(mPosition);
            if (bean.getPictureBookLogResult() != null && !TextUtils.isEmpty(bean.getPictureBookLogResult().getFilePath())) {
                mGradeText.setText("" + bean.getPictureBookLogResult().getGrade());
                mgrade.setVisibility(View.VISIBLE);
            } else {
                mgrade.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Loads the picture book pages for pbId and the user's id, then replaces the list and adapter.
     * The loading dialog is closed on completion or error.
     */
    final void loadPictureBookData(int pbId) {
        showLoadingDialog();

        NetWorkUtils.getInstance().getInterfaceService().getPictureView1(pbId, UserInfoUtil.getInstance().getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetWorkSubscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                cancelLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cancelLoadingDialog();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    Gson gson = new Gson();
                    PictureBookViewBean pictureBookViewBean = gson.fromJson(responseBody.string(), PictureBookViewBean.class);
                    success = pictureBookViewBean.getSuccess();
                    // The list is rebuilt rather than appended to, so a reload after an upload
                    // replaces each page together with its updated log result.
                    pictureBookViewBeans = new ArrayList<PictureBookViewBean.PictureBookResultsBean>();
                    pictureBookViewBeans.addAll(pictureBookViewBean.getPictureBookResults());
                    // init reads the new list here, so the badge shows a grade that was just
                    // uploaded.
                    init(mPosition);
                    // The adapter receives the same extras with "name" set to "pic".
                    extras.putString("name", "pic");
                    pictureVPAdapter = new PictureDemoVPAdapter(getSupportFragmentManager(), pictureBookViewBeans, extras);
                    mViewPager.setAdapter(pictureVPAdapter);
                    mViewPager.setCurrentItem(mPosition);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });


    }


    /**
     * Loads the online page list for a page set and course, replaces mList and the adapter, and
     * then refreshes the view through init.
     */
    private void loadData(int pbId,int courseId) {
        showLoadingDialog();
        // Both ids go to the request as one map keyed "pbId" and "courseId".
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("pbId", pbId);
        map.put("courseId", courseId);
        NetWorkUtils.getInstance().getInterfaceService().getPb2(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetWorkSubscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                cancelLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cancelLoadingDialog();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    Gson gson = new Gson();
                    PicturebookDemoBean picturebookDemoBean = gson.fromJson(responseBody.string(), PicturebookDemoBean.class);
                    onLineSuccess = picturebookDemoBean.getSuccess();
                    mList = new ArrayList<PicturebookDemoBean.ListBean>();
                    mList.addAll(picturebookDemoBean.getList());
                    pictureVPAdapter = new PictureDemoVPAdapter(getSupportFragmentManager(), mList, success);
                    mViewPager.setAdapter(pictureVPAdapter);
                    mViewPager.setCurrentItem(mPosition);
                    init(mPosition);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Forwards activity results to the share library, which needs them to report the outcome of a
     * share to shareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 播放Mp3
     */
    public void initMP3(String path) {
        // Only one player exists at a time: any previous one is stopped and released first, so
        // tapping play twice restarts the audio from the beginning.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            // A null path leaves the new player idle and silent; only its error and completion
            // listeners are set.
            if (path != null) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();//异步准备
                //播放
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // The field may have been released and nulled by a page change or by
                        // another initMP3 call before preparation ends, so it is checked before
                        // starting.
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                        }


                    }
                });
            }
            // Returning false marks the error as unhandled, and MediaPlayer then calls the
            // completion listener, which resets the play animation.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    return false;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (drawable != null) {
                        drawable.selectDrawable(0);
                        drawable.stop();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * 开始/停止录音
     */
    public void onRecord(View v) {

        // Paging and playback stay locked while recording. They are re-enabled only by init(),
        // which runs on page change, after a list reload and when a recording's score is not saved.
        mViewPager.setScanScroll(false);
        mPlay.setEnabled(false);
        // The first tap creates the evaluator and starts recording with the wave animation. The
        // next tap, made while it records, stops recording and evaluation and drops the session.
        // The score arrives in the listener's onEvaluationData, which uploads it.
        if (oral == null) {
            oral = new TAIOralEvaluation();
            waveLineView.setVisibility(View.VISIBLE);
            waveLineView.startAnim();
        }
        // Right after creation isRecording() is false, so a first tap falls through to the start
        // code; only a session that is recording takes this stop branch.
        if (oral != null && oral.isRecording()) {
            waveLineView.stopAnim();
            waveLineView.setVisibility(View.GONE);

            oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                @Override
                public void onResult(final TAIError error) {
                    Gson gson = new Gson();
                    final String errorJson = gson.toJson(error);
                    // The loading dialog shown here stays up until the upload or the no-result
                    // branch in the listener closes it.
                    showLoadingDialog();
                }
            });
            // Setting oral to null makes the next tap create a fresh session.
            oral = null;
            return;

        }
        // One file name per recording, taken from the start time in milliseconds. For example,
        // 1234567890 ms gives "taisdk_1234567890.mp3". Every data chunk of this recording is appended
        // to that same file.
        final String mp3FileName = String.format("taisdk_%d.mp3", System.currentTimeMillis());
        oral.setListener(new TAIOralEvaluationListener() {
            @Override
            public void onEvaluationData(TAIOralEvaluationData data, final TAIOralEvaluationRet result, final TAIError error) {
                // Each chunk is appended to the file (isContinue true, no newline) before the UI
                // work is posted to the main thread.
                writeFileToSDCard(data.audio, "com.tencent.taidemo", mp3FileName, true, false);
                PictureDemoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reading cut short by leaving the screen is neither shown nor uploaded.
                        if (isDestroyed()) {
                            return;
                        }
                        Gson gson = new Gson();
                        String errorJson = gson.toJson(error);
                        final String resultJson = gson.toJson(result);
                        Log.d(TAG, "run: " + resultJson);
                        Log.d(TAG, "run: " + errorJson);
                        // The result is turned into JSON and parsed into RetBean to read its
                        // suggested score; a null result gives a null bean.
                        final RetBean bean = gson.fromJson(resultJson, RetBean.class);
                        mgrade.setVisibility(View.VISIBLE);
                        if (bean != null) {
                            // The score is rounded to a whole number: 87.5 becomes "88" and 87.4
                            // becomes "87".
                            grade = "" + Math.round(bean.getSuggestedScore());
                            if ("onLine".equals(name)) {
                                PicturebookDemoBean.ListBean listBean = mList.get(mPosition);
                                // Online mode uploads by the page's id. The picture book mode
                                // keeps the page in the bean field and uploads with the book's
                                // pbId.
                                loadData(grade, listBean.getId());
                            } else {
                                PictureDemoActivity.this.bean = pictureBookViewBeans.get(mPosition);
                                laodPictureCock(grade);
                            }
                        } else {
                            // With no result, the dialog is closed and init unlocks paging and
                            // playback again.
                            ToastUtils.show("当前网络不可用，请稍后再试");
                            cancelLoadingDialog();
                            init(mPosition);


                        }

                    }
                });


            }

            @Override
            public void onEndOfSpeech() {

            }

            @Override
            public void onVolumeChanged(int volume) {
            }
        });
        // 启动时传入的评估参数
        TAIOralEvaluationParam oralEvalParam = new TAIOralEvaluationParam();
        {
            // Parameters for one evaluation: a fresh random session id for each recording, the
            // current page text as refText and a score coefficient of 1.0. The credential fields
            // are set from the literal strings shown.
            oralEvalParam.context = this;
            oralEvalParam.sessionId = UUID.randomUUID().toString();
            oralEvalParam.appId = "YOUR_APP_ID";
            oralEvalParam.secretId = "YOUR_SECRET_ID";
            oralEvalParam.secretKey = "YOUR_SECRET_KEY";

            oralEvalParam.workMode = 1;
            oralEvalParam.evalMode = 1;
            oralEvalParam.storageMode = 1;
            oralEvalParam.fileType = 3;
            oralEvalParam.serverType = 0;
            oralEvalParam.textMode = 0;

            oralEvalParam.scoreCoeff = Double.parseDouble("1.0");
            oralEvalParam.refText = res;

            // workMode is set to 1 just above, so the else branch applies: timeout 30 and
            // retryTimes 0.
            if (oralEvalParam.workMode == 0) {
                oralEvalParam.timeout = 5;
                oralEvalParam.retryTimes = 5;
            } else {
                oralEvalParam.timeout = 30;
                oralEvalParam.retryTimes = 0;
            }
        }


        // Starts recording. This callback only logs the start error as JSON; results arrive
        // through the listener set above.
        oral.startRecordAndEvaluation(oralEvalParam, new TAIOralEvaluationCallback() {
            @Override
            public void onResult(final TAIError error) {
                Gson gson = new Gson();
                final String errorJson = gson.toJson(error);
                Log.d(TAG, "onResult: " + errorJson);
            }
        });
    }

    /**
     * Writes bytes to a file under the external storage root, inside fileDir if one is given, and
     * stores that File in the static field. The method is synchronized on the class, so chunks
     * from concurrent calls do not interleave.
     */
    public static synchronized void writeFileToSDCard(byte[] content, String fileDir, String fileName, boolean isContinue, boolean isAddN) {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            String dir = null;
            // An empty fileDir writes straight into the storage root.
            if (TextUtils.isEmpty(fileDir)) {
                dir = Environment.getExternalStorageDirectory() + File.separator;
            } else {
                dir = Environment.getExternalStorageDirectory() + File.separator + fileDir + File.separator;
            }
            File fileDirectory = new File(dir);
            // Nothing is written, and file keeps its old value, when no storage is mounted or the
            // directory cannot be created.
            if (fileDirectory.exists() || (!fileDirectory.exists() && fileDirectory.mkdirs())) {
                // For example, fileDir "books" and fileName "taisdk_1234567890.mp3" give the
                // storage root + "/books/taisdk_1234567890.mp3"; an empty name falls back to
                // "app_log.txt".
                if (TextUtils.isEmpty(fileName)) {
                    file = new File(dir + "app_log.txt");
                } else {
                    file = new File(dir + fileName);
                }

                Log.d(TAG, "writeFileToSDCard: " + file);
                RandomAccessFile raf = null;
                FileOutputStream outStream = null;
                try {
                    // Append mode seeks to the current end, so each chunk lands after the previous
                    // one and a newline is added only if isAddN is set. The other mode overwrites
                    // the file from the start.
                    if (isContinue) {
                        raf = new RandomAccessFile(file, "rw");
                        raf.seek(file.length());
                        raf.write(content);
                        if (isAddN) {
                            raf.write("\n".getBytes());     //换行
                        }
                    } else {
                        outStream = new FileOutputStream(file);
                        outStream.write(content);
                        outStream.flush();
                    }
                } catch (IOException e) {
                    // Write errors are printed and not rethrown.
                    e.printStackTrace();
                } finally {
                    // Both streams are closed in finally, whichever mode opened one.
                    try {
                        if (raf != null) {
                            raf.close();
                        }
                        if (outStream != null) {
                            outStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Uploads a picture book reading as a multipart form with the user id, pbId, grade and audio
     * file, then reloads the book or unlocks the page, depending on the reply.
     */
    private void laodPictureCock(String grade) {
        // Without a recording nothing is uploaded.
        if (file == null) {
            return;
        }
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("userId", UserInfoUtil.getInstance().getUserId());
        builder.addFormDataPart("pbId", "" + bean.getPbId());
        builder.addFormDataPart("grade", grade);
        // The file is sent under its own name with a generic binary media type.
        builder.addFormDataPart("audioFiles", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        body = builder.build();
        NetWorkUtils.getInstance().getInterfaceService().getUpdateRead(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                // After a failed upload this plain Observer only closes the dialog and unlocks
                // paging and playback again.
                cancelLoadingDialog();
                init(mPosition);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                cancelLoadingDialog();
                try {
                    Gson gson = new Gson();
                    PictureSuceessBean bean = gson.fromJson(responseBody.string(), PictureSuceessBean.class);
                    // A successful read reloads the book so the new grade shows. The completion
                    // dialog appears when the previous load's success was not "success", and its
                    // button finishes the screen. success still holds that earlier value here,
                    // because the reload's response is delivered later on the main thread.
                    if ("success".equals(bean.getSuccess()) && "1".equals(bean.getIsRead())) {
                        loadPictureBookData(id);
                        if (!"success".equals(success)) {
                            Dialog dialog = new Dialog(PictureDemoActivity.this, R.style.noTitleDialog);
                            View dview = LayoutInflater.from(PictureDemoActivity.this).inflate(R.layout.layout_homepicture_success, null, false);
                            dialog.setContentView(dview);
                            TextView goBack = (TextView) dview.findViewById(R.id.goBack);
                            ImageView mImage = (ImageView) dview.findViewById(R.id.mImage);
                            mImage.setImageResource(R.drawable.picture_verygood);
                            goBack.setOnClickListener(v -> {
                                finish();
                            });
                            dialog.setCancelable(true);
                            dialog.show();
                        }
                    } else if ("1".equals(bean.getIsRead())) {
                        // If the page is read but the reply is not a success, the book is only
                        // reloaded. Any other reply causes no reload, so init unlocks the page
                        // directly.
                        loadPictureBookData(id);
                    } else {
                        init(mPosition);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Uploads an online-mode reading by the page id pbsId, with the grade and audio file.
     */
    private void loadData(String grade, int pbsId) {
        // Without a recording nothing is uploaded.
        if (file == null) {
            return;
        }
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("pbsId", "" + pbsId);
        builder.addFormDataPart("grade", grade);
        builder.addFormDataPart("audioFiles", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        body = builder.build();
        NetWorkUtils.getInstance().getInterfaceService().picUpdateRead2(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetWorkSubscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                cancelLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                cancelLoadingDialog();
                init(mPosition);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                Gson gson = new Gson();
                try {
                    OnLineSuccessBean onLineSuccessBean = gson.fromJson(responseBody.string(), OnLineSuccessBean.class);
                    onLineSuccess = onLineSuccessBean.getSuccess();
                    // A success reply is broadcast to EventBus subscribers as two string events.
                    // Whatever the reply, the online list is then reloaded.
                    if ("success".equals(onLineSuccess)) {
                        EventBus.getDefault().post("ISSUCCESS");
                        EventBus.getDefault().post("PICTURE_OK");
                    }
                    loadData(onlineId,courseId);
                    // init runs here on the current list before the reload arrives, unlocking
                    // paging and playback at once; the reload's own init later refreshes the
                    // badge.
                    init(mPosition);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Checks the record and storage permissions together, since recording also writes the audio
     * file. If either is missing, both are requested and false is returned.
     */
    public boolean checkPermission() {
        int recordPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (recordPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(PictureDemoActivity.this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    RESULT_CODE_STARTAUDIO);
            return false;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the wave view, any player and a recording still running, so audio and the
        // microphone do not outlive the screen.
        waveLineView.release();
        // Stop is called with an empty callback because nothing can be shown after destroy; the
        // listener's isDestroyed check also drops any late data.
        if (oral != null && oral.isRecording()) {
            oral.stopRecordAndEvaluation(error -> {
            });
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;

        }

    }

    /**
     * The wave view resumes together with the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        waveLineView.onResume();
    }
}
