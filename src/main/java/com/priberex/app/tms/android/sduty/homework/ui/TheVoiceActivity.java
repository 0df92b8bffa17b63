/*
 * Runs a sentence-by-sentence dubbing screen: it loads a course's sentences by ocId, shows each
 * sentence's English and Chinese text with its video, and lets the user step between sentences.
 * Recording plays a silent copy of the current clip while a taisdk oral-evaluation session
 * captures and scores the user's speech. Each evaluation callback appends its audio to a file on
 * external storage and uploads the rounded score together with that file. The isRecord flag blocks
 * every button while a session runs, and the oral field carries the session from the onRecord call
 * that starts it to the one that stops it. Other buttons replay a stored recording, request a
 * synthesized video and share a web link.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eduhdsdk.tools.Tools;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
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
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.homework.entity.OpenCourseDetailBean;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.umeng.socialize.ShareAction;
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

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 配音
 */
public class TheVoiceActivity extends BaseActivity {


    @BindView(R.id.iv_video_cover)
    ImageView iv_video_cover;
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer video_player;
    @BindView(R.id.rl_the_voice)
    RelativeLayout rl_the_voice;
    @BindView(R.id.tv_english)
    TextView tv_english;
    @BindView(R.id.tv_chinese)
    TextView tv_chinese;
    @BindView(R.id.iv_voice_play)
    ImageView iv_voice_play;
    @BindView(R.id.waveLineView)
    WaveLineView waveLineView;
    @BindView(R.id.iv_voice_up)
    ImageView iv_voice_up;
    @BindView(R.id.iv_voice_next)
    ImageView iv_voice_next;
    @BindView(R.id.tv_number)
    TextView tv_number;
    /**
     * Shows the current sentence's score; it is visible only when that sentence has a stored
     * recording or a fresh result arrives.
     */
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    /**
     * Replays the sentence's stored recording through initMP3; it is shown or hidden together with
     * tv_grade.
     */
    @BindView(R.id.iv_record)
    ImageView iv_record;
    /**
     * Hidden once loadVoiceData receives a non-empty sentence list, when rl_the_voice is shown in
     * its place.
     */
    @BindView(R.id.rl_the_voice_no_data)
    RelativeLayout rl_the_voice_no_data;
    /**
     * Request code passed with the record-audio and storage permission request in checkPermission.
     */
    private static final int RESULT_CODE_STARTAUDIO = 1;
    /**
     * Plays back a stored recording; at most one instance is kept, and it is released before a new
     * one is made and in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Non-null while an evaluation session is pending or running. onRecord creates it on the first
     * call and clears it on the stopping call, and the start callback clears it on an error.
     */
    private TAIOralEvaluation oral = null;
    /**
     * True from the start of a recording until it is stopped or fails. While set, every click
     * handler shows a toast and returns, and a finished video stops the recording.
     */
    private boolean isRecord = false;
    /**
     * Reference text for the evaluation; it is replaced with the current sentence's English before
     * each recording started from the read button.
     */
    private String res = "hellow";
    /**
     * Last score as text, produced by rounding the evaluation's suggested score.
     */
    private String grade;
    private int ocId;
    private String cover;
    //切换
    private int index = 0;
    /**
     * Sentences from the server, filled once in loadVoiceData; index always points into this list
     * after that.
     */
    private List<OpenCourseDetailBean.OpenCourseDetail> list = new ArrayList<>();
    /**
     * Whole server response, kept for the share fields read right after it arrives.
     */
    private OpenCourseDetailBean openCourseDetailBean1;
    /**
     * Total sentence count shown after the slash in tv_number, set to the list size on load.
     */
    private int num;
    /**
     * Becomes true only after a non-empty sentence list arrives. Until then every click except
     * back just shows a toast.
     */
    private boolean dataForNo = false;

    /**
     * Share dialog, created on the first showShareDialog call and reused afterwards.
     */
    private Dialog dialog;
    LinearLayout mPeng = null;
    LinearLayout mWX = null;
    /**
     * Share content built in loadVoiceData from the response's share URL, title, cover and text;
     * null until that response arrives.
     */
    private UMWeb web;

