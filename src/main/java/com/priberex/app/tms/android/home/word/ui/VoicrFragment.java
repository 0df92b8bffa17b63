/*
 * Shows one word card of a pronunciation practice pager: the word, its translation, phonetic
 * symbol, page counter and any earlier score, with buttons to hear a reference recording, record
 * an attempt and replay the scored attempt. A long press on the record button checks permissions
 * and starts recording and evaluation through the TAI oral evaluation SDK; lifting the finger
 * stops it. The SDK's data callback then appends the audio to a file on external storage and
 * rounds the suggested score. The score and the file are posted as a multipart form to one of two
 * endpoints chosen by the "name" argument, and a reply with isRead 1 updates the word bean and the
 * score display. The recorded file sits in a static field shared by every instance, and EventBus
 * string events tell other components to lock or unlock scrolling and that a reading succeeded.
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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Built through newInstance with a bundle holding the serialized word bean under "object", the
 * zero-based page index under "position", and the ints "size" and "courseId" and the string
 * "name".
 */
public class VoicrFragment extends BaseFragment {
    private static final String KEY = "bean";
    private static final String ObJECT = "object";
    private static final String POSITION = "position";
    private static final String TAG = "VoicrFragment";

    /**
     * Word bean from the arguments. Upload replies change it in place, so a later replay picks up
     * the new file path and score.
     */
    private WordLogBean.WordLogResultListBean dataBean;
    /**
     * position is zero-based and shown plus one. beanGrade is parsed from the bean's grade at
     * setup. courseId is sent only by the online upload.
     */
    private int position,beanGrade,courseId;
    private int size;
    /**
     * Latest rounded score as text, set in the evaluation callback and passed to the upload.
     */
    private String grade;
    /**
     * Picks the upload: "onLine" goes to loadOnlineData and any other value to loadData, where
     * "home" also opens a success dialog.
     */
    String name;
    /**
     * Taken from playImage's background on the first reference tap and reused. The completion
     * listener stops it and rewinds it to frame 0.
     */
    private AnimationDrawable drawable = null;
    /**
     * Created lazily on the first recording and reused afterwards. The touch listener stops it
     * only while isRecording is true.
     */
    private TAIOralEvaluation oral = null;
    private String musicAmerica = "http://dict.youdao.com/dictvoice?type=0&audio=";
    /**
     * The English word is appended to build the reference audio URL, so "apple" plays from this
     * base followed by "apple".
     */
    private String musicBritish = Consts.mBaseUrl + "m/files/seed/dictvoice/";
    /**
     * Both the builder and the built body are replaced on every upload.
     */
    private MultipartBody.Builder builder;
    private MultipartBody body;
    /**
     * Last file written by writeFileToSDCard. It is static, so every instance uploads whichever
     * file was written most recently, and it stays null until a write succeeds.
     */
    private static File file;
    private static File fileDir;

    @BindView(R.id.home_voiceclock_num)
    TextView homeVoiceclockNum;
    @BindView(R.id.home_voiceclock_tts)
    RelativeLayout homeVoiceclockTts;
    @BindView(R.id.home_voiceclock_record)
    ImageView homeVoiceclockRecord;
    @BindView(R.id.home_voiceClock_play)
    ImageView homeVoiceClockPlay;
    @BindView(R.id.playImage)
    ImageView playImage;
    @BindView(R.id.log_Text)
    TextView logText;
    @BindView(R.id.home_voiceClock_play_gray)
    ImageView home_voiceClock_play_gray;
    @BindView(R.id.home_voiceclock_content)
    TextView homeVoiceclockContent;
    @BindView(R.id.home_voiceclock_content_chinese)
    TextView homeVoiceclockContentChinese;
    @BindView(R.id.home_voiceclock_content_soundMark)
    TextView homeVoiceclockContentSoundMark;
    @BindView(R.id.waveLineView)
    WaveLineView waveLineView;

    /**
     * At most one player at a time. initMP3 releases the previous one before creating a new one.
     */
    private MediaPlayer mediaPlayer;
    /**
     * English word of this card. It is set before recording because onRecord passes it to the SDK
     * as the reference text.
     */
    private String res;

    public static VoicrFragment newInstance(Bundle bundle) {
        VoicrFragment fragment = new VoicrFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.home_voiceclock_item;
    }

