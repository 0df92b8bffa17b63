/*
 * Shows one word from a learning list on a pager page, plays a reference pronunciation or the
 * learner's earlier recording, and records the learner reading the word. A long press starts a
 * streaming oral evaluation, and the recorded audio is written to external storage. The rounded
 * score and the audio are then uploaded to one of two endpoints, chosen by the "name" argument.
 * The fields `isRecord` and `mediaPlayer` and the static `file` are shared by the playback,
 * recording and upload paths. `setViewPage` must be called before any playback or recording,
 * because `initMP3`, `onRecord` and the touch-up handler all lock or unlock `viewPager` without a
 * null check.
 */
package com.priberex.app.tms.android.home.word.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.tencent.qcloudtts.callback.QCloudPlayerCallback;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationCallback;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationListener;
import com.tencent.taisdk.TAIOralEvaluationParam;
import com.tencent.taisdk.TAIOralEvaluationRet;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseFragment;
import com.priberex.app.tms.android.entity.RetBean;
import com.priberex.app.tms.android.entity.UpdateReadAndroidBean;
import com.priberex.app.tms.android.home.word.entity.WordLogBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.DateTest;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.view.MyViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

import jaygoo.widget.wlv.WaveLineView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 单词播报fragment
 */
public class VoicrFragment2 extends BaseFragment {
    private static final String TAG = "VoicrFragment";
    private static final String KEY = "bean";
    /**
     * Argument key under which the serialized word item is stored; `initViewsAndData` reads it
     * back with getSerializable.
     */
    private static final String ObJECT = "object";
    private static final String POSITION = "position";
    /**
     * Request code passed to requestPermissions when the recording permissions are missing.
     */
    private static final int RESULT_CODE_STARTAUDIO = 1;
    @BindView(R.id.home_voiceClock_play)
    ImageView homeVoiceClockPlay;
    /**
     * Background animation of `playImage`, fetched on the first reference-play tap. Before the
     * user's own recording is played or a new recording starts, it is reset to frame 0 and
     * stopped.
     */
    private AnimationDrawable drawable = null;
    /**
     * Only one player exists at a time: `initMP3` stops and releases the previous one before
     * creating another.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Evaluator created on the first recording and reused afterwards; `onRecord` replaces its
     * listener on each recording.
     */
    private TAIOralEvaluation oral = null;
    /**
     * When true, a successful upload through `loadData` ends with the check-in reward dialog.
     */
    private boolean isFirst = false;
    /**
     * Parsed from the item's grade string in `initViewsAndData`; an empty grade gives 0.
     */
    private int beanGrade;
    private WordLogBean.WordLogResultListBean dataBean;
    private int position;
    /**
     * A new form builder and body are built for each upload, so a request never carries parts left
     * over from an earlier one.
     */
    private MultipartBody.Builder builder;
    private int size;
    private String name;
    private int courseId;
    private MultipartBody body;
    /**
     * Reference text for the evaluation and the suffix of the reference-audio URL; both click
     * paths set it to the item's English word before use.
     */
    private String res;
    /**
     * Last score, rounded and kept as a string because it is sent as a form field.
     */
    private String grade;
    private String musicAmerica = "http://dict.youdao.com/dictvoice?type=0&audio=";
    /**
     * Base address for reference audio; the word is appended as it stands, with no encoding.
     */
    private String musicBritish = Consts.mBaseUrl + "m/files/seed/dictvoice/";
    @BindView(R.id.home_voiceclock_content)
    TextView homeVoiceclockContent;
    @BindView(R.id.home_voiceclock_content_soundMark)
    TextView homeVoiceclockContentSoundMark;
    @BindView(R.id.home_voiceclock_content_chinese)
    TextView homeVoiceclockContentChinese;
    @BindView(R.id.playImage)
    ImageView playImage;
    @BindView(R.id.home_voiceClock_play_gray)
    ImageView home_voiceClock_play_gray;
    @BindView(R.id.gl_music_play)
    RelativeLayout gl_music_play;
    @BindView(R.id.home_voiceclock_record)
    ImageView homeVoiceclockRecord;
    @BindView(R.id.home_voiceclock_num)
    TextView homeVoiceclockNum;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.waveLineView)
    WaveLineView waveLineView;
    /**
     * True from the start of `onRecord` until the evaluation result callback runs. While it is
     * true, `initMP3` returns at once, so nothing plays during a recording.
     */
    private boolean isRecord = false;
    /**
     * Must be supplied through `setViewPage`; playback and recording lock paging through it, and
     * completion, error and touch-up unlock it.
     */
    private MyViewPager viewPager;
    /**
     * 合成回调监听。
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 合成进度
            SpannableStringBuilder style = new SpannableStringBuilder(res);
            // 设置背景颜色
            style.setSpan(new BackgroundColorSpan(Color.RED), beginPos,
                    endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {


        }

        @Override
        public void onCompleted(SpeechError error) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 缓冲进度事件
            if (21001 == eventType) {
                byte[] buf = obj.getByteArray("buffer");
                Log.e("MscSpeechLog", "buf is =" + buf);
            }
        }
    };

    private QCloudPlayerCallback qCloudPlayerCallback = new QCloudPlayerCallback() {
        @Override
        public void onTTSPlayStart() {
            Log.d("tts", "onPlayStart");
            // Recording and playback buttons are disabled while synthesized speech plays.
            homeVoiceclockRecord.setEnabled(false);
            homeVoiceClockPlay.setEnabled(false);
        }

        @Override
        public void onTTSPlayWait() {
            Log.d("tts", "onPlayWait");
        }

        @Override
        public void onTTSPlayResume() {
            Log.d("tts", "onPlayResume");
        }

        @Override
        public void onTTSPlayNext() {
            Log.d("tts", "onPlayNext");
        }

        @Override
        public void onTTSPlayStop() {
            Log.d("tts", "onPlayStop");
        }

        @Override
        public void onTTSPlayEnd() {
            Log.d("tts", "onPlayEnd");
            homeVoiceclockRecord.setEnabled(false);
            homeVoiceClockPlay.setEnabled(false);
        }
    };

    /**
     * The bundle should carry "object", "position", "size", "name" and "courseId", with "isFirst"
     * optional; `initViewsAndData` reads all of them.
     */
    public static VoicrFragment2 newInstance(Bundle bundle) {
        VoicrFragment2 fragment = new VoicrFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setViewPage(MyViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.home_voiceclock_item2;
    }

    /**
     * Fills the page from the arguments and wires up the three interactions: reference play,
     * replay of the user's recording, and press-and-hold recording.
     */
    @Override
    protected void initViewsAndData(View view) {

        // A fragment created without `newInstance` has no arguments, and the reads below would
        // then fail.
        Bundle bundle = getArguments();

        dataBean = (WordLogBean.WordLogResultListBean) bundle.getSerializable(ObJECT);
        position = bundle.getInt(POSITION);
        size = bundle.getInt("size");
        name = bundle.getString("name");
        courseId = bundle.getInt("courseId");
        isFirst = bundle.getBoolean("isFirst", false);
        homeVoiceclockContent.setText(dataBean.getEnglishName());
        homeVoiceclockContentChinese.setText(dataBean.getChineseName());
        homeVoiceclockContentSoundMark.setText(dataBean.getPhoneticSymbol());
        // The position is zero-based and the sum is computed before the concatenation, so position
        // 0 with size 20 shows "1/20".
        homeVoiceclockNum.setText(position + 1 + "/" + size);
        int isRead = dataBean.getIsRead();
        // A non-empty grade must be numeric or parseInt throws; for example "85" gives 85, and ""
        // gives 0.
        if (!TextUtils.isEmpty(dataBean.getGrade())) {
            beanGrade = Integer.parseInt(dataBean.getGrade());
        } else {
            beanGrade = 0;
        }
        // A value of 0 shows the gray play icon and hides the grade; 1 shows the active play icon
        // and the grade. Any other value leaves the layout as inflated.
        if (isRead == 0) {
            home_voiceClock_play_gray.setVisibility(View.VISIBLE);
            homeVoiceClockPlay.setVisibility(View.GONE);
            tv_grade.setVisibility(View.GONE);
        } else if (1 == isRead) {
            home_voiceClock_play_gray.setVisibility(View.GONE);
            homeVoiceClockPlay.setVisibility(View.VISIBLE);
            tv_grade.setVisibility(View.VISIBLE);
            tv_grade.setText("" + dataBean.getGrade());
        }
        // Replays the learner's stored recording only once the item counts as read. The reference
        // animation is reset first so it does not keep running. A null drawable is passed so the
        // completion listener leaves the animation alone.
        homeVoiceClockPlay.setOnClickListener(v -> {
            // The flag is read again at click time because a later upload can change it on this
            // same item.
            if (1 == dataBean.getIsRead()) {
                String musicPath = dataBean.getFilePath();
                Log.e("tag-musicPath", musicPath);
                if (drawable != null) {
                    drawable.selectDrawable(0);
                    drawable.stop();
                }
                initMP3(musicPath, null);
            }
        });
        gl_music_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, the word "apple" plays from the base address followed by "apple".
                res = dataBean.getEnglishName();
                // The animation is taken from the view only once; later taps reuse and restart the
                // same drawable.
                if (drawable == null) {
                    drawable = (AnimationDrawable) playImage.getBackground();
                }
                drawable.start();
                // The drawable is passed along so the completion listener can return it to frame 0
                // and stop it.
                initMP3(musicBritish + res, drawable);

            }
        });
        // A short tap only shows a hint, because recording needs a long press.
        homeVoiceclockRecord.setOnClickListener(v -> {
            ToastUtils.show("长按开始录音哦！");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        });
        homeVoiceclockRecord.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (drawable != null) {
                    drawable.selectDrawable(0);
                    drawable.stop();
                }

                // When permissions are missing, `checkPermission` has already asked for them and
                // nothing starts. The user must long-press again after granting.
                if (!checkPermission()) {
                    // checkPermission() has already asked for them.
                } else {
                    // A recording starts only when no player exists or the existing one is not
                    // playing, so recording never overlaps playback.
                    if (mediaPlayer != null) {
                        if (!mediaPlayer.isPlaying()) {
                            gl_music_play.setEnabled(false);
                            homeVoiceClockPlay.setEnabled(false);
                            // "NOSCROLL" and later "SCROLL" go out on the default bus for any
                            // subscriber outside this class; paging here is locked separately in
                            // `onRecord`.
                            EventBus.getDefault().post("NOSCROLL");
                            waveLineView.setVisibility(View.VISIBLE);//设置波形View可见
                            waveLineView.startAnim();
                            res = dataBean.getEnglishName();
                            // `res` is set just before this call because `onRecord` passes it as
                            // the evaluation's reference text.
                            onRecord(v);
                        }
                    } else {
                        gl_music_play.setEnabled(false);
                        homeVoiceClockPlay.setEnabled(false);
                        EventBus.getDefault().post("NOSCROLL");
                        waveLineView.setVisibility(View.VISIBLE);//设置波形View可见
                        waveLineView.startAnim();
                        res = dataBean.getEnglishName();
                        onRecord(v);

                    }
                }


                return true;
            }
        });
        // The touch listener returns false so that click and long-click detection still receive
        // every event. Only the finger lifting is handled here.
        homeVoiceclockRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Buttons and paging are restored on every lift, whether or not a recording
                    // was running.
                    gl_music_play.setEnabled(true);
                    homeVoiceClockPlay.setEnabled(true);
                    EventBus.getDefault().post("SCROLL");
                    // The null check covers a lift before any recording was ever started.
                    if (oral != null && oral.isRecording()) {
                        // Stopping the recording leads to the final evaluation data. The loading
                        // dialog shown here stays up until an upload callback or the failure
                        // branch in `onRecord` cancels it.
                        oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                            @Override
                            public void onResult(TAIError error) {
                                showLoadingDialog(false, "loading", false);
                                Gson gson = new Gson();
                                gson.toJson(error);
                            }
                        });
                    }
                    waveLineView.stopAnim();//停止动画
                    waveLineView.setVisibility(View.GONE);//隐藏该View
                    viewPager.setScrollble(true);
                }
                return false;

            }
        });

    }

    /**
     * 在线课程回传录音和得分
     */
    public void loadOnlineData(WordLogBean.WordLogResultListBean dataBean1, String grade) {
        // Without a recording nothing is uploaded.
        if (file == null) {
            return;
        }
        // Form fields are courseId, item id and grade, plus the audio file last written by
        // `writeFileToSDCard`.
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("courseId", "" + courseId);//courseId
        builder.addFormDataPart("id", "" + dataBean1.getId());
        builder.addFormDataPart("grade", grade);//grade
        // The body streams the file's bytes, so the file must still exist when the request runs on
        // the io scheduler.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        builder.addFormDataPart("audioFiles", file.getName(), requestBody);
        body = builder.build();
        NetWorkUtils.getInstance()
                .getInterfaceService()
                .happyUpdateRead(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Gson gson = new Gson();
                        try {
                            // `string()` can throw IOException; in that case only `onCompleted` or
                            // `onError` closes the dialog.
                            UpdateReadAndroidBean bean = gson.fromJson(responseBody.string(), UpdateReadAndroidBean.class);
                            if (bean != null) {
                                // On success with isRead 1, an "ISSUCCESS" event is posted and the
                                // item takes the grade and file path returned by the server. The
                                // same update without the event happens when isRead is 1 but
                                // success is not reported.
                                if ("success".equals(bean.getSuccess()) && 1 == bean.getIsRead()) {
                                    EventBus.getDefault().post("ISSUCCESS");
                                    dataBean1.setIsRead(bean.getIsRead());
                                    dataBean1.setGrade("" + bean.getGrade());
                                    dataBean1.setFilePath(bean.getFilePath());
                                    homeVoiceClockPlay.setVisibility(View.VISIBLE);
                                    tv_grade.setVisibility(View.VISIBLE);
                                    tv_grade.setText("" + bean.getGrade());
                                    cancelLoadingDialog();
                                } else if (1 == bean.getIsRead()) {
                                    dataBean1.setIsRead(bean.getIsRead());
                                    dataBean1.setGrade("" + bean.getGrade());
                                    dataBean1.setFilePath(bean.getFilePath());
                                    homeVoiceClockPlay.setVisibility(View.VISIBLE);
                                    tv_grade.setVisibility(View.VISIBLE);
                                    tv_grade.setText("" + bean.getGrade());
                                    cancelLoadingDialog();
                                }
                            } else {
                                // A response that cannot be parsed closes the dialog here; a bean
                                // whose isRead is not 1 leaves that to `onCompleted`.
                                cancelLoadingDialog();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Uploads through the `updateWordRead` endpoint. It differs from `loadOnlineData` by sending
     * the user id and the item's formatted creation time, storing the local recording path, and
     * showing the reward dialog when `isFirst` is set.
     */
    private void loadData(WordLogBean.WordLogResultListBean dataBean1, String grade) {
        // Without a recording nothing is uploaded.
        if (file == null) {
            return;
        }
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("userId", UserInfoUtil.getInstance().getUserId());
        builder.addFormDataPart("id", "" + dataBean1.getId());
        builder.addFormDataPart("grade", grade);
        // The creation time is turned into a string before it is passed to `DateTest.stampToYear`.
        builder.addFormDataPart("createTime", DateTest.stampToYear("" + dataBean1.getCreateTime()));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        builder.addFormDataPart("audioFiles", file.getName(), requestBody);
        body = builder.build();
        Subscription subscription = NetWorkUtils.getInstance()
                .getInterfaceService()
                .updateWordRead(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Gson gson = new Gson();
                        try {
                            UpdateReadAndroidBean bean = gson.fromJson(responseBody.string(), UpdateReadAndroidBean.class);
                            if (bean != null) {
                                // Both branches mark the item read and refresh the grade view;
                                // only the first one requires the server's "success" value.
                                if ("success".equals(bean.getSuccess()) && 1 == bean.getIsRead()) {

                                    dataBean1.setIsRead(bean.getIsRead());
                                    dataBean1.setGrade("" + bean.getGrade());
                                    // The local path is kept rather than a server path, so the
                                    // play button replays the file on this device.
                                    String path = file.getPath();
                                    dataBean1.setFilePath(path);
                                    homeVoiceClockPlay.setVisibility(View.VISIBLE);
                                    tv_grade.setVisibility(View.VISIBLE);
                                    tv_grade.setText("" + bean.getGrade());
                                    if (isFirst) {
                                        showMyDialog("太棒了，您已完成今日单词打卡，积分奖励已到账，继续努力哟~");
                                    }
                                } else if (1 == bean.getIsRead()) {

                                    dataBean1.setIsRead(bean.getIsRead());
                                    dataBean1.setGrade("" + bean.getGrade());
                                    String path = file.getPath();

                                    dataBean1.setFilePath(path);
                                    tv_grade.setText("" + bean.getGrade());
                                    homeVoiceClockPlay.setVisibility(View.VISIBLE);
                                    tv_grade.setVisibility(View.VISIBLE);
                                    if (isFirst) {
                                        showMyDialog("太棒了，您已完成今日单词打卡，积分奖励已到账，继续努力哟~");
                                    }

                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // The subscription is added to the base fragment's composite.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Builds a dismissable card dialog; the "know" button and a tap outside both close it.
     */
    public void showMyDialog(String content) {
        Dialog dialog = new Dialog(getActivity(), R.style.noTitleDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_wordcard, null);
        view.findViewById(R.id.btn_know).setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the wave view's drawing in step with the fragment's lifecycle.
        waveLineView.onResume();
    }

    /**
     * When the page is swiped out of view, a playing reference or recording is stopped and
     * released so its audio does not carry into the next page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // A player that exists but is not playing is kept here; `onDestroyView` releases it
            // later.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the wave view and stops the reference animation; the player itself is released
        // in `onDestroyView`.
        waveLineView.release();
        if (drawable != null) {
            drawable.stop();
            drawable = null;
        }
    }

    /**
     * Each call names a new file from the current millisecond, so ts 1234567890123 gives
     * taisdk_1234567890123.mp3.
     */
    public void onRecord(View view) {
        // Set before anything else so a playback tap during setup is already refused.
        isRecord = true;
        // Paging stays locked until the finger lifts; the touch-up handler turns it back on.
        viewPager.setScrollble(false);
        if (oral == null) {
            oral = new TAIOralEvaluation();
        }
        long ts = System.currentTimeMillis();
        final String mp3FileName = String.format("taisdk_%d.mp3", ts);
        // A fresh listener is set on each recording so its callbacks write to this recording's own
        // file name.
        oral.setListener(new TAIOralEvaluationListener() {
            @Override
            public void onEvaluationData(TAIOralEvaluationData data, TAIOralEvaluationRet result, TAIError error) {
                // Each chunk is appended without a newline, so repeated callbacks build one audio
                // file. The write runs before the activity check, so audio is kept even if the
                // fragment has left its activity. It also sets the static `file` that the uploads
                // send.
                writeFileToSDCard(data.audio, "com.tencent.taidemo", mp3FileName, true, false);
                Activity activity = getActivity();
                // Without an activity there is no UI thread to post to, so the result is dropped
                // after the audio is saved.
                if (activity == null) {
                    return;
                }
                // UI changes and the upload start are posted to the main thread because this
                // callback is not assumed to run there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        waveLineView.stopAnim();//停止动画
                        waveLineView.setVisibility(View.GONE);//隐藏该View

                        Gson gson = new Gson();
                        String errorJson = gson.toJson(error);
                        String resultJson = gson.toJson(result);
                        Log.d(TAG, "run: " + resultJson);
                        Log.d(TAG, "run: " + errorJson);

                        // The SDK result is serialized with Gson and read back as `RetBean` to get
                        // its suggested score.
                        RetBean retBean = gson.fromJson(resultJson, RetBean.class);

                        if (null != retBean) {
                            // Math.round turns 87.6 into 88, which is sent as "88".
                            grade = "" + Math.round(retBean.getSuggestedScore());
                            isRecord = false;
                            // The argument name "onLine" selects the course endpoint; any other
                            // value, including null, uses `loadData`.
                            if ("onLine".equals(name)) {
                                loadOnlineData(dataBean, grade);
                            } else {
                                loadData(dataBean, grade);
                            }
                        } else {
                            // With no result, the user sees a network hint, recording is marked as
                            // finished, and the loading dialog from the touch-up handler is
                            // closed.
                            ToastUtils.show("当前网络不可用，请稍后再试");
                            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                            isRecord = false;
                            cancelLoadingDialog();
                        }

                    }
                });
            }

            @Override
            public void onVolumeChanged(int volume) {
                // 音量实时回调
            }

            @Override
            public void onEndOfSpeech() {
            }
        });

        // Only `workMode` decides the timeout branch below; the other numeric modes are passed to
        // the SDK as given.
        final TAIOralEvaluationParam param = new TAIOralEvaluationParam();
        // 必填项
        param.context = getContext();
        param.sessionId = UUID.randomUUID().toString(); // 唯一标识
        param.appId = "YOUR_APP_ID"; // TODO: 业务方填入
        param.secretId = "YOUR_SECRET_ID"; // TODO: 业务方填入
        param.secretKey = "YOUR_SECRET_KEY"; // TODO: 业务方填入
        param.workMode = 1; // 工作模式, 流式传输
        param.evalMode = 1;
        param.storageMode = 1;
        param.fileType = 3;
        param.serverType = 0;  // 英文评测
        param.textMode = 0; //普通文本
        param.scoreCoeff = Double.parseDouble("1.0");
        // The reference text is whatever `res` holds; the long-press handler sets it to the
        // English word just before this call.
        param.refText = res;
        // Because `workMode` is 1 here, the stream branch applies: a 30-second timeout and no
        // retries.
        if (param.workMode == 0) {
            param.timeout = 5; // for one-sentence
            param.retryTimes = 5;
        } else {
            param.timeout = 30; // for stream
            param.retryTimes = 0;
        }

        // The start callback only logs its error, so a failed start shows only in the log. The UI
        // stays in recording mode until the finger lifts.
        oral.startRecordAndEvaluation(param, new TAIOralEvaluationCallback() {
            @Override
            public void onResult(TAIError error) {
                Gson gson = new Gson();
                String errorJson = gson.toJson(error);
                Log.d(TAG, "onResult: " + errorJson);
            }
        });
    }

    /**
     * Synchronized and static because it writes the class-wide `fileDir` and `file`. The last call
     * from any instance decides which file the next upload sends. Nothing is written, and `file`
     * keeps its previous value, when external storage is not mounted.
     */
    public synchronized static void writeFileToSDCard(byte[] source, String folderPath, String fileName, boolean append,
                                                      boolean newLine) {
        String folder = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // An empty folder name writes directly to the storage root.
            if (TextUtils.isEmpty(folderPath)) {
                folder = Environment.getExternalStorageDirectory() + File.separator;
            } else {
                folder = Environment.getExternalStorageDirectory() + File.separator + folderPath + File.separator;
            }
            fileDir = new File(folder);
            // If the folder is missing and cannot be created, the method returns before `file` is
            // reassigned.
            if ((!fileDir.exists()) && (!fileDir.mkdirs())) {
                return;
            }

            // An empty file name falls back to "app_log.txt" in the chosen folder.
            if (TextUtils.isEmpty(fileName)) {
                file = new File(folder + "app_log.txt");
            } else {
                file = new File(folder + fileName);
            }

            Log.d(TAG, "writeFileToSDCard: " + file);
            FileOutputStream fos = null;
            RandomAccessFile raf = null;
            try {
                // Append mode seeks to the current end before writing; for example, a 4096-byte
                // file plus a 1024-byte chunk becomes 5120 bytes. The other mode truncates the
                // file and writes the chunk alone.
                if (append) {
                    raf = new RandomAccessFile(file, "rw");
                    raf.seek(file.length());
                    raf.write(source);
                    if (newLine) {
                        raf.write("\n".getBytes());
                    }
                } else {
                    fos = new FileOutputStream(file);
                    fos.write(source);
                    fos.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed in finally; errors while writing or closing are only
                // printed.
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
     * Static, so every instance of this fragment shares the last directory and file written.
     */
    private static File fileDir;
    private static File file;
    private static String folderPath = "";

    /**
     * 初始化音乐播放器MediaPlayer
     */
    public void initMP3(String musicPath, AnimationDrawable drawable) {
        // Playback is refused while a recording is running.
        if (isRecord) {
            return;
        }
        // Paging stays locked until the completion or error listener unlocks it.
        viewPager.setScrollble(false);
        // Any earlier player is stopped and released first, so a new tap replaces the current
        // sound.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            //设置声音文件
            if (musicPath != null) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(musicPath);
                // Preparation is asynchronous; playback starts in the prepared listener below.
                mediaPlayer.prepareAsync();
                // 准备完成后开始播放
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // The field is checked because a visibility change or view destruction may
                        // have released the player and set it to null during preparation.
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                            homeVoiceClockPlay.setEnabled(false);
                            gl_music_play.setEnabled(false);
                        }
                    }
                });
            }
            //设置播放错误监听，播放错误后的业务逻辑
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {

                    // Returning false makes the platform call the completion listener as well,
                    // which also stops the reference animation.
                    homeVoiceClockPlay.setEnabled(true);
                    gl_music_play.setEnabled(true);
                    viewPager.setScrollble(true);
                    return false;
                }
            });
            //播放完成后恢复按钮和翻页，停止动画
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    gl_music_play.setEnabled(true);
                    homeVoiceClockPlay.setEnabled(true);
                    viewPager.setScrollble(true);
                    // This is the method's parameter, not the field, so replaying a recording
                    // (null here) leaves the reference animation untouched.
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
     * Releases the player whether or not it is playing, since the views its listeners touch are
     * going away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    /**
     * Returns true only when both microphone and storage-write permissions are granted. Otherwise
     * it requests both under request code 1 and returns false right away, before the user answers.
     */
    public boolean checkPermission() {
        int audio = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO);
        int write = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (audio == PackageManager.PERMISSION_GRANTED && write == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(getActivity(), permissions, RESULT_CODE_STARTAUDIO);
        return false;
    }
}