    /**
     * Opens this screen. The bundle must carry "cover" (image path or URL) and "ocId" (course id),
     * which initData reads.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, TheVoiceActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Multipart form rebuilt for each score upload in videoUpdateRead.
     */
    private MultipartBody.Builder builder;
    private MultipartBody body;
    /**
     * Last file written by writeFileToSDCard. Being static, it is shared by all instances, and
     * videoUpdateRead uploads whatever it points to.
     */
    private static File file;

    @Override
    protected int getContentView() {
        return R.layout.activity_the_voice;
    }

    /**
     * Hides the player's own back and start buttons, so playback is driven only from this screen's
     * controls, and applies custom progress bar drawables.
     */
    @Override
    protected void initView() {
        video_player.getBackButton().setVisibility(View.GONE);//隐藏返回按钮
        video_player.getStartButton().setVisibility(View.GONE);//隐藏居中按钮
        video_player.setBottomProgressBarDrawable(getResources().getDrawable(R.drawable.audio_sk_bg));
        video_player.setDialogProgressBar(getResources().getDrawable(R.drawable.audio_sk_bg));
        video_player.setBottomShowProgressBarDrawable(getResources().getDrawable(R.drawable.audio_sk_bg), getResources().getDrawable(R.drawable.audio_sk_slider_thumb_pressed));
        video_player.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String s, Object... objects) {

            }

            @Override
            public void onPrepared(String s, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String s, Object... objects) {

            }

            @Override
            public void onClickStartError(String s, Object... objects) {

            }