    @Override
    protected void initViewsAndData(View mRootView) {
        // The arguments must be set and must hold a non-null bean under "object", because dataBean
        // is dereferenced below without a check.
        Bundle bundle = getArguments();
        dataBean = (WordLogBean.WordLogResultListBean) bundle.getSerializable(ObJECT);
        position = bundle.getInt(POSITION);
        size = bundle.getInt("size");
        name = bundle.getString("name");
        courseId = bundle.getInt("courseId");

            String grade = dataBean.getGrade();
            // A non-empty grade means the word was scored before, so the score and the active
            // replay button are shown. Otherwise the grey replay button is shown instead.
            if(!TextUtils.isEmpty(grade)){
                logText.setVisibility(View.VISIBLE);
                logText.setText(grade);
                homeVoiceClockPlay.setVisibility(View.VISIBLE);
                home_voiceClock_play_gray.setVisibility(View.GONE);
            }else {
                logText.setVisibility(View.GONE);
                homeVoiceClockPlay.setVisibility(View.GONE);
                home_voiceClock_play_gray.setVisibility(View.VISIBLE);
            }
            homeVoiceclockContent.setText(dataBean.getEnglishName());
            homeVoiceclockContentChinese.setText(dataBean.getChineseName());
            homeVoiceclockContentSoundMark.setText(dataBean.getPhoneticSymbol());

            // Builds the counter; for example position 2 and size 10 give "3/10".
            SpannableString ss = new SpannableString((position + 1) + "/" + size);//设置字体大小//设置字体颜色
            int firstCharSize = 18;//单位为dp
            int secondCharSize = 15;//单位为dp
            // The spans cover character index 0 at 18dp and index 1 at 15dp, and the rest keeps
            // the view's size. For "3/10", "3" is 18dp, "/" is 15dp and "10" is default; for
            // "10/20", "1" is 18dp and "0" is 15dp.
            ss.setSpan(new AbsoluteSizeSpan(firstCharSize, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(secondCharSize, true), 1, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            homeVoiceclockNum.setTextColor(Color.parseColor("#ffffff"));
            homeVoiceclockNum.setText(ss);

            dataBean.getIsRead();//0:未检测  1: 已检测
        // The grade must be integer text: "85" gives 85, an empty grade gives 0, and non-numeric
        // text makes parseInt throw.
        if(!TextUtils.isEmpty(dataBean.getGrade())){
            beanGrade = Integer.parseInt(dataBean.getGrade());
        }else{
            beanGrade = 0;
        }
        // Replays the user's own scored recording, and only once the bean's isRead is 1.
        homeVoiceClockPlay.setOnClickListener(v -> {
            if (1 == dataBean.getIsRead()) {
                    initMP3(dataBean.getFilePath());
            }
        });

        // Starts the speaker animation and plays the reference pronunciation of the word. The
        // animation is stopped when playback completes.
        homeVoiceclockTts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    res = dataBean.getEnglishName();
                    if (drawable == null) {
                        drawable = (AnimationDrawable) playImage.getBackground();
                    }
                    drawable.start();
                    initMP3(musicBritish + res);
                }
            });

        // A short tap only shows a hint, because recording starts only on a long press.
        homeVoiceclockRecord.setOnClickListener(v -> {
                ToastUtils.show("长按开始录音哦！");
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            });

