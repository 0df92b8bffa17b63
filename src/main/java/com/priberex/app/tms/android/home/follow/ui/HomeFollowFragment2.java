/*
 * Shows one follow-reading sentence with its cover, English and Chinese text, plays its reference
 * audio, and scores the user's spoken attempt through the TAI oral evaluation SDK. A long press on
 * the record button starts recording and evaluation, and lifting the finger stops it. Each
 * evaluation data callback appends audio to a file on external storage, then on the UI thread
 * shows the rounded score and uploads it together with that file. Playback and recording share the
 * mediaPlayer, the isRecord flag and the pager lock. The static file and folderPath written by
 * writeFileToSDCard are read afterwards by the upload and by replay.
 */
package com.priberex.app.tms.android.home.follow.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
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

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 跟读模块
 */
public class HomeFollowFragment2 extends BaseFragment {

    private static final String TAG = "HomeFollowFragment";
    /**
     * Request code passed to requestPermissions in checkPermission; the answer comes back to the
     * hosting activity's permission result callback.
     */
    private static final int RESULT_CODE_STARTAUDIO = 1;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.mRecord)
    ImageView mRecord;
    @BindView(R.id.mPlay)
    ImageView mPlay;
    @BindView(R.id.mContent)
    TextView mContent;
    @BindView(R.id.mContentChinese)
    TextView mContentChinese;
    @BindView(R.id.mImage)
    ImageView mImage;
    @BindView(R.id.waveLineView)
    WaveLineView waveLineView;
    @BindView(R.id.mPlay_gray)
    ImageView mPlay_gray;
    @BindView(R.id.mGradeText)
    TextView mGradeText;
    @BindView(R.id.playImage)
    ImageView playImage;
    @BindView(R.id.gl_mListener)
    RelativeLayout mListener;
    @BindView(R.id.read_num)
    TextView read_num;


    /**
     * Static, so every instance of this fragment shares it; it holds the last file chosen by
     * writeFileToSDCard and stays null until the first write, which makes loadGradeData stop with
     * a toast.
     */
    private static File file;

    /**
     * The sentence shown on this page, taken from the arguments key "object"; a successful upload
     * writes the new read state, record URL and grade back into it.
     */
    private HomeFollowListBean homeFollowListBean;

    /**
     * Reference text for the evaluation, copied from the English name at each long press and
     * passed as refText.
     */
    private String res;

    /**
     * Created on the first recording and reused afterwards; its listener is replaced on every
     * onRecord call.
     */
    private TAIOralEvaluation oral = null;//评测
    /**
     * True from the start of onRecord until a result or a start error arrives.
     */
    boolean isRecord = false;
    /**
     * Latest score as a string, produced by rounding the SDK's suggested score.
     */
    String grade;
    // 录音期间禁止滑动的翻页容器
    private MyViewPager viewPager;
    private PictureBookViewBean.PictureBookResultsBean bean;
    private PictureBookBean bookBean;

    /**
     * initViewsAndData expects the sentence bean under "object" in this bundle and reads
     * isHistory, po and size from it too.
     */
    public static HomeFollowFragment2 newInstance(Bundle bundle) {
        HomeFollowFragment2 fragment = new HomeFollowFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    private AlertDialog.Builder buliderDialog;
    private MultipartBody.Builder builder;
    private MultipartBody body;
    /**
     * Sentence id captured when recording starts and sent as the id form field on upload.
     */
    int id;
    /**
     * At most one player exists at a time; any previous one is stopped and released before a new
     * one is created.
     */
    private MediaPlayer mediaPlayer;

    @OnClick({R.id.gl_mListener, R.id.mPlay, R.id.mRecord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gl_mListener:
                // The animation is the background of playImage, fetched once and then kept in the
                // drawable field.
                if (drawable == null) {
                    drawable = (AnimationDrawable) playImage.getBackground();
                }
                drawable.start();
                initMP3(homeFollowListBean.getResourceUrl(), drawable);
                break;
            case R.id.mPlay:
                // Resets the listening animation to its first frame so it does not keep running
                // while the stored recording plays.
                if (drawable != null) {
                    drawable.selectDrawable(0);
                    drawable.stop();
                }
                // isRead holds the value the bean had when initViewsAndData ran; only a value of 1
                // plays the record URL.
                if (1 == isRead) {
                    Log.e("tagggpath222222222222", homeFollowListBean.getRecordUrl());
                    initMP3(homeFollowListBean.getRecordUrl(), null);
                }
                break;
            case R.id.mRecord:
                // A short tap only shows this hint; the long-press listener returns true, so a
                // long press does not also deliver this click.
                ToastUtils.show("长按跟读哦");
                break;
        }
    }

    private int isRead;

    public void setViewPage(MyViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_home_follow2;
    }

    @Override
    protected void initViewsAndData(View view) {
        Bundle args = getArguments();
        // In history mode the position is shown as po + 1 over size, e.g. po 0 and size 5 give
        // "1/5".
        if (args.getBoolean("isHistory")) {
            read_num.setVisibility(View.VISIBLE);
            int po = args.getInt("po");
            int size = args.getInt("size");
            read_num.setText((po + 1) + "/" + size);
        } else {
            read_num.setVisibility(View.GONE);
        }

        homeFollowListBean = (HomeFollowListBean) args.getSerializable("object");

        GlideUtils.loadArtRectPic(getContext(), homeFollowListBean.getCover(), mImage, R.drawable.homefollow_p, R.drawable.homefollowlist_p, 55);

        mContent.setText(homeFollowListBean.getEnglishName());
        mContentChinese.setText(homeFollowListBean.getChineseName());

        isRead = homeFollowListBean.getIsRead();
        // An unread sentence shows only the gray play button and no score; otherwise the replay
        // button and the stored grade are shown.
        if (isRead == 0) {
            mPlay_gray.setVisibility(View.VISIBLE);
            mPlay.setVisibility(View.GONE);
            mGradeText.setVisibility(View.GONE);

        } else {
            mPlay_gray.setVisibility(View.GONE);
            mPlay.setVisibility(View.VISIBLE);
            mGradeText.setVisibility(View.VISIBLE);//这儿直接显示
            // Concatenating an empty string passes a String to setText; an int argument would be
            // taken as a string resource id.
            mGradeText.setText(homeFollowListBean.getGrade() + "");
        }


        // Recording begins on long press: the listening animation is reset, paging is locked,
        // playing audio is stopped and, when both permissions are granted, the wave view starts
        // and onRecord runs.
        mRecord.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (drawable != null) {
                    drawable.selectDrawable(0);
                    drawable.stop();
                }
                viewPager.setScrollble(false);
                res = homeFollowListBean.getEnglishName();
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // With permissions missing, checkPermission only requests them, so nothing is
                // recorded on this press and the pager stays locked until the finger lifts.
                if (checkPermission() == true) {
                    // Replay is disabled while recording; the touch listener enables it again on
                    // release.
                    mPlay.setEnabled(false);
                    waveLineView.setVisibility(View.VISIBLE);
                    waveLineView.startAnim();
                    onRecord(view);
                }

                return true;
            }
        });
        // Stops recording when the finger lifts and undoes the long-press state; returning false
        // lets the view go on detecting the long press itself.
        mRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    mPlay.setEnabled(true);
                    // The isRecording check skips the stop call when no recording is active, for
                    // example after permissions were requested instead.
                    if (oral != null && oral.isRecording()) {
                        oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                            @Override
                            public void onResult(final TAIError taiError) {
                                new Gson().toJson(taiError);
                            }
                        });
                    }
                    waveLineView.stopAnim();
                    waveLineView.setVisibility(View.GONE);
                    viewPager.setScrollble(true);
                }
                return false;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the lifecycle event to the wave view; onDestroy releases it.
        waveLineView.onResume();
    }

    private AnimationDrawable drawable = null;

    /**
     * Plays audio from a path or URL; the drawable argument, not the field, is the animation reset
     * on completion, and the replay callers pass null so no animation is tied to their playback.
     */
    public void initMP3(String string, AnimationDrawable drawable) {
        if (isRecord) return;
        // Paging stays locked until the completion or error listener enables it again.
        viewPager.setScrollble(false);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            // With a null source nothing is prepared, so playback never starts and the pager
            // remains locked.
            if (string != null) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(string);
                // Preparation runs asynchronously and onPrepared is delivered later, so
                // registering the listener right after this call still catches it.
                mediaPlayer.prepareAsync();
                //缓冲
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Guards against the player having been released and cleared, for example
                        // by onDestroy, before preparation finished.
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                            // Both play controls stay disabled during playback so a tap cannot
                            // start another stream over this one.
                            mPlay.setEnabled(false);
                            mListener.setEnabled(false);
                        }
                    }
                });
            }
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mPlay.setEnabled(true);
                    mListener.setEnabled(true);
                    viewPager.setScrollble(true);
                    // Returning false makes MediaPlayer also call the completion listener, which
                    // resets the animation as well.
                    return false;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mPlay.setEnabled(true);
                    mListener.setEnabled(true);
                    viewPager.setScrollble(true);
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

    public void onRecord(final View view) {
        // Set before the SDK starts, so playback requests are ignored until the result or a start
        // error clears it.
        isRecord = true;
        id = homeFollowListBean.getId();
        if (oral == null) {           //识别对象只需要实例化一次,oral的生命周期与录音无关
            oral = new TAIOralEvaluation();
        }
        // The name has millisecond resolution, e.g. 1700000000123 ms gives "taisdk_1700000000123.mp3".
        // Because chunks are written with append=true, each recording needs its own file name.
        final String mp3FileName = String.format("taisdk_%d.mp3", System.currentTimeMillis());
        // The listener is set anew on each call so its callbacks use this recording's file name.
        oral.setListener(new TAIOralEvaluationListener() {

            @Override
            public void onEvaluationData(TAIOralEvaluationData data, final TAIOralEvaluationRet ret, final TAIError error) {
                // Each data callback appends its audio chunk to the recording file, which also
                // sets the static file and folderPath before the UI work below reads them.
                writeFileToSDCard(data.audio, "com.tencent.taidemo", mp3FileName, true, false);
                // When the fragment is detached, the audio is still written but no score is shown
                // or uploaded.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            waveLineView.stopAnim();
                            waveLineView.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            String error_json = gson.toJson(error);
                            String retJson = gson.toJson(ret);
                            Log.d(TAG, "run: " +retJson);
                            Log.d(TAG, "run: " +error_json);
                            // The SDK result is turned into JSON and parsed back as RetBean to
                            // read the suggested score, e.g. 87.6 rounds to "88".
                            RetBean retBean = gson.fromJson(retJson, RetBean.class);
                            if (retBean!= null) {
                                grade = (Math.round(retBean.getSuggestedScore()) + "");
                                // isRecord is cleared once a result arrives, parsed or not.
                                // Until then, initMP3 ignores every playback request.
                                isRecord = false;
                                mGradeText.setText(grade);
                                mGradeText.setVisibility(View.VISIBLE);
                                // Uploads the score with the file just written, which
                                // loadGradeData reads from the static field.
                                loadGradeData(grade, id);
                                // Replaces the click handler of mPlay, so later taps replay the
                                // local recording at folderPath plus this file name instead of
                                // going through onViewClicked.
                                mPlay.setOnClickListener(v -> {
                                    initMP3(folderPath + mp3FileName, null);
                                });
                                mPlay_gray.setVisibility(View.GONE);
                                mPlay.setVisibility(View.VISIBLE);
                            } else {
                                isRecord = false;
                                ToastUtils.show("当前网络不可用，请稍后再试");
                                cancelLoadingDialog();
                            }
                        }
                    });

                }
            }

            @Override
            public void onEndOfSpeech() {

            }

            @Override
            public void onVolumeChanged(int i) {

            }
        });

        TAIOralEvaluationParam param = new TAIOralEvaluationParam();     //参数类
        param.context = getContext();                                    //Android上下文
        param.sessionId = UUID.randomUUID().toString();                  //随机生成sessionid
        param.appId = "YOUR_APP_ID";                                     //appId，在控制台申请
        param.secretId = "YOUR_SECRET_ID";      //secretId，在控制台申请
        param.secretKey = "YOUR_SECRET_KEY";       //secretkey，在控制台申请
        param.workMode = 1;               //评估工作模式
        param.evalMode = 1;               //评测模式
        param.storageMode = 1;            //音频存储模式
        param.fileType = 3;               //音频数据压缩类型
        param.serverType = 0;             //评测引擎类型
        param.textMode = 0;               //文本模式
        param.scoreCoeff = Double.parseDouble("1.0");    //评分宽严设定

        param.refText = res;                       //测试文本
        // workMode is set to 1 above, so the else branch applies: a 30 second timeout and no
        // retries.
        if (param.workMode == 0) {
            param.timeout = 5;            //超时时间，单位：s
            param.retryTimes = 5;         //评估失败重试次数
        } else {
            param.timeout = 30;
            param.retryTimes = 0;
        }

        // A nonzero error code from this callback clears isRecord on the UI thread so playback
        // works again, and shows the network message.
        oral.startRecordAndEvaluation(param, new TAIOralEvaluationCallback() {
            @Override
            public void onResult(TAIError error) {
                Gson gson = new Gson();
                String error_json = gson.toJson(error);
                Log.d(TAG, "onResult: " + error_json);
                if (error != null && error.code != 0 && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        isRecord = false;
                        ToastUtils.show("当前网络不可用，请稍后再试");
                    });
                }

            }
        });


    }

    //录完音上传数据
    final void loadGradeData(String grade, int id) {
        // Without a written recording there is nothing to upload, so it stops before the loading
        // dialog opens.
        if (file == null) {
            ToastUtils.show("录音文件不存在");
            return;
        }
        showLoadingDialog(false, "loading", false);

        // Multipart form carrying the sentence id, user id, grade and the recording as the
        // audioFiles part.
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        builder.addFormDataPart("id", id + "");

        builder.addFormDataPart("userId", UserInfoUtil.getInstance().getUserId());
        builder.addFormDataPart("grade", grade);
        Log.e("tagggpath11111111111111", file.getPath());


        builder.addFormDataPart("audioFiles", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        body = builder.build();
        // The request runs on an IO thread and its callbacks on the main thread, so they can
        // dismiss the dialog and update the bean directly.
        NetWorkUtils.getInstance().getInterfaceService().getHomefollowRead2(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<HomeFollowRecordBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(HomeFollowRecordBean data) {
                        cancelLoadingDialog();
                        // Posts this string on the default EventBus; subscribers registered for
                        // String events receive it.
                        EventBus.getDefault().post("HOMEFOLLOWUPDATELIST");
                        // The bean is updated only on success. On error, the dialog is
                        // dismissed, a message is shown and the previous record stays.
                        homeFollowListBean.setIsRead(data.getIsRead());
                        homeFollowListBean.setRecordUrl(data.getFilePath());
                        homeFollowListBean.setGrade(data.getGrade());
                        Log.e("tagggpath333333333", data.getFilePath());
                    }
                });


    }

    /**
     * Returns true only when both recording and storage write permissions are granted; otherwise
     * it asks for both and returns false, so the user has to long-press again after answering.
     */
    public boolean checkPermission() {

        int recordPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO);
        int storagePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (PackageManager.PERMISSION_GRANTED == recordPermission && PackageManager.PERMISSION_GRANTED == storagePermission)
            return true;
        else {
            String[] mPermissionList = new String[]{
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(getActivity(), mPermissionList, RESULT_CODE_STARTAUDIO);
            return false;
        }

    }

    /**
     * Folder of the last write, always ending with a separator, used to build the replay path; it
     * is reset to an empty string at the start of every write.
     */
    static String folderPath;

    /**
     * 将得到的内容写入外部存储根目录下指定文件夹中的文件
     *
     * @param buffer   要写入的数据
     * @param folder   外部存储根目录下的文件夹，为空时直接写在根目录
     * @param fileName 文件名，为空时使用 app_log.txt
     * @param append   是否追加写入
     * @param autoLine 追加写入后是否换行
     */
    public static synchronized void writeFileToSDCard(byte[] buffer, String folder, String fileName, boolean append, boolean autoLine) {
        // The method is synchronized on the class, so chunks from concurrent callbacks are written
        // one at a time; if storage is not mounted it ends with folderPath empty and file
        // unchanged.
        folderPath = "";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            // SDCard/folder/fileName
            if (TextUtils.isEmpty(folder)) {
                folderPath = Environment.getExternalStorageDirectory()
                        + File.separator;
            } else {
                // For recordings this gives the external storage root, then com.tencent.taidemo,
                // then a separator.
                folderPath = Environment.getExternalStorageDirectory()
                        + File.separator + folder + File.separator;
            }

            File fileDir = new File(folderPath);
            if (!fileDir.exists()) {
                // If the folder cannot be created nothing is written and file keeps its previous
                // value.
                if (!fileDir.mkdirs()) {
                    return;
                }
            }

            if (TextUtils.isEmpty(fileName)) {
                file = new File(
                        folderPath + "app_log.txt");

            } else {
                file = new File(
                        folderPath + fileName);
            }
            Log.d(TAG, "writeFileToSDCard: " + file);

            RandomAccessFile raf = null;

            FileOutputStream out = null;

            try {

                // Append mode seeks to the current length, 0 for a new file, so successive chunks
                // of one recording follow each other; autoLine adds a newline after each chunk.
                if (append) {

                    raf = new RandomAccessFile(file, "rw");

                    raf.seek(file.length());

                    raf.write(buffer);

                    if (autoLine) {

                        raf.write("\n".getBytes());

                    }

                } else {
                    // Without append the file is truncated and replaced by this buffer.
                    out = new FileOutputStream(file);

                    out.write(buffer);

                    out.flush();

                }

            } catch (IOException e) {

                e.printStackTrace();

            } finally {

                // Whichever branch ran, its stream is closed here; a failing close is only logged.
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
        // Releases the wave view and any player so no audio keeps playing once the page is
        // destroyed.
        waveLineView.release();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