            @Override
            public void onClickStop(String s, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickResume(String s, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String s, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String s, Object... objects) {

            }

            // When the silent clip played during a recording reaches its end, calling onRecord
            // again takes its stop branch and ends the evaluation; the loading dialog stays up
            // until the score upload finishes or fails.
            @Override
            public void onAutoComplete(String s, Object... objects) {
                if (isRecord) {
                    showLoadingDialog();
                    onRecord();
                }
            }

            @Override
            public void onEnterFullscreen(String s, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String s, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String s, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String s, Object... objects) {

            }

            @Override
            public void onPlayError(String s, Object... objects) {

            }

            @Override
            public void onClickStartThumb(String s, Object... objects) {

            }

            @Override
            public void onClickBlank(String s, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String s, Object... objects) {

            }
        });
    }

    /**
     * Reads the launch extras, shows the cover with rounded corners and starts loading the
     * sentences.
     */
    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        cover = bundle.getString("cover");
        ocId = bundle.getInt("ocId");
        GlideUtils.loadAngleAll(TheVoiceActivity.this, cover, R.drawable.headline, iv_video_cover, 5);
        getData();
    }

    @OnClick({R.id.back, R.id.iv_preview, R.id.iv_record, R.id.iv_voice_play, R.id.share, R.id.iv_voice_next, R.id.iv_voice_up, R.id.iv_voice_read})
    public void onViewClicked(View view) {

        // Every branch below first refuses to act while a recording runs, so the session and the
        // index cannot change under it.
        if (dataForNo) {
            switch (view.getId()) {
                case R.id.back:
                    if (isRecord) {
                        ToastUtils.show("当前页正在配音哦~，请先结束配音");
                        return;
                    }
                    finish();
                    break;
                case R.id.iv_preview:
                    if (isRecord) {
                        ToastUtils.show("当前页正在配音哦~，请先结束配音");
                        return;
                    }
                    showLoadingDialog();
                    videoSynthesis(ocId);
                    break;
                case R.id.iv_voice_play:
                    if (isRecord) {
                        ToastUtils.show("当前页正在配音哦~，请先结束配音");
                        return;
                    }
                    iv_video_cover.setVisibility(View.GONE);
                    // Replays the current sentence's original video, which has sound, as opposed
                    // to the silent copy used while recording.
                    video_player.setUp(list.get(index).getVideoUrl(), true, "");
                    video_player.startPlayLogic();
                    break;
                case R.id.iv_voice_read:
                    if (isRecord) {
                        ToastUtils.show("当前页正在配音哦~，请先结束配音");
                        return;
                    }
                    // Stops any playback of a stored recording so it does not overlap the
                    // microphone capture.
                    if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    // When a permission is missing, checkPermission only requests it and returns
                    // false, so this tap does not record and the user has to tap again.
                    if (checkPermission()) {
                        res = list.get(index).getEnglish();
                        onRecord();
                    }
                    break;
                case R.id.iv_record:
                    if (isRecord) {
                        ToastUtils.show("当前页正在配音哦~，请先结束配音");
                        return;
                    }
                    // Playback needs a stored recording string longer than five characters;
                    // shorter or null values are ignored without any message.
                    OpenCourseDetailBean.OpenCourseDetail openCourseDetail = list.get(index);
                    if (openCourseDetail != null && openCourseDetail.getSoundRecording() != null && openCourseDetail.getSoundRecording().length() > 5) {
                        initMP3(openCourseDetail.getSoundRecording());
                    }
                    break;
                case R.id.iv_voice_up:
                    if (isRecord) {
                        ToastUtils.show("当前页正在配音哦~，请先结束配音");
                        return;
                    }
                    // Steps back only when there is a previous sentence. For example, moving from
                    // index 2 to 1 in a five-item list shows "2/5" and restarts that sentence's
                    // video.
                    if (list.size() > 0 && index > 0) {
                        index--;
                        initUpToNext();
                        tv_english.setText(list.get(index).getEnglish());
                        tv_chinese.setText(list.get(index).getChinese());
                        video_player.setUp(list.get(index).getVideoUrl(), true, "");
                        video_player.startPlayLogic();
                        tv_number.setText((index + 1) + "/" + num);
                    }
                    break;
                case R.id.iv_voice_next:
                    if (isRecord) {
                        ToastUtils.show("当前页正在配音哦~，请先结束配音");
                        return;
                    }
                    // Steps forward only while index is below the last position; at the end of the
                    // list the tap does nothing.
                    if (list.size() > 0 && index < list.size() - 1) {
                        index++;
                        initUpToNext();
                        tv_english.setText(list.get(index).getEnglish());
                        tv_chinese.setText(list.get(index).getChinese());
                        video_player.setUp(list.get(index).getVideoUrl(), true, "");
                        video_player.startPlayLogic();
                        tv_number.setText((index + 1) + "/" + num);
                    }
                    break;
                case R.id.share:
                    if (isRecord) {
                        ToastUtils.show("当前页正在配音哦~，请先结束配音");
                        return;
                    }
                    showShareDialog();
                    break;
            }
        } else {
            if (view.getId() == R.id.back) {
                finish();
            } else {
                ToastUtils.show("敬请期待！");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases every video player managed by the GSY manager, including
        // video_player.
        GSYVideoManager.releaseAllVideos();
        // The player is released whenever it still exists when the activity is destroyed.
        if (this.mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Hides the previous arrow on the first sentence and the next arrow on the last one, so a
     * one-item list shows neither. The score and replay controls appear only when the sentence has
     * a non-empty recording, and the cover image is reloaded.
     */
    private void initUpToNext() {
        if (index == 0) {
            iv_voice_up.setVisibility(View.INVISIBLE);
        } else {
            iv_voice_up.setVisibility(View.VISIBLE);
        }
        if (index == list.size() - 1) {
            iv_voice_next.setVisibility(View.INVISIBLE);
        } else {
            iv_voice_next.setVisibility(View.VISIBLE);
        }

        if (list.get(index).getSoundRecording() != null && list.get(index).getSoundRecording().length() > 0) {
            tv_grade.setText(list.get(index).getGrade());
            tv_grade.setVisibility(View.VISIBLE);
            iv_record.setVisibility(View.VISIBLE);
        } else {
            tv_grade.setVisibility(View.GONE);
            iv_record.setVisibility(View.GONE);
        }
        GlideUtils.loadAngleAll(TheVoiceActivity.this, cover, R.drawable.headline, iv_video_cover, 5);
    }

    /**
     * 检查 录音，写入权限 许可
     */
    public boolean checkPermission() {
        // Both permissions are needed: one for the microphone, the other because evaluation audio
        // is written under external storage.
        int recordPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (recordPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, RESULT_CODE_STARTAUDIO);
            return false;
        } else {
            return true;
        }

    }

    /**
     * Toggles a recording session. The first call, with oral null, marks isRecord, starts the
     * silent video and the wave animation, creates the session and, since it is not recording yet,
     * starts it. A later call that finds it recording stops it, restores the controls and clears
     * oral.
     */
    public void onRecord() {
        iv_voice_play.setEnabled(false);
        if (oral == null) {
            isRecord = true;
            iv_video_cover.setVisibility(View.GONE);
            video_player.setUp(list.get(index).getVideoNoSound(), true, "");
            video_player.startPlayLogic();
            waveLineView.setVisibility(View.VISIBLE);
            waveLineView.startAnim();
            oral = new TAIOralEvaluation();
        }
        // The stop callback converts the error to JSON but leaves the UI as it is; scores arrive
        // through the listener's onEvaluationData instead.
        if (oral != null && oral.isRecording()) {
            isRecord = false;
            iv_voice_play.setEnabled(true);
            waveLineView.stopAnim();
            waveLineView.setVisibility(View.GONE);
            TAIOralEvaluationCallback callback = new TAIOralEvaluationCallback() {
                @Override
                public void onResult(TAIError taiError) {
                    Gson gson = new Gson();
                    String jsonError = gson.toJson(taiError);
                }
            };
            oral.stopRecordAndEvaluation(callback);
            oral = null;
        } else {
            // The name uses milliseconds, so a time of 1234567 ms gives taisdk_1234567.mp3. The
            // write appends, so each session needs its own name.
            final String mp3FileName = String.format("taisdk_%d.mp3", System.currentTimeMillis());
            TAIOralEvaluationListener listener = new TAIOralEvaluationListener() {
                @Override
                public void onEndOfSpeech() {

                }

                @Override
                public void onVolumeChanged(int volume) {

                }

                @Override
                public void onEvaluationData(final TAIOralEvaluationData oralEvaluationData, final TAIOralEvaluationRet taiOralEvaluationRet, final TAIError error) {
                    // Each call appends this callback's audio to the same session file, so the
                    // file grows over the course of one session.
                    writeFileToSDCard(oralEvaluationData.audio, "com.tencent.taidemo", mp3FileName, true, false);

                    // The SDK callback may come off the main thread, so the result is handled and
                    // the views are updated on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            String jsonError = gson.toJson(error);
                            String json = gson.toJson(taiOralEvaluationRet);
                            // The SDK result goes through JSON into RetBean to read the suggested
                            // score. For example, 87.6 rounds to 88, shows "88" and uploads it
                            // with the audio file.
                            RetBean retBean = gson.fromJson(json, RetBean.class);
                            if (retBean != null) {
                                grade = "" + Math.round(retBean.getSuggestedScore());
                                tv_grade.setText(grade);
                                tv_grade.setVisibility(View.VISIBLE);
                                iv_record.setVisibility(View.VISIBLE);
                                videoUpdateRead(grade);
                            } else {
                                ToastUtils.show("当前网络不可用，请稍后再试");
                                cancelLoadingDialog();
                            }


                        }
                    });
                }
            };

            oral.setListener(listener);

            TAIOralEvaluationParam oralEvaluationParam = new TAIOralEvaluationParam();
            oralEvaluationParam.context = TheVoiceActivity.this;
            oralEvaluationParam.sessionId = UUID.randomUUID().toString();
            oralEvaluationParam.appId = "YOUR_APP_ID";
            oralEvaluationParam.secretId = "YOUR_SECRET_ID";
            oralEvaluationParam.secretKey = "YOUR_SECRET_KEY";
            // workMode is set to 1 here, so only the else branch below runs and the timeout is 30
            // with no retries.
            oralEvaluationParam.workMode = 1;
            oralEvaluationParam.evalMode = 1;
            oralEvaluationParam.storageMode = 1;
            oralEvaluationParam.fileType = 3;
            oralEvaluationParam.serverType = 0;
            oralEvaluationParam.textMode = 0;
            oralEvaluationParam.scoreCoeff = Double.parseDouble("1.0");
            // Uses the text stored in res, which the read button sets to the current sentence's
            // English; a recording started another way keeps the previous value.
            oralEvaluationParam.refText = res;

            if (oralEvaluationParam.workMode == 0) {
                oralEvaluationParam.timeout = 5;
                oralEvaluationParam.retryTimes = 5;
            } else {
                oralEvaluationParam.timeout = 30; // 流式过程录音持续时间30s
                oralEvaluationParam.retryTimes = 0; // 流式模式不需要重试
            }

            // A non-zero error code when starting resets the session state and the controls, so
            // the user can try again.
            TAIOralEvaluationCallback callback = new TAIOralEvaluationCallback() {
                @Override
                public void onResult(TAIError taiError) {
                    Gson gson = new Gson();
                    String jsonError = gson.toJson(taiError);
                    if (taiError != null && taiError.code != 0) {
                        runOnUiThread(() -> {
                            isRecord = false;
                            oral = null;
                            iv_voice_play.setEnabled(true);
                            waveLineView.stopAnim();
                            waveLineView.setVisibility(View.GONE);
                            ToastUtils.show("当前网络不可用，请稍后再试");
                        });
                    }
                }
            };

            oral.startRecordAndEvaluation(oralEvaluationParam, callback);
        }
    }

    /**
     * Writes bytes under the external storage root, in the given directory or in the root itself
     * when the directory is empty, and stores the target in the static file field. It returns
     * silently when storage is not mounted or the directory cannot be created, leaving file
     * unchanged. Append mode seeks to the current end; otherwise the file is overwritten. It is
     * synchronized because evaluation callbacks may call it from other threads.
     */
    public static synchronized void writeFileToSDCard(byte[] buffer, String directory, String fileName, boolean bAppend, boolean bNewLine) {
        RandomAccessFile raf = null;
        FileOutputStream out = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path;
            if (TextUtils.isEmpty(directory)) {
                path = Environment.getExternalStorageDirectory() + File.separator;
            } else {
                path = Environment.getExternalStorageDirectory() + File.separator + directory + File.separator;
            }

            File destDir = new File(path);
            if (!destDir.exists()) {
                if (!destDir.mkdirs()) {
                    return;
                }
            }

            if (TextUtils.isEmpty(fileName)) {
                // An empty name falls back to app_log.txt in the chosen directory.
                file = new File(path + "app_log.txt");
            } else {
                file = new File(path + fileName);
            }

            try {
                if (bAppend) {
                    raf = new RandomAccessFile(file, "rw");
                    // Seeking to the current length makes this write an append; a new file has
                    // length 0, so it starts at the beginning.
                    raf.seek(file.length());
                    raf.write(buffer);
                    if (bNewLine) {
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
     * 视频配音校验
     */
    private void videoUpdateRead(final String gr) {
        // Uploads the sentence id, the score and the audio file as a multipart form. A successful
        // response stores the score and the file path on the current sentence, which makes the
        // replay button work for it.
        showLoadingDialog();

        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("id", "" + list.get(index).getId());
        builder.addFormDataPart("grade", gr);
        // Sends whatever file was written last. If no write has ever succeeded in this process,
        // file is null and nothing is sent.
        if (file == null) {
            cancelLoadingDialog();
            return;
        }
        builder.addFormDataPart("audioFiles", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        body = builder.build();
        NetWorkUtils.getInstance().getInterfaceService().videoUpdateRead(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed upload only closes the dialog; the shown score stays, but the
                        // sentence's stored score and recording are left unchanged.
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(ResponseBody status) {
                        cancelLoadingDialog();
                        OpenCourseDetailBean.OpenCourseDetail openCourseDetail = list.get(index);
                        openCourseDetail.setGrade(gr);
                        // Stores the local absolute path, which initMP3 later passes to
                        // MediaPlayer as its data source.
                        openCourseDetail.setSoundRecording(file.getAbsolutePath());
                    }
                });

    }

    private void getData() {
        loadVoiceData(ocId);
    }

    private void loadVoiceData(int ocId) {
        // Without a network it shows a centred toast and returns before the loading dialog opens,
        // so the screen stays in its no-data state.
        if (!Tools.isNetworkAvailable(TheVoiceActivity.this)) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("ocId", ocId);
        NetWorkUtils.getInstance().getInterfaceService().openCourseDetail(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new NetWorkSubscriber<OpenCourseDetailBean>() {
                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(OpenCourseDetailBean openCourseDetailBean) {
                        openCourseDetailBean1 = openCourseDetailBean;
                        // Items are appended to the list, so a second load on the same activity
                        // would add duplicates after the first set.
                        list.addAll(openCourseDetailBean1.getOpenCourseDetail());
                        num = list.size();
                        tv_english.setText(list.get(index).getEnglish());
                        tv_chinese.setText(list.get(index).getChinese());
                        video_player.setUp(list.get(index).getVideoUrl(), true, "");
                        tv_number.setText((index + 1) + "/" + num);

                        UMImage shareCover = new UMImage(TheVoiceActivity.this, openCourseDetailBean1.getShareCover());
                        shareCover.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
                        web = new UMWeb(openCourseDetailBean1.getShareUrl());
                        web.setTitle(openCourseDetailBean1.getShareTitle());//标题
                        web.setThumb(shareCover);  //缩略图
                        web.setDescription(openCourseDetailBean1.getShareContent());//描述

                        if (list.get(index).getSoundRecording() != null && list.get(index).getSoundRecording().length() > 0) {
                            tv_grade.setText(list.get(index).getGrade());
                            tv_grade.setVisibility(View.VISIBLE);
                            iv_record.setVisibility(View.VISIBLE);
                        }
                        // Only a non-empty list unlocks the buttons and swaps the no-data layout
                        // for the main one.
                        if (list.size() > 0) {
                            dataForNo = true;
                            rl_the_voice.setVisibility(View.VISIBLE);
                            rl_the_voice_no_data.setVisibility(View.GONE);
                        }
                        iv_video_cover.setVisibility(View.GONE);
                        video_player.setUp(list.get(index).getVideoUrl(), true, "");
                        video_player.startPlayLogic();
                    }
                });
    }

    /**
     * 视频合成
     */
    private void videoSynthesis(int ocId) {
        // The caller has already shown the loading dialog, so this early return must close it.
        if (!Tools.isNetworkAvailable(TheVoiceActivity.this)) {
            cancelLoadingDialog();
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("ocId", ocId);
        NetWorkUtils.getInstance().getInterfaceService().videoSynthesis(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(ResponseBody s) {
                        cancelLoadingDialog();
                        try {
                            // The response body is read once as text and passed to the simple
                            // player screen; a read failure is only printed.
                            SimplePlayer.start(TheVoiceActivity.this, s.string(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * 初始化播放器
     */
    public void initMP3(String mp3) {
        // Releases any earlier player first, so starting a replay twice never leaves two players
        // running.
        if (this.mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        this.mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            if (mp3 != null) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(mp3);
                // Preparation runs asynchronously; the prepared listener starts playback only if
                // the field still holds a player, for example when onDestroy has not already
                // released it.
                mediaPlayer.prepareAsync();
                // 设置播放状态
                mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                    if (TheVoiceActivity.this.mediaPlayer != null) {
                        TheVoiceActivity.this.mediaPlayer.start();
                    }
                });

            }
            // 播放错误监听
            mediaPlayer.setOnErrorListener((mp, what, extra) -> false);
            // 播放完成监听
            mediaPlayer.setOnCompletionListener(mediaPlayer -> {

            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starting a share closes the share dialog; a result, an error or a cancel each close the
     * loading dialog, and only a success shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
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
     * 分享
     */
    private void showShareDialog() {

        // The dialog and its two buttons are created only once; the click listeners are set again
        // on every call, replacing the earlier ones.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.noTitleDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_share, null);
            mPeng = (LinearLayout) view.findViewById(R.id.mPeng);
            mWX = (LinearLayout) view.findViewById(R.id.mWx);
            dialog.setCancelable(true);
            dialog.setContentView(view);
        }

        mPeng.setOnClickListener(view -> {
            // Sharing needs a non-empty login token. web is already set here, because this dialog
            // can only be opened after dataForNo becomes true, which happens in the same response
            // that builds web.
            if (!TextUtils.isEmpty(UserInfoUtil.getInstance().getToken()) && !"".equals(UserInfoUtil.getInstance().getToken())) {
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
            } else {
                ToastUtils.show("登录后才能分享哦");
            }
        });

        mWX.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(UserInfoUtil.getInstance().getToken()) && !"".equals(UserInfoUtil.getInstance().getToken())) {
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();
            } else {
                ToastUtils.show("登录后才能分享哦");
            }
        });

        dialog.show();
    }
}