        homeVoiceclockRecord.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // When either permission is missing, checkPermission requests them and nothing
                    // is recorded, so the user has to long-press again after granting.
                    if (checkPermission()) {
                        homeVoiceclockTts.setEnabled(false);
                        homeVoiceClockPlay.setEnabled(false);
                        // "NOSCROLL" is paired with the "SCROLL" post on ACTION_UP or ACTION_CANCEL
                        // in the touch listener. The buttons disabled here are re-enabled there as well.
                        EventBus.getDefault().post("NOSCROLL");
                        waveLineView.setVisibility(View.VISIBLE);
                        waveLineView.startAnim();
                        res = dataBean.getEnglishName();
                        onRecord(v);
                    }
                    // Returning true consumes the long click, so the hint toast from the click
                    // listener does not also appear.
                    return true;

                }
            });

        // Runs on every up or cancel, including after plain taps, so the buttons are re-enabled
        // and "SCROLL" is posted even when no recording started.
        homeVoiceclockRecord.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    int action = motionEvent.getAction();
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        homeVoiceclockTts.setEnabled(true);
                        homeVoiceClockPlay.setEnabled(true);
                        EventBus.getDefault().post("SCROLL");
                        // Stopping is skipped when nothing is recording, for example after a
                        // denied permission.
                        if (oral != null && oral.isRecording()) {
                            oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                                @Override
                                public void onResult(TAIError e) {
                                    // The loading dialog shown here is cancelled when the upload
                                    // response is handled or the upload fails, or on a null
                                    // score result.
                                    showLoadingDialog(false,"loading",false);
                                    Gson gson = new Gson();
                                    String json = gson.toJson(e);
                                }
                            });

                        }
                        // The wave is hidden here and again in the evaluation callback, so it
                        // disappears whether or not a result arrives.
                        waveLineView.stopAnim();
                        waveLineView.setVisibility(View.GONE);
                    }
                    // Returning false leaves the event to the view's own handling, which the click
                    // and long-click listeners above depend on.
                    return false;
                }
            });
    }
    /**
     * Online variant of the upload: it sends courseId, word id, score and the recorded audio to
     * happyUpdateRead2. It does nothing when no recording file exists.
     */
    public void loadOnlineData(final WordLogBean.WordLogResultListBean dataBean, final String grade){
        // Without a recording nothing is uploaded.
        if (file == null) {
            return;
        }
         builder =  new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("courseId",courseId+"");
        builder.addFormDataPart("id",dataBean.getId()+"");
        builder.addFormDataPart("grade",grade);
        // The whole recorded file is sent as octet-stream under its own file name in the
        // "audioFiles" part.
        builder.addFormDataPart("audioFiles", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        body = builder.build();
        // The request runs on the IO scheduler, and the callbacks come back on the main thread
        // because they change views.
        NetWorkUtils.getInstance().getInterfaceService().happyUpdateRead2(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted cancels the loading dialog whatever the reply held, which
                        // also covers replies with isRead other than 1.
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Gson gson = new Gson();
                        try {
                            // The body is read once with string(), which can throw the IOException
                            // caught below.
                            UpdateReadAndroidBean bean = gson.fromJson(responseBody.string(), UpdateReadAndroidBean.class);
                            if (bean != null) {
                                // With success and isRead 1, the two events "ISSUCCESS" and
                                // "VOICR_OK" are posted before the bean and views are updated. The
                                // else branch updates the same state without posting events.
                                if ("success".equals(bean.getSuccess())) {
                                    if (1 == bean.getIsRead()) {
                                        EventBus.getDefault().post("ISSUCCESS");
                                        EventBus.getDefault().post("VOICR_OK");
                                        dataBean.setIsRead(bean.getIsRead());
                                        // The grade is stored back as text, in the same form that
                                        // setup parses.
                                        dataBean.setGrade(bean.getGrade() + "");
                                        dataBean.setFilePath(bean.getFilePath());
                                        homeVoiceClockPlay.setVisibility(View.VISIBLE);
                                        home_voiceClock_play_gray.setVisibility(View.GONE);
                                        logText.setText(bean.getGrade() + "");
                                        cancelLoadingDialog();
                                    }
                                }else {
                                    if (1 == bean.getIsRead()) {
                                        dataBean.setIsRead(bean.getIsRead());
                                        dataBean.setGrade(bean.getGrade() + "");
                                        dataBean.setFilePath(bean.getFilePath());
                                        homeVoiceClockPlay.setVisibility(View.VISIBLE);
                                        home_voiceClock_play_gray.setVisibility(View.GONE);
                                        logText.setText(bean.getGrade() + "");
                                        cancelLoadingDialog();
                                    }
                                }

                            } else {
                                cancelLoadingDialog();

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
    /**
     * Variant for non-online callers: it sends userId, word id, score, the bean's createTime as
     * formatted text and the audio to getUpdateReadAndroid. Its onCompleted is empty, so every
     * onNext path must cancel the loading dialog itself.
     */
    private void  loadData(final WordLogBean.WordLogResultListBean dataBean, String grade){
        // Without a recording nothing is uploaded.
        if (file == null) {
            return;
        }

        builder =  new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("userId", UserInfoUtil.getInstance().getUserId());
        builder.addFormDataPart("id",dataBean.getId()+"");
        builder.addFormDataPart("grade",grade);
        // createTime is turned into a string before stampToYear formats it.
        builder.addFormDataPart("createTime", DateTest.stampToYear(dataBean.getCreateTime()+""));
        builder.addFormDataPart("audioFiles", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        body = builder.build();
        NetWorkUtils.getInstance().getInterfaceService().getUpdateReadAndroid(body )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Gson gson = new Gson();
                        try {
                            UpdateReadAndroidBean bean = gson.fromJson(responseBody.string(), UpdateReadAndroidBean.class);
                            if (bean != null) {
                                if ("success".equals(bean.getSuccess())) {
                                    if (1 == bean.getIsRead()) {
                                        dataBean.setIsRead(bean.getIsRead());
                                        dataBean.setGrade(bean.getGrade() + "");
                                        dataBean.setFilePath(bean.getFilePath());
                                        homeVoiceClockPlay.setVisibility(View.VISIBLE);
                                        home_voiceClock_play_gray.setVisibility(View.GONE);
                                        logText.setText(bean.getGrade() + "");
                                        cancelLoadingDialog();
                                        // When opened from "home", a success dialog is shown whose
                                        // only exit is goBack, which starts WordListActivity and
                                        // finishes the host activity.
                                        if("home".equals(name)){
                                            Dialog dialog = new Dialog(getContext(), R.style.noTitleDialog);
                                            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_voiceclock_successful, null, false);
                                            TextView goBack = (TextView) dialogView.findViewById(R.id.goBack);
                                            ImageView mImage = (ImageView) dialogView.findViewById(R.id.mImage);
                                            mImage.setImageResource(R.drawable.success);
                                            goBack.setOnClickListener(v1 -> {
                                                WordListActivity.start(getContext());
                                                getActivity().finish();
                                            });
                                            dialog.setContentView(dialogView);
                                            // The dialog is not cancelable, so Back cannot dismiss
                                            // it and skip the navigation.
                                            dialog.setCancelable(false);
                                            dialog.show();
                                        }
                                    }
                                }else {
                                    if (1 == bean.getIsRead()) {
                                        dataBean.setIsRead(bean.getIsRead());
                                        dataBean.setGrade(bean.getGrade() + "");
                                        dataBean.setFilePath(bean.getFilePath());
                                        homeVoiceClockPlay.setVisibility(View.VISIBLE);
                                        home_voiceClock_play_gray.setVisibility(View.GONE);
                                        logText.setText(bean.getGrade() + "");
                                        cancelLoadingDialog();
                                    }
                                }

                            }
                            // Covers a null bean and a reply with isRead other than 1, so the
                            // dialog is closed on every parsed reply.
                            if (bean == null || 1 != bean.getIsRead()) {
                                cancelLoadingDialog();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The dialog is also closed when the body cannot be read.
                            cancelLoadingDialog();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the resume event on to the wave view so it can restart its drawing.
        waveLineView.onResume();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (mediaPlayer != null){
                if(mediaPlayer.isPlaying()){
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
        // Frees the wave view's resources together with the fragment.
        waveLineView.release();

    }

    /**
     * Replaces the SDK listener, fills in the evaluation parameters for the current word and
     * starts recording. The touch listener's stop call ends it.
     */
    public void onRecord(View view) {
        if (oral == null) {
            oral = new TAIOralEvaluation();
        }
        // The name has millisecond resolution, since the audio is written in append mode.
        final String mp3FileName = String.format("taisdk_%d.mp3", System.currentTimeMillis());
        oral.setListener(new TAIOralEvaluationListener() {
            @Override
            public void onVolumeChanged(int vol) {
            }

            @Override
            public void onEvaluationData(TAIOralEvaluationData data, TAIOralEvaluationRet result, TAIError error) {
                // Each evaluation data callback appends its audio to this recording's file under a
                // fixed folder on external storage, and does so before the activity check, so the
                // file is written even after detach.
                writeFileToSDCard(data.audio, "com.tencent.taidemo", mp3FileName , true, false);
                Activity activity = getActivity();
                // If the fragment is detached there are no views to update, so the UI step is
                // skipped.
                if (activity == null) {
                    return;
                }
                // The UI work is posted to the main thread because it changes views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        waveLineView.stopAnim();
                        waveLineView.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        String errorJson = gson.toJson(error);
                        String resultJson = gson.toJson(result);
                        Log.d(TAG, "run: "+resultJson);
                        Log.d(TAG, "run: "+errorJson);
                        RetBean retBean  = null;
                            retBean = gson.fromJson(resultJson, RetBean.class);
                            logText.setVisibility(View.VISIBLE);
                            // A parsed result and an existing file lead to an upload. For example,
                            // a suggested score of 86.5 rounds to 87 and is sent as "87".
                            // Otherwise a toast is shown and the loading dialog closed.
                            if(retBean != null && file != null){
                                grade = Math.round(retBean.getSuggestedScore())+"";
                                if("onLine".equals(name)){
                                    loadOnlineData(dataBean,grade);
                                }else {
                                    loadData(dataBean,grade);
                                }

                            }else {
                                ToastUtils.show("当前网络不可用，请稍后再试");
                                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                                cancelLoadingDialog();
                            }
                    }
                });
            }

            @Override
            public void onEndOfSpeech() {
            }
        });

        TAIOralEvaluationParam oralEvaluationParam = new TAIOralEvaluationParam();
        oralEvaluationParam.context = getContext();
        // A fresh session id is made for every recording.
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
        // The SDK scores the recording against this word.
        oralEvaluationParam.refText = res;

        // With workMode set to 1, the else branch always applies: a 30 timeout and no retries.
        if (oralEvaluationParam.workMode == 0) {
            oralEvaluationParam.timeout = 5;
            oralEvaluationParam.retryTimes = 5;
        } else {
            oralEvaluationParam.timeout = 30;
            oralEvaluationParam.retryTimes = 0;
        }
        // The start callback only logs its result and does not reset the UI.
        oral.startRecordAndEvaluation(oralEvaluationParam, new TAIOralEvaluationCallback() {
            @Override
            public void onResult(TAIError result) {
                Gson gson = new Gson();
                String json = gson.toJson(result);
                Log.d(TAG, "onResult: "+json);
            }
        });
    }
    /**
     * Static and synchronized, so writes from any instance are serialized on the class. The path
     * is the external storage root, then the folder if one is given, then the name, or
     * "app_log.txt" when the name is empty.
     */
    public static synchronized void writeFileToSDCard(byte[] buffer, String folder, String fileName, boolean append, boolean autoLine) {
        // If storage is not mounted nothing is written and the static file keeps its previous
        // value, so an upload may send an older recording.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String filePath;
            if (TextUtils.isEmpty(folder)) {
                filePath = Environment.getExternalStorageDirectory() + File.separator;
            } else {
                filePath = Environment.getExternalStorageDirectory() + File.separator + folder + File.separator;
            }

            fileDir = new File(filePath);
            if (!fileDir.exists()) {
                // Directory creation failing also returns before file is reassigned.
                if (!fileDir.mkdirs()) {
                    return;
                }
            }

            if (TextUtils.isEmpty(fileName)) {
                file = new File(filePath + "app_log.txt");
            } else {
                file = new File(filePath + fileName);
            }
            Log.d(TAG, "writeFileToSDCard: "+file);

            RandomAccessFile raf = null;
            FileOutputStream out = null;
            try {
                // 如果是追加模式
                if (append == true) {
                    // Append mode seeks to the current end so each chunk follows the previous one,
                    // with an optional newline after it. Non-append mode overwrites the file.
                    raf = new RandomAccessFile(file, "rw");
                    raf.seek(file.length());  // 移动写文件的位置，文件末尾
                    raf.write(buffer);
                    if (autoLine) {
                        raf.write("\n".getBytes());
                    }
                } else {
                    out = new FileOutputStream(file);
                    out.write(buffer);
                    out.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed here, and close failures are only printed.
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
     * Plays a URL or path: it releases any previous player, prepares the new one asynchronously
     * and starts it when prepared. The reference button is disabled during playback and enabled
     * again on completion.
     */
    public void initMP3(String url) {

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            // With a null url no data source is set, so nothing plays. This happens on replay when
            // the bean has no file path.
            if (url != null) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // The field is null once the page was hidden during playback or the view
                        // destroyed, and then playback does not start.
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                            homeVoiceclockTts.setEnabled(false);
                        }

                    }
                });

            }

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false makes MediaPlayer call the completion listener after an
                    // error, which re-enables the button and stops the animation.
                    return false;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    homeVoiceclockTts.setEnabled(true);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //播放器释放
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * Request code used when asking for the audio and storage permissions.
     */
    private static final int RESULT_CODE_STARTAUDIO = 1;

    /**
     * Both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE are needed, for the microphone and for the file
     * on external storage. If either is missing, both are requested and false is returned.
     */
    public boolean checkPermission() {
        int audio = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO);
        int write = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (audio != PackageManager.PERMISSION_GRANTED || write != PackageManager.PERMISSION_GRANTED) {
            //如果没有授予该权限，就去提示用户请求
            String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(getActivity(), permissions, RESULT_CODE_STARTAUDIO);
            return false;
        } else {
            return true;
        }
    }
}
