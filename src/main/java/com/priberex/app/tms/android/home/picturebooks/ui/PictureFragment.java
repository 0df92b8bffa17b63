/*
 * Shows one page of a picture book: its image, its text split into lines, a page counter, and
 * controls to play the page audio, record the user reading the page, and replay a saved reading
 * with its grade. A long press on the record button starts an oral evaluation session, and lifting
 * the finger stops it. Each audio chunk the evaluator returns is appended to a file on external
 * storage. The score from the result is rounded and uploaded with that file through one of two
 * multipart endpoints. A successful upload posts a MessageEvent with this page's position on
 * EventBus, and a separate string event tells listeners whether paging may scroll while recording.
 */
package com.priberex.app.tms.android.home.picturebooks.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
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
import com.priberex.app.tms.android.entity.MessageEvent;
import com.priberex.app.tms.android.entity.RetBean;
import com.priberex.app.tms.android.home.picturebooks.entity.PictureBookBean;
import com.priberex.app.tms.android.home.picturebooks.entity.PictureBookViewBean;
import com.priberex.app.tms.android.home.picturebooks.entity.PictureSuceessBean;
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
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 绘本内容详情
 */
public class PictureFragment extends BaseFragment {
    /**
     * Bound to the layout by ButterKnife; the page text is written here with one line per
     * "/"-separated piece.
     */
    @BindView(R.id.mContent)
    TextView mContent;
    @BindView(R.id.mPager)
    TextView mPager;
    @BindView(R.id.mPicture)
    ImageView mPicture;
    @BindView(R.id.mPlay)
    ImageView mPlay;
    /**
     * Shows the rounded evaluation score; clicking it replays the saved recording of the previous
     * reading, if there is one.
     */
    @BindView(R.id.mgrade)
    TextView mgrade;
    @BindView(R.id.mRecord)
    ImageView mRecord;

    @BindView(R.id.waveLineView)
    WaveLineView waveLineView;


    /**
     * Container behind the grade; its background marks whether a saved reading exists, and it is
     * disabled while recording or playing.
     */
    @BindView(R.id.mgradeFrame)
    LinearLayout mgradeFrame;
    /**
     * Request code passed to requestPermissions when audio or storage permission is missing.
     */
    private static final int RESULT_CODE_STARTAUDIO = 1;
    /**
     * Set only for the "pic" entry; when it equals "success", the upload success dialog in
     * laodPictureCock is not shown.
     */
    String success;

    private static final String TAG = "PictureFragment";
    /**
     * Static, so it is shared by every instance; writeFileToSDCard sets it to the file it last
     * wrote, and both upload methods send that file.
     */
    private static File file = null;
    /**
     * At most one player exists per fragment; each place that replaces or drops it stops and
     * releases it first.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Zero-based page index from the arguments; shown as index plus one and sent in MessageEvent
     * after an upload.
     */
    int position;
    /**
     * Page data from the arguments; it is assigned only when "name" is "pic" or "onLine".
     */
    private PictureBookViewBean.PictureBookResultsBean bean;
    private PictureBookBean bookBean;
    private static final String POSITION = "position";
    private static final String ObJECT = "object";
    private static final String SIZE = "size";
    private MultipartBody.Builder builder;
    private MultipartBody body;
    /**
     * Kept from onAttach so the success dialog's button can finish the hosting activity.
     */
    Activity mActivity;

    /*语音评测的返回成绩*/
    private String grade;

    /**
     * Reference text for the evaluator; set to the page content just before each recording starts.
     */
    private String res;
    /**
     * Created on the first recording and reused for later ones; onRecord replaces its listener
     * each time.
     */
    private TAIOralEvaluation oral = null;  // 语音评测类

    // 实例化
    public static PictureFragment newInstance(Bundle bundle) {
        PictureFragment fragment = new PictureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_picture;
    }

    @Override
    protected void initViewsAndData(View view) {

        Bundle bundle = getArguments();
        position = bundle.getInt(POSITION);
        int size = bundle.getInt(SIZE);
        String name = bundle.getString("name");
        if ("pic".equals(name)) {
            bean = (PictureBookViewBean.PictureBookResultsBean) bundle.getSerializable(ObJECT);
            success = bundle.getString("success");
        } else if ("onLine".equals(name)) {
            bean = (PictureBookViewBean.PictureBookResultsBean) bundle.getSerializable(ObJECT);
        }


        GlideUtils.loadArtRectPic(getContext(), bean.getPictureUrl(), mPicture, 12);
        // Builds the counter from the zero-based index, e.g. position 2 and size 10 show "3/10".
        mPager.setText(position + 1 + "/" + size);
        // Content "A/B/C" becomes "A\nB\nC\n": each piece gets a trailing newline, the last one
        // too.
        String[] strings = bean.getPictureContent().split("/");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < strings.length; i++) {
            sb.append(strings[i] + "\n");
        }

