/*
 * Shows one follow-along reading item passed in the fragment arguments: it plays the item's
 * reference audio and the user's earlier recording, and records the user reading the English text
 * through the oral evaluation SDK while a waveform animates. A long press on the record button
 * checks permissions and starts recording. Lifting the finger stops it. The SDK listener appends
 * each audio chunk to a file on external storage and then shows the rounded score on the UI
 * thread. Confirming the submit dialog uploads the score and that file, which is shared through
 * the static `file` and `folderPath` fields set by `writeFileToSDCard`.
 */
package com.priberex.app.tms.android.home.follow.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.priberex.app.tms.android.base.BaseFragment;
import com.priberex.app.tms.android.entity.RetBean;
import com.priberex.app.tms.android.home.follow.model.HomeFollowListBean;
import com.priberex.app.tms.android.home.follow.model.HomeFollowRecordBean;
import com.priberex.app.tms.android.home.picturebooks.entity.PictureBookBean;
import com.priberex.app.tms.android.home.picturebooks.entity.PictureBookViewBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.GlideUtils;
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

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFollowFragment extends BaseFragment {

    private static final String TAG = "HomeFollowFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.mImage)
    ImageView mImage;
    @BindView(R.id.mContent)
    TextView mContent;
    @BindView(R.id.mContentChinese)
    TextView mContentChinese;
    @BindView(R.id.mListener)
    ImageView mListener;
    @BindView(R.id.mPlay)
    ImageView mPlay;
    @BindView(R.id.mRecord)
    ImageView mRecord;
    @BindView(R.id.waveLineView)
    WaveLineView waveLineView;
    @BindView(R.id.mGradeText)
    TextView mGradeText;
    @BindView(R.id.mGradeLinear)
    LinearLayout mGradeLinear;
    @BindView(R.id.mImport)
    TextView mImport;
    @BindView(R.id.mImportLinear)
    LinearLayout mImportLinear;
    /**
     * Read from the arguments under the key "object"; every later step reads the item's names,
     * URLs, id and grade from it.
     */
    private HomeFollowListBean homeFollowListBean;
    /**
     * 0 means not yet read, and `initViewsAndData` treats every other value as read;
     * `onViewClicked` plays the server recording only when the value is exactly 1.
     */
    private int isRead;
    private MediaPlayer mediaPlayer;
    /**
     * Reference text, copied from the English name at each long press and passed to the SDK as
     * `refText`.
     */
    private String res;
    /**
     * Item id, captured when a recording starts and sent with the score on submit.
     */
    int id;
    private PictureBookViewBean.PictureBookResultsBean bean;
    private static final int RESULT_CODE_STARTAUDIO = 1;
    private MultipartBody.Builder builder;
    private MultipartBody body;
    /**
     * Created on the first recording and reused for later ones; `onDestroy` stops it if it is
     * still recording.
     */
    private TAIOralEvaluation oral = null;
    /**
     * Static, so it is shared by every instance of this fragment; it holds the last file
     * `writeFileToSDCard` wrote to and is what `loadGradeData` uploads.
     */
    private static File file;
    private PictureBookBean bookBean;
    /**
     * Static directory of the last write; the local playback listener joins it with the session
     * file name when clicked, not when set.
     */
    static String folderPath;
    /**
     * Rounded score as text, overwritten by each evaluation result and read when the submit dialog
     * is confirmed.
     */
    String grade;
    AlertDialog.Builder buliderDialog;

    /**
     * The bundle must hold a Serializable `HomeFollowListBean` under "object", or
     * `initViewsAndData` fails on a null bean.
     */
    public static HomeFollowFragment newInstance(Bundle bundle) {
        HomeFollowFragment fragment = new HomeFollowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_home_follow;
    }

    @Override
    protected void initViewsAndData(View mView) {
        homeFollowListBean = (HomeFollowListBean) getArguments().getSerializable("object");
        GlideUtils.loadArtRectPic(getContext(), homeFollowListBean.getCover(), mImage, R.drawable.homefollow_p, R.drawable.homefollowlist_p, 55);

        mContent.setText(homeFollowListBean.getEnglishName());
        mContentChinese.setText(homeFollowListBean.getChineseName());
        isRead = homeFollowListBean.getIsRead();
        // In the read state the play button shows as active, and recording is disabled with the
        // saved grade shown, so the item cannot be re-recorded from this screen.
        if (isRead == 0) {
            mPlay.setImageResource(R.mipmap.homefollow_play_normal);
        } else {
            mPlay.setImageResource(R.mipmap.homefollow_play);
            mRecord.setImageResource(R.mipmap.homefollow_record_normal);
            mRecord.setEnabled(false);
            mGradeLinear.setVisibility(View.VISIBLE);
            mGradeText.setText(homeFollowListBean.getGrade() + "");
        }
        // Returning true consumes the long press, so the click handler's hint toast does not also
        // fire. If permissions are missing, `checkPermission` only requests them and this press
        // records nothing; the user must long press again after granting.
        mRecord.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                res = homeFollowListBean.getEnglishName();
                // Playback is stopped first so the microphone recording does not pick up the
                // reference audio.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                if (checkPermission()) {
                    mPlay.setEnabled(false);
                    waveLineView.setVisibility(View.VISIBLE);
                    waveLineView.startAnim();
                    onRecord(v);
                }
                return true;
            }
        });
        // Returning false leaves the event to the view, so the long-press and click detection that
        // start recording still run; this listener only reacts when the finger is lifted.
        mRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mPlay.setEnabled(true);
                    // Stopping here ends the microphone capture so the SDK can finish the
                    // evaluation and deliver the result through the listener set in `onRecord`.
                    if (oral != null && oral.isRecording()) {
                        oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {

                            @Override
                            public void onResult(TAIError taiError) {
                                String errorJson = new Gson().toJson(taiError);
                            }
                        });
                    }
                    waveLineView.stopAnim();
                    waveLineView.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        waveLineView.onResume();
    }

    /**
     * ButterKnife attaches this as the click listener; once an evaluation result arrives,
     * `onRecord` replaces the play button's listener, so from then on play clicks go to the local
     * recording instead of this switch.
     */
    @OnClick({R.id.mPlay, R.id.mListener, R.id.mRecord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mListener:
                initMP3(homeFollowListBean.getResourceUrl());
                break;
            case R.id.mPlay:
                if (1 == isRead) {
                    initMP3(homeFollowListBean.getRecordUrl());
                }
                break;
            case R.id.mRecord:
                ToastUtils.show("长按跟读哦");
                break;
        }
    }

    /**
     * Any current player is released before a new one is made, so only one plays at a time. `path`
     * may be a remote URL or a local file; a null path leaves the new player without a source, so
     * nothing plays. A failing `setDataSource` shows a playback-failed toast.
     */
    public void initMP3(String path) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            if (null != path) {                        //如果不为空,播放音频
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mPlayers) {
                        // The field may have been nulled or replaced by `onDestroy` or a recording
                        // press while preparation ran, so it is checked before starting.
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                            // The play button stays disabled while audio plays and is re-enabled
                            // by the completion listener.
                            mPlay.setEnabled(false);
                        }
                    }
                });
            }
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false makes MediaPlayer call the completion listener after an
                    // error, which re-enables the play button.
                    return false;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mPlayer) {
                    mPlay.setEnabled(true);
                }
            });
        } catch (IOException e) {

            e.printStackTrace();
            ToastUtils.show("音频播放失败");
        }
    }

    public void onRecord(View v) {
        id = homeFollowListBean.getId();
        if (null == oral) {
            oral = new TAIOralEvaluation();
        }
        // The name has millisecond resolution. For example, 1700000000123 ms gives
        // taisdk_1700000000123.mp3. Because writes append, each session needs its own name.
        final String mp3FileName = String.format("taisdk_%d.mp3", System.currentTimeMillis());
        // The SDK calls this off the main thread with an audio chunk and the evaluation result; UI
        // work is posted to the activity's UI thread.
        oral.setListener(new TAIOralEvaluationListener() {
            @Override
            public void onEvaluationData(final TAIOralEvaluationData taiOralEvaluationData, final TAIOralEvaluationRet taiOralEvaluationRet, final TAIError taiError) {
                // The audio is written before the activity check, so chunks are still saved after
                // the fragment detaches. The write also sets the static `file` and `folderPath`
                // that playback and upload use.
                writeFileToSDCard(taiOralEvaluationData.audio, "com.tencent.taidemo", mp3FileName, true, false);
                // A detached fragment has no activity, so the UI update is skipped.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        waveLineView.stopAnim();
                        waveLineView.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        String errorJson = gson.toJson(taiError);
                        String resultRet = gson.toJson(taiOralEvaluationRet);
                        Log.d(TAG, "run: " + resultRet);
                        Log.d(TAG, "run: " + errorJson);
                        // The result is converted to `RetBean` by a JSON round trip; a null result
                        // serializes to "null", which parses back to null and takes the error
                        // branch.
                        RetBean retBean = gson.fromJson(resultRet, RetBean.class);
                        if (retBean != null) {
                            // For example, a suggested score of 86.5 rounds to 87 and is shown as
                            // "87".
                            grade = Math.round(retBean.getSuggestedScore()) + "";
                            mGradeLinear.setVisibility(View.VISIBLE);
                            mGradeText.setText(grade);
                            mPlay.setImageResource(R.mipmap.homefollow_play);
                            // The play button now plays this session's local file, replacing its
                            // earlier click listener.
                            mPlay.setOnClickListener(v -> initMP3(folderPath + mp3FileName));
                            mImportLinear.setVisibility(View.VISIBLE);
                            mImport.setText("提交分数");
                            mImport.setOnClickListener(v -> {
                                buliderDialog = new AlertDialog.Builder(getActivity());
                                buliderDialog.setTitle("确定提交分数?");
                                buliderDialog.setMessage("提交后分数将进行排名，不可修改哦！");
                                //设置积极反馈的按钮，以及设置相应的监听
                                buliderDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        showLoadingDialog(false, "loading", false);
                                        // `grade` and `id` are read from the fields when the
                                        // dialog is confirmed, so a newer recording's values are
                                        // the ones submitted.
                                        loadGradeData(grade, id);
                                    }
                                });
                                buliderDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                buliderDialog.create().show();
                            });
                        } else {
                            ToastUtils.show("当前网络不可用，请稍后再试");
                            cancelLoadingDialog();
                        }

                    }
                });
            }
        });
        TAIOralEvaluationParam oralParam = new TAIOralEvaluationParam();
        oralParam.context = getContext();
        oralParam.sessionId = UUID.randomUUID().toString();
        oralParam.appId = "YOUR_APP_ID";
        oralParam.secretId = "YOUR_SECRET_ID";
        oralParam.secretKey = "YOUR_SECRET_KEY";
        //测评模式
        oralParam.workMode = 1;
        //评测类型
        oralParam.evalMode = 1;
        // 音频数据回调接口类型
        oralParam.storageMode = 1;
        //语音文件类型
        oralParam.fileType = 3;
        //请求的类型
        oralParam.serverType = 0;
        //文本类型
        oralParam.textMode = 0;
        //评分系数
        oralParam.scoreCoeff = Double.parseDouble("1.0");
        // `res` was set by the long press just before this call, so the reference text matches the
        // displayed item.
        oralParam.refText = res;
        // workMode 为 0 时超时 5 秒，否则 30 秒
        if (oralParam.workMode == 0) {
            oralParam.timeout = 5;
            oralParam.retryTimes = 5;
        } else {
            oralParam.timeout = 30;//录音超时
            oralParam.retryTimes = 0;
        }
        // 开始录音和评测
        oral.startRecordAndEvaluation(oralParam, new TAIOralEvaluationCallback() {
            @Override
            public void onResult(TAIError taiError) {
                String errorJson = new Gson().toJson(taiError);
                Log.d(TAG, "onResult: " + errorJson);
            }
        });
    }

    /**
     * 打卡
     *
     * @param grade
     * @param id
     */
    final void loadGradeData(String grade, int id) {
        // `file` is null until `writeFileToSDCard` has written at least once in this process;
        // without it there is nothing to upload, so the loading dialog is closed and a toast
        // shown.
        if (file == null) {
            cancelLoadingDialog();
            ToastUtils.show("录音文件不存在");
            return;
        }
        // The multipart form carries the item id, user id, grade and the recorded audio file.
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("id", id + "");
        builder.addFormDataPart("userId", UserInfoUtil.getInstance().getUserId());
        builder.addFormDataPart("grade", grade);
        builder.addFormDataPart("audioFiles", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        body = builder.build();
        // The request runs on the IO scheduler and its callbacks on the main thread, so the UI
        // updates below are on the UI thread.
        NetWorkUtils.getInstance().getInterfaceService().getHomefollowRead(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<HomeFollowRecordBean>() {
                    @Override
                    public void onNext(HomeFollowRecordBean t) {
                        cancelLoadingDialog();
                        // The string event tells subscribers that the follow list changed.
                        // Recording is then disabled and the submit row hidden, so a score is
                        // submitted once per screen.
                        EventBus.getDefault().post("HOMEFOLLOWUPDATELIST");
                        mRecord.setImageResource(R.mipmap.record_normal);
                        mRecord.setEnabled(false);
                        mImportLinear.setVisibility(View.GONE);
                        Dialog dialog = new Dialog(getContext(), R.style.noTitleDialog);
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_voiceclock_successful, null, false);
                        dialog.setContentView(view);
                        TextView textView = (TextView) view.findViewById(R.id.goBack);
                        textView.setText("我知道了");
                        ImageView mImage = (ImageView) view.findViewById(R.id.mImage);
                        mImage.setImageResource(R.mipmap.homefollow_sccess);
                        textView.setOnClickListener(v -> dialog.dismiss());
                        // The success dialog cannot be cancelled by back or outside taps and
                        // closes only through its button.
                        dialog.setCancelable(false);
                        dialog.show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber handles the error first; the loading dialog is then
                        // closed so the screen is usable again.
                        super.onError(e);
                        cancelLoadingDialog();
                    }
                });
    }

    /**
     * Returns true only when both recording and storage-write permissions are granted. Otherwise
     * it requests both with request code 1 and returns false, so the caller does not record on
     * this attempt.
     */
    public boolean checkPermission() {
        int record = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO);
        int storage = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (record == PackageManager.PERMISSION_GRANTED && storage == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(getActivity(), permissions, RESULT_CODE_STARTAUDIO);
        }
        return false;
    }

    /**
     * 工具方法
     */
    public static synchronized void writeFileToSDCard(final byte[] content, final String folder, final String fileName, final boolean isAppend, boolean renewLineForAppend) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (TextUtils.isEmpty(folder)) {
                folderPath = Environment.getExternalStorageDirectory() + File.separator;
            } else {
                folderPath = Environment.getExternalStorageDirectory() + File.separator + folder + File.separator;
            }
            //folderPath：指定存放的路径
            File fileDir = new File(folderPath);
            if (!fileDir.exists()) {
                // If the directory cannot be created the method returns before setting `file`, so
                // a later upload may use an older file or none.
                if (!fileDir.mkdirs()) {
                    return;
                }
            }
            if (TextUtils.isEmpty(fileName)) {
                file = new File(folderPath + "app_log.txt");
            } else {
                file = new File(folderPath + fileName);
            }

            Log.d(TAG, "writeFileToSDCard: " + file);

            RandomAccessFile raf = null;
            FileOutputStream out = null;
            try {
                if (isAppend) {  // 如果是追加方式
                    // Append mode opens the file, creating it if needed, and seeks to its current
                    // length. For example, a 4096-byte file receiving a 1024-byte chunk writes it
                    // at offset 4096 and grows to 5120 bytes.
                    raf = new RandomAccessFile(file, "rw");
                    long fileLength = file.length();
                    raf.seek(fileLength);
                    raf.write(content);
                    // 追加字节
                    if (renewLineForAppend) {
                        raf.write("\n".getBytes());
                    }
                } else {  // 如果是覆盖方式
                    // Overwrite mode truncates the file and writes only this content.
                    out = new FileOutputStream(file);
                    out.write(content);
                    out.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed here because either one may have been opened, depending
                // on the mode.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        waveLineView.release();
        if (oral != null && oral.isRecording()) {
            oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                @Override
                public void onResult(TAIError taiError) {
                }
            });
        }
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
