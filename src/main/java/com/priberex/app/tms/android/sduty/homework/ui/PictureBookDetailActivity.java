/*
 * Shows a picture book as flipping pages, plays each page's narration and records the reader's
 * speech for scoring and upload. loadPictureBookData fetches the pages, the getBitMap2 task
 * downloads their images into bitmaps, and a PageFlipView is then added. The flip view reads those
 * bitmaps back through getBitmap and getSumSize and reports the visible page through updateNum,
 * which sets mPosition. Touches reach the flip view through a GestureDetector, and page turns are
 * refused while isRecord is set. One tap on the record button starts an oral evaluation session
 * and the next stops it; the listener appends the audio to a file, rounds the score into a grade
 * and uploads both with laodPictureCock, whose success updates the page's log entry in memory.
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
 * 绘本详情
 */
public class PictureBookDetailActivity extends BaseActivity implements GestureDetector.OnGestureListener, SinglePageRender.CallBack {
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.waveLineView)
    WaveLineView waveLineView;
    @BindView(R.id.lestenMusic)
    ImageView lestenMusic;
    @BindView(R.id.mRecord)
    RelativeLayout mRecord;
    @BindView(R.id.rl_lesten)
    RelativeLayout rl_lesten;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.playImage)
    ImageView playImage;
    @BindView(R.id.picture_num)
    TextView picture_num;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.cl_exit)
    ConstraintLayout clExit;
    /**
     * Request code passed with the microphone and storage permission request in checkPermission.
     */
    private static final int RESULT_CODE_STARTAUDIO = 1;
    private Dialog dialog;
    /**
     * True from the tap that starts recording until the tap that stops it, or until the start
     * callback reports an error; while set, back, share, playback and page turns are refused with
     * a toast.
     */
    private boolean isRecord = false;
    private String shareContent;
    private String sharePicture;
    private String shareUrl;
    private String shareTitle;
    private int screenWidth;
    private int screenHeight;
    private MyAdapter adapter;
    /**
     * Pages of the current book in server order; index i here pairs with bitmaps index i and with
     * page number i + 1 as reported to updateNum.
     */
    private List<PictureBookViewBean.PictureBookResultsBean> pictureBookViewBeans = new ArrayList<>();
    private PageFlipView mPageFlipView;
    private MediaPlayer mediaPlayer;
    /**
     * Reference text for the evaluation, copied from the current page's picture content just
     * before each recording.
     */
    private String res;
    /**
     * Non-null only while a recording session is open; onRecord uses null versus non-null to
     * decide whether a tap starts or stops recording.
     */
    private TAIOralEvaluation oral = null;
    private List<PictrueBookBean> curPictrueBookList = new ArrayList<>();
    /**
     * Zero-based index of the visible page; it holds -1 until updateNum first reports a page,
     * which is why the first load calls init with Math.max(mPosition, 0).
     */
    private int mPosition = -1;
    private int count = 0;
    private GestureDetector mGestureDetector;
    private MultipartBody.Builder builder;
    private MultipartBody body;
    /**
     * Static and reassigned by writeFileToSDCard on each chunk it writes, so after a recording it
     * names the audio file that laodPictureCock uploads.
     */
    private static File file;
    private PictureBookViewBean.PictureBookResultsBean bean;
    private int id;
    private String grade;
    /**
     * The play button's frame animation, taken from playImage's background on the first play tap
     * and reset to frame 0 whenever playback ends or recording begins.
     */
    private AnimationDrawable drawable = null;
    /**
     * Share payload built once in initData and reused by both share buttons.
     */
    private UMWeb web;
    LinearLayout mPeng = null;
    LinearLayout mWX = null;
    /**
     * Share callbacks: the share dialog closes as soon as sharing starts, and every outcome clears
     * the loading dialog.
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

    /**
     * Launches this screen; the bundle must carry the keys read in initData, namely cover,
     * shareContent, shareTitle, shareUrl and pbId.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PictureBookDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        // The window is switched to fullscreen each time the layout id is requested.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_picturebookdetail;
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        // The activity is its own gesture listener, so onDown and onScroll below drive the flip
        // view.
        mGestureDetector = new GestureDetector(this, this);
        // When isLoginNoJump returns false, sharing, listening to one's own recording and
        // recording are hidden.
        if (!isLoginNoJump()) {
            share.setVisibility(View.GONE);
            rl_lesten.setVisibility(View.GONE);
            mRecord.setVisibility(View.GONE);
        }
        // The flip view is created here but only added to framelayout in initPagerView once page
        // bitmaps exist; the lifecycle methods below check it for null.
        mPageFlipView = new PageFlipView(this, this);
    }



    private void initPagerView() {
        // Starts the bitmap loader used by the flip view; onPause stops it and onResume starts it
        // again.
        LoadBitmapTask.get(this).start();
        //将翻页View加入FrameLayout子view
        framelayout.post(() -> {
            screenWidth = framelayout.getWidth();
            screenHeight = framelayout.getHeight();
            framelayout.addView(mPageFlipView, screenWidth, screenHeight);
        });
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        sharePicture = extras.getString("cover");
        shareContent = extras.getString("shareContent");
        shareTitle = extras.getString("shareTitle");
        shareUrl = extras.getString("shareUrl");
        // The type parameter is appended with "&", so the passed URL is expected to already carry
        // a query string.
        shareUrl = shareUrl + "&type=1";
        UMImage image = new UMImage(this, sharePicture);
        image.compressStyle = UMImage.CompressStyle.SCALE;
        web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setThumb(image);
        web.setDescription(shareContent);
        extras.getString("title");
        // A missing pbId falls back to 0, which is still sent to the server as the book id.
        id = extras.getInt("pbId", 0);
        loadPictureBookData(id);
    }

    @OnClick({R.id.back, R.id.share, R.id.gl_music_play, R.id.lestenMusic, R.id.exit, R.id.go_on, R.id.mRecord})
    public void onViewClicked(View view) {
        // Back, share, play and listen each check isRecord first and refuse with a toast during
        // recording; exit and go_on only finish the screen or hide the exit panel.
        switch (view.getId()) {
            case R.id.back:
                if(isRecord){
                    ToastUtils.show("当前页正在录音哦~，请先结束录音");
                    return;
                }
                // Back does not finish directly; it shows clExit, whose exit and go_on buttons
                // finish the activity or hide the panel again.
                clExit.setVisibility(View.VISIBLE);
                break;
            case R.id.exit:
                finish();
                break;
            case R.id.go_on:
                clExit.setVisibility(View.GONE);
                break;
            case R.id.share:

                if(isRecord){
                    ToastUtils.show("当前页正在录音哦~，请先结束录音");
                    return;
                }
                showShareDialog();
                break;
            case R.id.gl_music_play:
                if(isRecord){
                    ToastUtils.show("当前页正在录音哦~，请先结束录音");
                    return;
                }
                // The frame animation runs until initMP3's completion listener resets it to frame
                // 0.
                if (drawable == null) {
                    drawable = (AnimationDrawable) playImage.getBackground();
                }
                drawable.start();
                if(pictureBookViewBeans!=null){
                    // Plays the current page's narration with the animation attached, so the
                    // animation stops when playback completes.
                    initMP3(pictureBookViewBeans.get(mPosition).getMusicUrl(),drawable);
                }
                break;
            case R.id.lestenMusic:
                if(isRecord){
                    ToastUtils.show("当前页正在录音哦~，请先结束录音");
                    return;
                }
                // The narration animation is stopped before playing the user's own recording,
                // which is passed without a drawable so nothing animates.
                if (drawable != null) {
                    drawable.selectDrawable(0);
                    drawable.stop();
                }
                if(pictureBookViewBeans.get(mPosition).getPictureBookLogResult()!=null){
                    initMP3(pictureBookViewBeans.get(mPosition).getPictureBookLogResult().getFilePath(),null);
                }
                break;
            case R.id.mRecord:
                // Any playing audio is released and the animation reset before recording starts.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                if (drawable != null) {
                    drawable.selectDrawable(0);
                    drawable.stop();
                }
                // If permissions are missing, checkPermission has already requested them and this
                // tap does nothing more; the user has to tap again after granting.
                if (checkPermission()) {
                    res = pictureBookViewBeans.get(mPosition).getPictureContent();
                    onRecord(view);
                } else {

                }
                break;
        }
    }


    private void loadPictureBookData(int bookId) {
        // With no network a centred toast is shown and the method returns before the loading
        // dialog appears.
        if (!Tools.isNetworkAvailable(this)) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", bookId);
        map.put("userId", UserInfoUtil.getInstance().getUserId());
        // Request fields are the book id, the current user id and a fixed type of 2, the same type
        // sent with uploads.
        map.put("type", 2);
        NetWorkUtils.getInstance().getInterfaceService().getPictureView2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<PictureBookViewBean>() {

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
                        // The page list is replaced, not appended to.
                        pictureBookViewBeans.clear();
                        pictureBookViewBeans.addAll(bean.getPictureBookResults());
                        count = pictureBookViewBeans.size();
                        // With no pages the loading dialog is dismissed here; otherwise it stays
                        // up until getBitMap2 finishes in onPostExecute.
                        if(count==0){
                            cancelLoadingDialog();
                        }
                        // Keeps the current page on a reload and uses page 0 when none has been
                        // reported yet, since mPosition -1 gives 0.
                        init(Math.max(mPosition, 0));
                    }
                });
    }

    /**
     * Starts the image download for all pages, then shows the grade and listen button for the
     * given page from its stored log result; when the page has no log result these views are left
     * as they are.
     */
    public void init(int position) {
        //网络加载Bitmap,并生成圆角bitmap
        new getBitMap2().execute();
        playImage.setEnabled(true);
        PictureBookViewBean.PictureBookResultsBean bean = pictureBookViewBeans.get(position);
        if(bean.getPictureBookLogResult()!=null) {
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
     * Plays audio from filePath, replacing any earlier player; when drawable is given it is reset
     * and stopped once playback ends.
     */
    public void initMP3(String filePath,AnimationDrawable drawable) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {
            // With a null filePath the new player gets no data source and nothing plays, though
            // the previous player has still been released.
            mediaPlayer.reset();
            if (filePath != null) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(filePath);
                // Preparation is asynchronous, so playback starts in the prepared listener; it
                // re-reads the field because onDestroy or the record button may have released and
                // cleared the player before preparation finished.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(mp -> {
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                });
            }

            // Returning false from the error listener makes MediaPlayer call the completion
            // listener, so the animation is also reset after a playback error.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                return false;
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                if (drawable != null) {
                    drawable.selectDrawable(0);
                    drawable.stop();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * The dialog and its two buttons are built once and reused, while the click listeners are
     * attached again on each call.
     */
    private void showShareDialog() {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.noTitleDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_share, null);
            mPeng = view.findViewById(R.id.mPeng);
            mWX = view.findViewById(R.id.mWx);
            dialog.setCancelable(true);
            dialog.setContentView(view);
        }
        mPeng.setOnClickListener(view1 -> {
            // Sharing requires a non-empty token; mPeng shares to WEIXIN_CIRCLE and mWX to WEIXIN,
            // both with the web payload from initData.
            if(!TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())){
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();

            }else{
                ToastUtils.show("登录后才能分享哦");
            }
        });

        mWX.setOnClickListener(view1 -> {
            if(!TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())) {
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();
            }else{
                ToastUtils.show("登录后才能分享哦");
            }
        });
        dialog.show();
    }

    /**
     * Returns true only when both microphone and external storage write permissions are granted;
     * otherwise it requests both in one call and returns false, so the caller must not go on this
     * time.
     */
    public boolean checkPermission() {
        int recordPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (recordPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, RESULT_CODE_STARTAUDIO);
            return false;
        }
    }


    @Override
    public Bitmap getBitmap(int position) {
        return bitmaps.get(position);
    }

    @Override
    public int getSumSize() {
        // The page count the flip view sees is the number of bitmap entries, not the number of
        // pages from the server.
        return bitmaps.size();
    }

    @Override
    public void updateNum(int position) {
        // position is one-based, and a repeat report of the page already shown returns at once.
        // For example updateNum(3) sets mPosition to 2 and the counter to "3/N", where N is
        // bitmaps.size(); a second updateNum(3) changes nothing.
        if ((mPosition + 1) == position) {
            return;
        }
        mPosition = position - 1;
        // runOnUiThread makes the view changes run on the UI thread whichever thread calls
        // updateNum.
        runOnUiThread(() -> {
            int size = bitmaps.size();
            picture_num.setText(position + "/" + (size));
            PictureBookViewBean.PictureBookResultsBean pageBean = pictureBookViewBeans.get(mPosition);
            PictureBookViewBean.PictureBookResultsBean.PictureBookLogResultBean bean = pageBean.getPictureBookLogResult();
            // The grade and listen button appear only for pages whose log result has a non-empty
            // file path.
            if (bean != null && !TextUtils.isEmpty(bean.getFilePath())) {
                tvGrade.setText(bean.getGrade());
                tvGrade.setVisibility(View.VISIBLE);
                lestenMusic.setVisibility(View.VISIBLE);
            } else {
                lestenMusic.setVisibility(View.GONE);
                tvGrade.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 录音
     *
     * @param view
     */
    public void onRecord(View view) {
        // Narration playback is disabled during recording and enabled again by init or by the
        // start error path.
        playImage.setEnabled(false);
        // First tap: the session is created and recording is marked; the new object is not yet
        // recording, so the code falls through and starts it.
        if (oral == null) {
            isRecord = true;
            waveLineView.setVisibility(View.VISIBLE);
            waveLineView.startAnim();
            oral = new TAIOralEvaluation();
        }
        // Second tap: the session is recording, so it is stopped, the stop callback shows the
        // loading dialog, and oral is cleared so the next tap opens a fresh session; the results
        // arrive in the listener below.
        if (oral != null && oral.isRecording()) {
            isRecord = false;
            waveLineView.stopAnim();
            waveLineView.setVisibility(View.GONE);
            oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                @Override
                public void onResult(final TAIError error) {
                    Gson gson = new Gson();
                    gson.toJson(error);
                    showLoadingDialog();
                }
            });
            oral = null;
            return;
        }


        // 评测音频的文件名
        final String mp3FileName = String.format("taisdk_%d.mp3", System.currentTimeMillis());
        oral.setListener(new TAIOralEvaluationListener() {
            @Override
            public void onEvaluationData(final TAIOralEvaluationData data,
                                         final TAIOralEvaluationRet result, final TAIError error) {
                // Each audio chunk is appended, with no newline, to the session file under
                // external storage; the call also sets the static file field the upload reads.
                writeFileToSDCard(data.audio, "com.tencent.taidemo", mp3FileName, true, false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        gson.toJson(error);
                        // The SDK result becomes a RetBean by serialising it to JSON and parsing
                        // that back, so RetBean only needs matching field names.
                        RetBean retBean = gson.fromJson(gson.toJson(result), RetBean.class);
                        if (retBean != null) {
                            // The suggested score is rounded to a whole-number string, so 86.6
                            // becomes "87" and 86.4 becomes "86".
                            PictureBookDetailActivity.this.grade = Math.round(retBean.getSuggestedScore()) + "";
                            tvGrade.setText(PictureBookDetailActivity.this.grade);
                            tvGrade.setVisibility(View.VISIBLE);
                            lestenMusic.setVisibility(View.VISIBLE);
                            // The current page is stored in bean because laodPictureCock reads its
                            // pbId.
                            bean = pictureBookViewBeans.get(mPosition);
                            laodPictureCock(PictureBookDetailActivity.this.grade);

                        } else {
                            ToastUtils.show("当前网络不可用，请稍后再试");
                            cancelLoadingDialog();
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


        // 录音评测，参数初始化
        TAIOralEvaluationParam oralEvaluationParam = new TAIOralEvaluationParam();
        oralEvaluationParam.context = this;
        // 用来唯一标识一次会话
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
        // 待评测的文本
        oralEvaluationParam.refText = res;
        // With workMode set to 1 above, the else branch applies: a 30 second timeout and no
        // retries.
        if (oralEvaluationParam.workMode == 0) {
            oralEvaluationParam.timeout = 5;
            oralEvaluationParam.retryTimes = 5;
        } else {
            oralEvaluationParam.timeout = 30;
            oralEvaluationParam.retryTimes = 0;

        }

        // The start callback acts only on a failure, a non-null error with a non-zero code: it
        // undoes the recording state on the UI thread and clears oral so the next tap starts over.
        oral.startRecordAndEvaluation(oralEvaluationParam, new TAIOralEvaluationCallback() {
            @Override
            public void onResult(final TAIError error) {
                Gson gson = new Gson();
                gson.toJson(error);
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

    /**
     * 录音完成，调用接口上传绘本数据
     *
     * @param grade
     */
    private void laodPictureCock(String grade) {
        // Without a file nothing is uploaded.
        if (file == null) {
            return;
        }
        showLoadingDialog();
        // The upload form carries userId, pbId, grade, type "2" and the recorded audio as an
        // octet-stream part named audioFiles.
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("userId", UserInfoUtil.getInstance().getUserId());
        builder.addFormDataPart("pbId", "" + bean.getPbId());
        builder.addFormDataPart("grade", grade);
        builder.addFormDataPart("type", "2");
        builder.addFormDataPart("audioFiles", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        body = builder.build();
        // The request runs on the IO scheduler and reports on the main thread; success and error
        // both dismiss the loading dialog.
        NetWorkUtils.getInstance().getInterfaceService().getUpdateRead2(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(ResponseBody bean) {
                        cancelLoadingDialog();
                        try {
                            // On success the local log entry (created when the page has none) is
                            // updated with the new grade and file, so updateNum shows the grade and
                            // the listen button when the user returns to this page.
                            PictureBookViewBean.PictureBookResultsBean.PictureBookLogResultBean pictureBookLogResult = pictureBookViewBeans.get(mPosition).getPictureBookLogResult();
                            if (pictureBookLogResult == null) {
                                pictureBookLogResult = new PictureBookViewBean.PictureBookResultsBean.PictureBookLogResultBean();
                                pictureBookViewBeans.get(mPosition).setPictureBookLogResult(pictureBookLogResult);
                            }
                            pictureBookLogResult.setGrade(grade);
                            pictureBookLogResult.setFilePath(file.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }



    /**
     * Downloads every page image on a background thread into the shared bitmaps list, then adds
     * the flip view when the list has at least one entry.
     */
    class getBitMap2 extends AsyncTask<String, Void, List<Bitmap>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<Bitmap> doInBackground(String... params) {
            // With no network nothing is added, so bitmaps stays shorter than the page list and
            // the touch handlers keep page flipping off.
            if (Tools.isNetworkAvailable(PictureBookDetailActivity.this)) {
                for (PictureBookViewBean.PictureBookResultsBean bean : pictureBookViewBeans) {
                    Bitmap bitmap = getUrl2Bitmap(bean.getPictureUrl());
                    // A failed download adds null, which keeps indices aligned with
                    // pictureBookViewBeans.
                    bitmaps.add(bitmap);
                }
            }
            return bitmaps;
        }

        @Override
        protected void onPostExecute(List<Bitmap> bmps) {
            super.onPostExecute(bmps);
            // The loading dialog is dismissed whether or not the flip view was added.
            if(bitmaps.size()>0)
            initPagerView();
            cancelLoadingDialog();
        }
    }

    List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Fetches the image over a URLConnection and decodes it; it returns null on any exception or
     * undecodable data, and otherwise a copy with rounded corners.
     */
    public Bitmap getUrl2Bitmap(String imageUrl) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            URL myFileUrl = new URL(imageUrl);
            URLConnection conn = myFileUrl.openConnection();
            conn.connect();
            inputStream = conn.getInputStream();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // RGB_565 stores 2 bytes per pixel instead of 4, halving the memory for each page at
            // the cost of transparency.
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            bitmap = BitmapFactory.decodeStream(inputStream, null, opts);
            // The stream is closed here on success, and the finally block closes it on every path.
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
        if (bitmap == null) {
            return null;
        }
        // The corner radius is 10 dp converted to pixels for this screen; the final 10 is passed
        // to Utils as given.
        return Utils.getRoundBitmapByShader(bitmap, bitmap.getWidth(), bitmap.getHeight(), Utils.dip2px(PictureBookDetailActivity.this, 10), 10);
    }

    /**
     * Writes data to a file under external storage and stores that File in the static file field;
     * being static synchronized, calls run one at a time. Nothing is written when storage is not
     * mounted or the folder cannot be created.
     */
    public static synchronized void writeFileToSDCard(byte[] data, String dirName, String fileName, boolean append, boolean newLine) {
        String folderName = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // An empty dirName writes to the storage root, and an empty fileName uses app_log.txt.
            if (TextUtils.isEmpty(dirName)) {
                folderName = Environment.getExternalStorageDirectory() + File.separator;
            } else {
                folderName = Environment.getExternalStorageDirectory() + File.separator + dirName + File.separator;

            }
            File fileDir = new File(folderName);
            if (!fileDir.exists()) {
                if (!fileDir.mkdirs()) {
                    // Returning here leaves the static file field as the previous call set it.
                    return;
                }
            }
            if (TextUtils.isEmpty(fileName)) {
                file = new File(folderName + "app_log.txt");
            } else {
                file = new File(folderName + fileName);
            }
            FileOutputStream fos = null;
            RandomAccessFile raf = null;
            try {
                // Append mode seeks to the current end before writing, so repeated calls with one
                // name build a single file; otherwise the file is overwritten.
                if (append) {
                    raf = new RandomAccessFile(file, "rw");
                    raf.seek(file.length());
                    raf.write(data);
                    if (newLine) {
                        raf.write("\n".getBytes());
                    }
                } else {
                    fos = new FileOutputStream(file);
                    fos.write(data);
                    fos.flush();
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (raf != null) {
                        raf.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * List adapter for book entries: cover image with 5-unit rounded corners, title, and a bottom
     * strip cycling through three backgrounds.
     */
    private class MyAdapter extends BaseQuickAdapter<PictrueBookBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, PictrueBookBean item) {
            ImageView imageView = helper.getView(R.id.iv_picturebook);
            ImageView iv_bottom = helper.getView(R.id.iv_bottom);
            GlideUtils.loadLocalRectPic4(mContext, item.getCover(), R.drawable.headline, imageView, 5);
            helper.setText(R.id.tv_content, item.getTitle());
            // The background cycles with the adapter position, so position 4 gives 4 % 3 = 1 and
            // base_support2.
            switch (helper.getAdapterPosition() % 3) {
                case 0:
                    iv_bottom.setBackgroundResource(R.drawable.base_support1);
                    break;
                case 1:
                    iv_bottom.setBackgroundResource(R.drawable.base_support2);
                    break;
                default:
                    iv_bottom.setBackgroundResource(R.drawable.base_support3);
                    break;
            }
            // Clicks on rl are reported through the adapter's child click listener.
            helper.addOnClickListener(R.id.rl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the wave view, any media player and the play animation.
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
        // The bitmap loader and flip view are resumed only once initView has created the view;
        // onPause undoes this in reverse order.
        if (mPageFlipView != null) {
            LoadBitmapTask.get(this).start();
            mPageFlipView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPageFlipView != null) {
            mPageFlipView.onPause();
            LoadBitmapTask.get(this).stop();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // On finger up with every page's bitmap entry present, the event goes straight to the flip
        // view instead of the detector; while recording it is consumed without effect.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Until every page has a bitmap entry, touches go only to the detector, whose onDown
            // refuses them.
            if(bitmaps.size()<pictureBookViewBeans.size()){
                return mGestureDetector.onTouchEvent(ev);
            }
            if (mPageFlipView != null&&!isRecord) {
                mPageFlipView.onFingerUp(ev.getX(), ev.getY());
            }
            return true;
        }
        return mGestureDetector.onTouchEvent(ev);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false from onDown refuses the gesture, so onScroll is not delivered for it;
        // the same happens while recording, after a toast.
        if(bitmaps.size()<pictureBookViewBeans.size()){
            return false;
        }
        if(isRecord){
            ToastUtils.show("当前页正在录音哦~，不能进行翻页");
            return false;
        }
        if (mPageFlipView != null) {
            mPageFlipView.onFingerDown(e.getX(), e.getY());
        }
        return true;
    }
    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        // Taps are consumed without any action.
        return true;
    }
    @Override
    public boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX,
                            float disY) {
        if(isRecord){
            ToastUtils.show("当前页正在录音哦~，不能进行翻页");
            return false;
        }
        if (mPageFlipView != null&&!isRecord) {
            // Each scroll step moves the flip to the current finger position; the starting point
            // came from onDown.
            mPageFlipView.onFingerMove(currentEvent.getX(), currentEvent.getY());
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings are not handled; a page turn finishes in onTouchEvent's ACTION_UP branch.
        return false;
    }



}
