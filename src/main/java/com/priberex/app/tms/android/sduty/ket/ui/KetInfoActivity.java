/*
 * Shows the word items of one course, or of the saved collection, as a list plus a detail panel,
 * and lets the user hear, save and record each word. Item data arrive from the network into
 * ketInfoBeans. The shared position field picks the item that init renders and that the click,
 * collect and upload handlers act on, and adapter selection events move it. A long press on the
 * record button starts the oral-evaluation SDK with the current word as reference text, and
 * releasing the button stops it. The SDK data callback writes the audio to external storage
 * through static fields, then rounds the suggested score and uploads score and file, after which
 * the panel shows the grade and the recording can be replayed.
 */
package com.priberex.app.tms.android.sduty.ket.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.MessageEvent;
import com.priberex.app.tms.android.entity.RetBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.ket.TextChangedListener;
import com.priberex.app.tms.android.sduty.ket.adapter.KetInfoAdapter;
import com.priberex.app.tms.android.sduty.ket.entity.KetInfoBean;
import com.priberex.app.tms.android.utils.Consts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.UUID;

import jaygoo.widget.wlv.WaveLineView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KetInfoActivity extends BaseActivity {

    private static final String TAG = "KetInfoActivity";
    /**
     * Static, so shared by every instance: writeFileToSDCard sets file, fileDir and folderPath,
     * and loadGradeData uploads whatever file last holds.
     */
    private static File file;
    private static File fileDir;
    private static String folderPath;
    /**
     * Created on the first recording in onRecord and reused afterwards; while it is null no
     * recording has started, which the touch handler checks before stopping one.
     */
    private TAIOralEvaluation oral = null;
    /**
     * Both builder and body are rebuilt for each upload in loadGradeData.
     */
    private MultipartBody.Builder builder;
    private MultipartBody body;
    /**
     * Name of the recording written by the evaluation callback; onRecord sets a new one each time
     * a recording starts.
     */
    private String mp3FileName;
    /**
     * Word of the current item, copied in by the long-press handler and used by onRecord as the
     * reference text the recording is scored against.
     */
    private String res;
    /**
     * The current word is appended to this base to form the pronunciation address played by the
     * play button.
     */
    private String musicBritish = Consts.mBaseUrl + "m/files/seed/dictvoice/";
    /**
     * Request code passed with the permission request in checkPermission.
     */
    private static final int RESULT_CODE_STARTAUDIO = 1;
    /**
     * Index into ketInfoBeans of the item shown in the panel; it is also handed to the adapter and
     * read by the click, collect and upload handlers, so it must stay within the list size.
     */
    private int position = 0;
    private KetInfoAdapter ketInfoAdapter;

    /**
     * Opens the screen for a course item id; passing -1 makes initData load the saved collection
     * instead of a course.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, KetInfoActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @BindView(R.id.name)
    TextView title;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.toastID)
    RelativeLayout toastID;
    @BindView(R.id.mRelative)
    RelativeLayout mRelative;
    @BindView(R.id.waveLineView)
    WaveLineView waveLineView;
    @BindView(R.id.mPlay)
    ImageView mPlay;
    @BindView(R.id.mGrade)
    RelativeLayout mGrade;
    @BindView(R.id.gradeText)
    TextView gradeText;
    @BindView(R.id.mEditText)
    EditText mEditText;
    @BindView(R.id.mRecord)
    ImageView mRecord;
    @BindView(R.id.mListener)
    ImageView mListener;
    @BindView(R.id.mLinear)
    LinearLayout mLinear;
    @BindView(R.id.collectBack)
    FrameLayout collectBack;
    @BindView(R.id.englishText)
    TextView englishText;
    @BindView(R.id.soundmarkText)
    TextView soundmarkText;
    @BindView(R.id.propertyText)
    TextView propertyText;
    @BindView(R.id.chineseText)
    TextView chineseText;
    //课程条目ID,int
    private int courseId;
    //课程列表数据
    private ArrayList<KetInfoBean> ketInfoBeans;
    //播放器
    private MediaPlayer mediaPlayer;
    //测评等级
    private String grade;


    @Override
    protected int getContentView() {
        // Sets the fullscreen window flag before handing back the layout resource.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_ket_info;
    }

    @Override
    protected void initData() {
        // Without an id extra the value defaults to 0, which takes the course branch.
        courseId = getIntent().getIntExtra("id", 0);
        //收藏列表数据
        if (-1 == courseId) {
            title.setText("收藏列表");
            loadCollectListData();
        } else {
            //课程列表数据
            title.setText("内容列表");
            loadData(courseId);
        }
        // Returning true consumes the long press, so the tap handler's toast is not shown when a
        // press turns into a recording; recording only starts once both permissions are held.
        mRecord.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Nothing to record against while the list is empty.
                if (ketInfoBeans.size() <= 0) {
                    return true;
                }
                if (checkPermission()) {
                    waveLineView.setVisibility(View.VISIBLE);
                    waveLineView.startAnim();
                    // res must be set before onRecord, because onRecord copies it into the
                    // evaluation parameters.
                    res = ketInfoBeans.get(position).getWord();
                    onRecord(v);
                    recordStart();
                }
                return true;
            }
        });
        // Returning false lets the button keep handling the event itself, which is what still
        // makes the long press and the tap fire. On release a running recording is stopped, and
        // the loading dialog shown then is cancelled later by the evaluation or upload callbacks.
        mRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP ) {
                    if (oral != null) {
                        if (oral.isRecording()) {
                            oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                                @Override
                                public void onResult(TAIError jsonError) {
                                    showLoadingDialog(false, "loading", false);
                                    Gson gson = new Gson();
                                    gson.toJson(jsonError);
                                }
                            });
                        }
                    }
                    // The wave animation is stopped on every release, whether or not a recording
                    // was running.
                    waveLineView.stopAnim();
                    waveLineView.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    @Override
    protected void initView() {

    }

    //获取收藏列表
    private void loadCollectListData() {
        // Fetches the saved items; an empty result shows the empty-state view instead of building
        // the adapter. Otherwise the adapter is built with the current position, init renders that
        // item, and the adapter's listener is put on the default EventBus, to be taken off in
        // onDestroy.
        showLoadingDialog();
        NetWorkUtils.getInstance()
                .getInterfaceService()
                .collectList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            ketInfoBeans = fromJsonList(responseBody.string(), KetInfoBean.class);
                            if (ketInfoBeans.size() <= 0) {
                                mRelative.setVisibility(View.VISIBLE);
                            } else {
                                ketInfoAdapter = new KetInfoAdapter(ketInfoBeans, KetInfoActivity.this, position);
                                mRecycler.setLayoutManager(new LinearLayoutManager(KetInfoActivity.this));
                                mRecycler.setAdapter(ketInfoAdapter);
                                init(position);
                                if (ketInfoAdapter.mRxBusEventListener != null) {
                                    EventBus.getDefault().register(ketInfoAdapter.mRxBusEventListener);
                                }
                            }
                            cancelLoadingDialog();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cancelLoadingDialog();
                    }
                });
    }

    //获取列表数据
    private void loadData(int id) {
        // Same flow as loadCollectListData for one course id, but without the empty-list branch.
        showLoadingDialog();
        NetWorkUtils.getInstance()
                .getInterfaceService()
                .ketWords(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            ketInfoBeans = fromJsonList(responseBody.string(), KetInfoBean.class);
                            ketInfoAdapter = new KetInfoAdapter(ketInfoBeans, KetInfoActivity.this, position);
                            mRecycler.setLayoutManager(new LinearLayoutManager(KetInfoActivity.this));
                            mRecycler.setAdapter(ketInfoAdapter);
                            init(position);
                            if (ketInfoAdapter.mRxBusEventListener != null) {
                                EventBus.getDefault().register(ketInfoAdapter.mRxBusEventListener);
                            }
                            cancelLoadingDialog();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cancelLoadingDialog();
                    }
                });
    }

    //接受选中条目的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        // Selection events carry the tapped index; storing it redirects every later action to that
        // item before the panel is redrawn.
        position = messageEvent.getPosition();
        init(position);
    }

    //根据位置加载数据
    private void init(int position) {
        // The index must be valid for ketInfoBeans when this is called.
        KetInfoBean ketInfoBean = ketInfoBeans.get(position);
        englishText.setText(ketInfoBean.getWord());
        chineseText.setText(ketInfoBean.getWordMeaning());
        // Without a phonetic symbol both the phonetic and the word-type labels are hidden, since
        // they are shown as a pair.
        if (ketInfoBean.getPhoneticSymbol() == null) {
            soundmarkText.setVisibility(View.GONE);
            propertyText.setVisibility(View.GONE);
        } else {
            soundmarkText.setVisibility(View.VISIBLE);
            propertyText.setVisibility(View.VISIBLE);
            soundmarkText.setText(ketInfoBean.getPhoneticSymbol());
            propertyText.setText(ketInfoBean.getWordType());
        }
        // isCollect 0 means not saved and gives the grey icon; any other value gives the yellow
        // one.
        if (ketInfoBean.getIsCollect() == 0) {
            collect.setImageResource(R.mipmap.ket_collect_grey);
        } else {
            collect.setImageResource(R.mipmap.ket_collect_yellow);
        }
        //查看是否有文件地址，有就说明读过了，有等级
        if (TextUtils.isEmpty(ketInfoBean.getFilePath())) {
            mListener.setVisibility(View.VISIBLE);
            mGrade.setVisibility(View.GONE);
        } else {
            mGrade.setVisibility(View.VISIBLE);
            mListener.setVisibility(View.GONE);
            // Appending an empty string turns the int grade into text; setText with a bare int
            // would be read as a resource id.
            gradeText.setText(ketInfoBean.getGrade() + "");
        }
        // The input box is emptied and unfocused on each item switch, then handed to
        // TextChangedListener.StringWatcher.
        mEditText.setText("");
        mEditText.clearFocus();
        TextChangedListener.StringWatcher(mEditText);
    }

    //语音试听
    public void initMP3(String filePath) {
        // Any previous player is stopped and released first, so only one clip plays at a time and
        // the old player's resources are freed.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            // With a null path the new player gets no source and nothing plays.
            if (filePath != null) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(filePath);
                // Preparation runs in the background and playback begins in the prepared callback;
                // the null check covers a player released in the meantime, for example by
                // onDestroy.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                        }
                    }
                });
            }
            // Returning false from the error listener lets the player go on to call the completion
            // listener, which does nothing here.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return false;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //点击
    @OnClick({R.id.collectBack, R.id.collect, R.id.mPlay, R.id.mGrade, R.id.mRecord, R.id.mLinear, R.id.mListener})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collectBack:
                finish();
                break;
            case R.id.collect:
                // Each item action below is skipped while the list is empty.
                if (ketInfoBeans.size() > 0) {
                    int id = ketInfoBeans.get(position).getId();
                    // Sends 0 for an unsaved item and 1 for a saved one, matching the codes in the
                    // interface comment below, so a tap saves an unsaved item and removes a saved
                    // one.
                    loadCollectData(ketInfoBeans.get(position).getIsCollect() == 0 ? 0 : 1, id);
                }
                break;
            case R.id.mPlay:
                if (ketInfoBeans.size() > 0) {
                    // Plays the remote pronunciation built from musicBritish and the word.
                    initMP3(musicBritish + ketInfoBeans.get(position).getWord());
                }
                break;
            case R.id.mGrade:
                if (ketInfoBeans.size() > 0) {
                    // Replays the user's own recording, whose stored path is what makes init show
                    // this button.
                    initMP3(ketInfoBeans.get(position).getFilePath());
                }
                break;
            case R.id.mListener:
                // Tapping the hint icon does nothing.
                break;
            case R.id.mRecord:
                // A plain tap only tells the user to hold the button; recording is driven by the
                // long-press and touch listeners.
                ToastUtils.show("长按开始录音哦！");
                break;
            case R.id.mLinear:
                finish();
                break;
        }
    }

    //收藏接口(0;收藏 1:取消收藏;Id课程条目ID)
    private void loadCollectData(int isCollect, int id) {
        // Local state changes only on success; errors get NetWorkSubscriber's default handling.
        NetWorkUtils.getInstance()
                .getInterfaceService()
                .collect(id, isCollect)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // In the saved-collection view the item is removed from the list whatever
                        // the response, and the panel moves to a neighbour. Example: with three
                        // items and position 2, removal leaves two, 2 is not below 2, so position
                        // becomes 1 and item 1 is shown; with one item at position 0, removal
                        // leaves none and the empty-state view appears.
                        if (courseId == -1) {
                            ketInfoBeans.remove(position);
                            if (position < ketInfoBeans.size()) {
                                init(position);
                            } else {
                                if ((position == 0) && (position == ketInfoBeans.size())) {
                                    mRelative.setVisibility(View.VISIBLE);
                                } else {
                                    position = position - 1;
                                    init(position);
                                    // BAN is posted to the default bus only when the position
                                    // stepped back.
                                    EventBus.getDefault().post("BAN");
                                }
                            }
                            // The list is redrawn in every branch after a removal.
                            ketInfoAdapter.notifyDataSetChanged();
                        } else {
                            try {
                                String msg = responseBody.string();
                                // The response text decides the new state: the cancel-success
                                // message marks the item unsaved, any other text marks it saved.
                                if (msg.contains("取消收藏成功！")) {
                                    ToastUtils.show(msg);
                                    ketInfoBeans.get(position).setIsCollect(0);
                                    collect.setImageResource(R.mipmap.ket_collect_grey);
                                } else {
                                    // This toast is centred with an x offset of half the toastID
                                    // width, e.g. 360 for a 720-pixel-wide view.
                                    ToastUtils.setGravity(Gravity.CENTER, toastID.getWidth() / 2, 0);
                                    ToastUtils.show(msg);
                                    ketInfoBeans.get(position).setIsCollect(1);
                                    collect.setImageResource(R.mipmap.ket_collect_yellow);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
    }

    //开始录音
    public void onRecord(View view) {
        if (null == oral) {
            oral = new TAIOralEvaluation();
        }
        //为输出保存的MP3测评文件取名字
        mp3FileName = String.format("taisdk_%d.mp3", System.currentTimeMillis());
        //设置返回监听器
        oral.setListener(new TAIOralEvaluationListener() {
            // The audio is written before the UI step, because loadGradeData uploads the static
            // file that writeFileToSDCard sets; view work then moves to the main thread.
            public void onEvaluationData(TAIOralEvaluationData data, TAIOralEvaluationRet result, TAIError error) {
                // With append set, each call adds its bytes to the end of the same named file, and
                // no newline is added.
                writeFileToSDCard(data.audio, "com.tencent.taidemo", mp3FileName, true, false);
                //将Json结果转换为应用的JavaBean
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        waveLineView.stopAnim();
                        waveLineView.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        String res = gson.toJson(error);
                        final String showMsg = gson.toJson(result);
                        Log.d(TAG, "run: " + showMsg);
                        Log.d(TAG, "run: " + res);
                        // The SDK result is turned into JSON and read back as RetBean; a null
                        // result serialises as null and yields a null bean, which takes the error
                        // branch.
                        RetBean retBean = gson.fromJson(showMsg, RetBean.class);
                        if (retBean != null) {
                            // The suggested score is rounded half up, e.g. 87.5 becomes 88, and
                            // kept as text for the form field.
                            grade = Math.round(retBean.getSuggestedScore()) + "";
                            loadGradeData(grade);
                        } else {
                            ToastUtils.show("当前网络不可用，请稍后再试");
                            cancelLoadingDialog();
                        }
                    }
                });
            }

            // 音量回调
            public void onVolumeChanged(int volume) {

            }

            // 结束说话回调
            public void onEndOfSpeech() {

            }
        });

        String appId = "YOUR_APP_ID";
        String secretId = "YOUR_SECRET_ID";
        String secretKey = "YOUR_SECRET_KEY";
        // A new parameter set is built for each recording with a fresh random session id, and the
        // reference text comes from res.
        TAIOralEvaluationParam oralParam = new TAIOralEvaluationParam();
        oralParam.context = this;
        oralParam.sessionId = UUID.randomUUID().toString();
        oralParam.appId = appId;
        oralParam.secretId = secretId;
        oralParam.secretKey = secretKey;
        oralParam.workMode = 1;
        oralParam.evalMode = 1;
        oralParam.storageMode = 1;
        oralParam.fileType = 3;
        oralParam.serverType = 0;
        oralParam.textMode = 0;
        oralParam.scoreCoeff = Double.parseDouble("1.0");
        oralParam.refText = res;
        // workMode was just set to 1, so the else branch runs: a timeout of 30 with no retries.
        if (oralParam.workMode == 0) {
            oralParam.timeout = 5;
            oralParam.retryTimes = 5;
        } else {
            oralParam.timeout = 30;
            oralParam.retryTimes = 0;
        }

        // The start callback only logs the serialised error object; results arrive through the
        // listener set above.
        oral.startRecordAndEvaluation(oralParam, new TAIOralEvaluationCallback() {
            public void onResult(TAIError rt) {
                Gson gson = new Gson();
                String showMsg = gson.toJson(rt);
                Log.d(TAG, "onResult: " + showMsg);
            }
        });
    }

    //上传测评结果
    private void loadGradeData(final String grade) {
        // Without a recording nothing is uploaded.
        if (file == null) {
            return;
        }
        // The item id is read when the upload starts, so the grade goes to whichever item is
        // selected when the evaluation callback fires.
        int id = ketInfoBeans.get(position).getId();
        // A multipart form with id, grade and the recording as a binary part named audioFiles.
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("id", "" + id);
        builder.addFormDataPart("grade", grade);
        builder.addFormDataPart("audioFiles", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        body = builder.build();
        NetWorkUtils.getInstance()
                .getInterfaceService()
                .updateReadKET(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // On success the item keeps the local path and grade, so init later shows
                        // the grade button and mGrade replays this file; grade parses back to int
                        // because it came from Math.round.
                        cancelLoadingDialog();
                        ketInfoBeans.get(position).setFilePath(folderPath + mp3FileName);
                        ketInfoBeans.get(position).setGrade(Integer.parseInt(grade));
                        mGrade.setVisibility(View.VISIBLE);
                        mListener.setVisibility(View.GONE);
                        gradeText.setText(grade);
                        // Both success and failure re-enable the play and grade buttons that
                        // recordStart disabled.
                        reccrdStop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cancelLoadingDialog();
                        reccrdStop();
                    }
                });
    }

    //保存录音为MP3
    public synchronized static void writeFileToSDCard(byte[] data, String folderName, String fileName, boolean append, boolean autoLine) {
        // Synchronized and static because it writes the shared static path fields. folderPath is
        // cleared first, and when external storage is not mounted the method returns with file
        // unchanged.
        String sdStatus = Environment.getExternalStorageState();
        folderPath = "";
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        FileOutputStream fos = null;
        RandomAccessFile ra = null;
        try {
            if (TextUtils.isEmpty(folderName)) {
                //如果folderName为空，则直接保存在sd卡的根目录
                folderPath = Environment.getExternalStorageDirectory() + File.separator;
            } else {
                // With a folder name the path is the external storage root, the folder and a
                // trailing separator, so appending fileName yields the full path.
                folderPath = Environment.getExternalStorageDirectory() + File.separator + folderName + File.separator;
            }
            fileDir = new File(folderPath);
            // Missing folders are created; if that fails nothing is written and file keeps its
            // earlier value.
            if (!fileDir.exists()) {
                if (!fileDir.mkdirs()) {
                    return;
                }
            }
            if (TextUtils.isEmpty(fileName)) {
                // An empty name falls back to a fixed file in the same folder.
                file = new File(folderPath + "app_log.txt");
            } else {
                file = new File(folderPath + fileName);
            }
            Log.d(TAG, "writeFileToSDCard: " + file);
            // Append mode seeks to the current length, so existing bytes are kept; otherwise the
            // stream replaces the file's contents.
            if (append) {
                ra = new RandomAccessFile(file, "rw");
                ra.seek(file.length());
                ra.write(data);
                if (autoLine) {
                    ra.write("\n".getBytes());
                }
            } else {
                fos = new FileOutputStream(file);
                fos.write(data);
                fos.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both handles are closed here, so the file is released on success and failure alike.
            try {
                if (ra != null) {
                    ra.close();
                }

                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //检查权限
    public boolean checkPermission() {
        // Recording needs both the microphone and external storage write permissions, the latter
        // for writeFileToSDCard.
        int audioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if ((audioPermission == PackageManager.PERMISSION_GRANTED) && (storagePermission == PackageManager.PERMISSION_GRANTED)) {
            return true;
        } else {
            // If either is missing, both are requested and false is returned, so the long press
            // that triggered the request does not record and the user must press again.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, RESULT_CODE_STARTAUDIO);
            return false;
        }
    }

    //开始录音
    public void recordStart() {
        // Play and grade buttons stay disabled through the recording and upload, and BAN is posted
        // to the default bus.
        mPlay.setEnabled(false);
        mGrade.setEnabled(false);
        EventBus.getDefault().post("BAN");
    }

    //结束录音
    public void reccrdStop() {
        // Re-enables what recordStart disabled; both upload callbacks call it.
        mPlay.setEnabled(true);
        mGrade.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter listener registered after loading is removed here, and the player is
        // released so audio does not outlive the screen.
        if (ketInfoAdapter != null) {
            if (ketInfoAdapter.mRxBusEventListener != null) {
                EventBus.getDefault().unregister(ketInfoAdapter.mRxBusEventListener);
            }
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