        //当是陌生人的时候  不需要让家长打卡数据  那录音就不需要了
        if (TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())) {
            mRecord.setImageResource(R.mipmap.record_normal);
            mRecord.setEnabled(false);
            mgradeFrame.setBackgroundResource(R.mipmap.voice_normal);
            mgradeFrame.setEnabled(false);
        }


        mContent.setText(sb);  //获取绘本内容
        // A log result with a non-empty file path means a saved reading exists, so its grade is
        // shown; without a log result the frame keeps its layout background.
        if (bean.getPictureBookLogResult() != null) {
            if (!TextUtils.isEmpty(bean.getPictureBookLogResult().getFilePath())) {
                mgrade.setText(bean.getPictureBookLogResult().getGrade() + "");
                mgradeFrame.setBackgroundResource(R.mipmap.music_voice);
            } else {
                mgradeFrame.setBackgroundResource(R.mipmap.voice_normal);
            }
        }

        mPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initMP3(bean.getMusicUrl());
            }
        });

        mgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getPictureBookLogResult() != null) {
                    initMP3(bean.getPictureBookLogResult().getFilePath());
                }
            }
        });

        // A short tap only shows a hint; recording needs a long press.
        mRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.show("长按开始录音哦！");

            }
        });
        //用户按住 开始录音。
        mRecord.setOnLongClickListener(new View.OnLongClickListener() {
            // Returning true consumes the long press, so the tap hint above is not shown as well.
            @Override
            public boolean onLongClick(View view) {
                // Stops page or grade playback so it does not overlap the recording.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

                // Recording starts only once both permissions are already granted; if a request is
                // made, the user has to long-press again after granting.
                if (checkPermission()) {
                    mPlay.setEnabled(false);
                    mgradeFrame.setEnabled(false);
                    // "NOSCROLL" and the matching "SCROLL" on finger lift are plain string events
                    // on the default bus, telling listeners to stop or allow paging.
                    EventBus.getDefault().post("NOSCROLL");
                    //开始 录音。更新录音数据
                    waveLineView.setVisibility(View.VISIBLE);
                    waveLineView.startAnim();
                    res = bean.getPictureContent();
                    onRecord(view);
                }

                return true;
            }

        });

        // The touch listener sees the finger lift that ends a long press; it returns false so that
        // the long-press and click detection still receive the events.
        mRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //停止录音。
                    mPlay.setEnabled(true);
                    mgradeFrame.setEnabled(true);
                    EventBus.getDefault().post("SCROLL");
                    // Stops only a running session; the loading dialog shown in the stop callback
                    // stays until the result listener or an upload callback cancels it.
                    if (oral != null && oral.isRecording()) {
                        oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                            public void onResult(TAIError error) {
                                showLoadingDialog(false, "loading", false);
                                Gson gson = new Gson();
                                String errorInfo = gson.toJson(error);
                            }
                        });
                    }
                    waveLineView.stopAnim();
                    waveLineView.setVisibility(View.INVISIBLE);
                }
                return false;
            }
        });
    }

    /**
     * Starts a recording and evaluation session against the page text in res; results come back
     * through the listener, which saves audio and starts the upload. The view argument is not
     * used.
     */
    public void onRecord(View view) {
        if (oral == null) {
            oral = new TAIOralEvaluation();
        }

        // Milliseconds-based name, e.g. "taisdk_1600000000000.mp3". It is fixed for the whole recording
        // because the listener below captures it.
        final String mp3FileName = String.format("taisdk_%d.mp3",
                System.currentTimeMillis());
        oral.setListener(new TAIOralEvaluationListener() {
            // Called with each evaluation data chunk, possibly off the main thread; the audio
            // bytes are appended to the same file, so a recording grows chunk by chunk.
            public void onEvaluationData(final TAIOralEvaluationData data,
                                         final TAIOralEvaluationRet result,
                                         final TAIError error) {
                String folder = "com.tencent.taidemo";
                writeFileToSDCard(data.audio,
                        folder,
                        mp3FileName,
                        true,
                        false);
                // Stops here if the fragment is no longer attached, so the views are not touched;
                // the audio chunk has already been written.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        //关闭波形
                        waveLineView.stopAnim();
                        waveLineView.setVisibility(View.INVISIBLE);

                        Gson gson = new Gson();
                        String errorInfo = gson.toJson(error);
                        String jsonInfo = gson.toJson(result);
                        Log.d(TAG, "run: " + jsonInfo);
                        Log.d(TAG, "run: " + errorInfo);
                        // Converts the SDK result to RetBean by serializing it with Gson and
                        // parsing the JSON back, so only fields whose JSON names match RetBean are
                        // filled.
                        RetBean bean = gson.fromJson(jsonInfo, RetBean.class);

                        mgrade.setVisibility(View.VISIBLE);

                        if (bean != null && file != null) {
                            // Rounds to the nearest whole score, e.g. 87.5 becomes "88" and 87.4
                            // becomes "87".
                            grade = Math.round(bean.getSuggestedScore()) + ""; //四舍五入。
                            //获取图书id
                            if (PictureFragment.this.bean.getPbId() > 0) {
                                loadData(grade, PictureFragment.this.bean.getPbId());
                            } else {
                                laodPictureCock(grade);
                            }

                        } else {
                            ToastUtils.show("当前网络不可用，请稍后再试");
                            cancelLoadingDialog();
                        }

                    }
                });

            }

            @Override
            public void onVolumeChanged(int volume) {

            }

            @Override
            public void onEndOfSpeech() {

            }
        });
        // Builds the session parameters; sessionId is a fresh random UUID for each recording.
        TAIOralEvaluationParam oralParam = new TAIOralEvaluationParam();
        // 共用信息
        oralParam.context = getContext();
        oralParam.sessionId = UUID.randomUUID().toString();
        oralParam.appId = "YOUR_APP_ID";
        oralParam.secretId = "YOUR_SECRET_ID";
        oralParam.secretKey = "YOUR_SECRET_KEY";
        // 以下是评估特有信息
        oralParam.workMode = 1;
        oralParam.evalMode = 1;
        oralParam.storageMode = 1;
        oralParam.fileType = 3;

        oralParam.serverType = 0;
        oralParam.textMode = 0;
        // Parses to the double 1.0.
        oralParam.scoreCoeff = Double.parseDouble("1.0");
        oralParam.refText = res;

        // workMode is set to 1 above, so the else branch applies: a 30 timeout value with 0
        // retries.
        if (oralParam.workMode == 0) {
            oralParam.timeout = 5;
            oralParam.retryTimes = 5;
        } else {
            oralParam.timeout = 30;
            oralParam.retryTimes = 0;
        }

        // The callback only logs whether the start succeeded; scores arrive through the listener
        // set above.
        oral.startRecordAndEvaluation(oralParam, new TAIOralEvaluationCallback() {
            public void onResult(TAIError result) {
                Gson gson = new Gson();
                String errorInfo = gson.toJson(result);
                Log.d(TAG, "onResult: " + errorInfo);
            }
        });
    }

    /**
     * Uploads the grade, the book id as "pbsId" and the recorded file as a multipart form. On
     * success it cancels the loading dialog and posts this page's position; on error it defers to
     * NetWorkSubscriber and cancels the dialog.
     */
    private void loadData(String string, int pbId) {
        // Without a recording nothing is uploaded.
        if (file == null) {
            return;
        }
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("pbsId", pbId + "");
        builder.addFormDataPart("grade", string);
        builder.addFormDataPart("audioFiles", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        body = builder.build();
        // The request runs on the IO scheduler, and its callbacks run on the main thread so they
        // can touch the dialog and post events.
        NetWorkUtils.getInstance().getInterfaceService().picUpdateRead(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetWorkSubscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cancelLoadingDialog();
            }

            @Override
            public void onNext(ResponseBody body) {
                cancelLoadingDialog();
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setPosition(position);
                EventBus.getDefault().post(messageEvent);
            }
        });
    }


    /**
     * Uploads the user id, the book id, the grade and the recorded file. It then parses the reply
     * as PictureSuceessBean to decide whether to report the page as read and show the success
     * dialog.
     */
    private void laodPictureCock(String grade) {
        // Without a recording nothing is uploaded.
        if (file == null) {
            return;
        }
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("userId", UserInfoUtil.getInstance().getUserId());
        builder.addFormDataPart("pbId", bean.getPbId() + "");
        builder.addFormDataPart("grade", grade);
        builder.addFormDataPart("audioFiles", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        body = builder.build();
        NetWorkUtils.getInstance().getInterfaceService().getUpdateRead(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                cancelLoadingDialog();
                ToastUtils.show("当前网络不可用，请稍后再试");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Reading the body with string() can throw IOException, which is handled below
                    // like a network error.
                    PictureSuceessBean suceessBean = new Gson().fromJson(responseBody.string(), PictureSuceessBean.class);
                    // Both "success" and isRead "1" are needed for the dialog branch; isRead "1"
                    // alone still posts the position, and any other reply leaves the dialog state
                    // as it is.
                    if ("success".equals(suceessBean.getSuccess()) && "1".equals(suceessBean.getIsRead())) {
                        cancelLoadingDialog();
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.setPosition(position);
                        EventBus.getDefault().post(messageEvent);
                        // The dialog appears only when this page was not opened with a "success"
                        // argument; its button finishes the whole activity.
                        if (!"success".equals(success)) {
                            Dialog alertDialog = new Dialog(getContext(), R.style.noTitleDialog);
                            View view1 = LayoutInflater.from(getContext()).inflate(R.layout.layout_voiceclock_successful, null, false);
                            alertDialog.setContentView(view1);
                            TextView goBack = view1.findViewById(R.id.goBack);
                            ImageView mImage = view1.findViewById(R.id.mImage);
                            mImage.setImageResource(R.drawable.picture_verygood);
                            goBack.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mActivity.finish();
                                }
                            });
                            alertDialog.setCancelable(true);
                            alertDialog.show();
                        }
                    } else {
                        if ("1".equals(suceessBean.getIsRead())) {
                            cancelLoadingDialog();
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.setPosition(position);
                            EventBus.getDefault().post(messageEvent);
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    cancelLoadingDialog();
                    ToastUtils.show("当前网络不可用，请稍后再试");
                }
            }

        });
    }

    /**
     * Writes bytes under the external storage root and records the target in the static file
     * field. It is synchronized on the class because that field is shared. It does nothing if
     * storage is not mounted or the folder cannot be created.
     */
    public synchronized static void writeFileToSDCard(byte[] content,
                                                      String filePath,
                                                      final String fileName,
                                                      boolean isAppend,
                                                      boolean addLineTag) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String path;
            // An empty folder writes to the root; e.g. folder "x" and name "a.mp3" give
            // root/x/a.mp3.
            if (TextUtils.isEmpty(filePath)) {
                path = Environment.getExternalStorageDirectory()
                        + File.separator;
            } else {
                path = Environment.getExternalStorageDirectory()
                        + File.separator + filePath
                        + File.separator;
            }

            File fp = new File(path);
            if (!fp.exists()) {
                if (!fp.mkdirs()) {
                    return;
                }
            }
            // An empty file name falls back to "app_log.txt" in the same folder.
            if (TextUtils.isEmpty(fileName)) {
                file = new File(path + "app_log.txt");
            } else {
                file = new File(path + fileName);
            }
            Log.d(TAG, "writeFileToSDCard: " + file);
            RandomAccessFile raf = null;
            FileOutputStream outStream = null;
            try {
                // Append mode seeks to the current end, so repeated calls with the same name join
                // chunks into one file; otherwise the file is overwritten.
                if (isAppend) {
                    raf = new RandomAccessFile(file, "rw");
                    raf.seek(file.length());
                    raf.write(content);
                    if (addLineTag) {
                        raf.write(new String("\n").getBytes());
                    }
                } else {
                    outStream = new FileOutputStream(file);
                    outStream.write(content);
                    outStream.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both handles are closed in finally, so a write failure still releases them;
                // close errors are only printed.
                try {
                    if (raf != null) raf.close();
                    if (outStream != null) outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Plays a local path or URL, releasing any previous player first. Playback starts when
     * asynchronous preparation finishes, and the play and grade controls are disabled until it
     * completes.
     */
    public void initMP3(String filePath) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            // With a null path no source is set and nothing is prepared, so nothing plays and the
            // controls stay enabled.
            if (filePath != null) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(filePath);
                mediaPlayer.prepareAsync();
                // The callback checks the field, because the player may have been released and
                // cleared before preparation finished.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        if (PictureFragment.this.mediaPlayer != null) {
                            PictureFragment.this.mediaPlayer.start();
                            mPlay.setEnabled(false);
                            mgradeFrame.setEnabled(false);
                        }
                    }
                });
            }

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    // Returning false marks the error as unhandled, so MediaPlayer then calls the
                    // completion listener, which re-enables the controls.
                    return false;
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mPlay.setEnabled(true);
                    mgradeFrame.setEnabled(true);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isVisibleToUser) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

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
     * 检查权限
     */
    public boolean checkPermission() {
        int recordPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO);
        int writePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (recordPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            String[] pers = new String[]{Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};

            ActivityCompat.requestPermissions(getActivity(), pers, RESULT_CODE_STARTAUDIO);
            return false;
        }
    }


}
