/*
 * Shows one homework assignment loaded by id and lets the student answer it with text, a recorded
 * voice note and up to nine images, then submits all of them as one multipart form. initData reads
 * the id, and loadData fills the assignment views, including an optional teacher audio clip played
 * from recordingFrame and a study resource that opens in another screen. The record button drives
 * a recorder-and-playback state machine held in currState, while audioState tracks the teacher
 * clip; both kinds of playback share the single mediaPlayer field. Submission builds the form,
 * compresses any images first, asks for confirmation, and on completion closes this screen and
 * opens the success screen.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eduhdsdk.tools.PermissionTest;
import com.hjq.toast.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.adapter.ImagePickerAdapter;
import com.priberex.app.tms.android.adapter.PictureAdapter;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.ReadBean;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.homework.entity.HomeworkInfoBean;
import com.priberex.app.tms.android.web.WebViewActivity;
import com.priberex.app.tms.android.widght.SelectDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import me.shaohui.advancedluban.OnMultiCompressListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own listener for the answer-image grid: onItemClick handles the add tile and
 * previews, and onDelete removes an image.
 */
public class HomeworkWriteActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener,ImagePickerAdapter.onDeleteClickListener {
    private ImagePickerAdapter adapter;
    /**
     * The one list the picker adapter shows and the submit handler reads; picks are appended to it
     * and preview results replace its contents, so its size sets the remaining pick limit.
     */
    private ArrayList<ImageItem> selImageList;
    private ArrayList<ImageItem> images = null;
    /**
     * Caps the answer images: the adapter is built with it, and each pick request allows
     * maxImgCount minus the images already chosen.
     */
    private int maxImgCount = 9;
    private MediaRecorder mMediaRecorder;

    /**
     * Position value that onItemClick treats as the add tile; any other position is passed on as
     * the index of an image to preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int IMAGE_ITEM_Delete= 0;
    public static final int IMAGE_ITEM_Look= 0;

    /**
     * Request codes matched in onActivityResult: SELECT results are appended to the selection,
     * PREVIEW results replace it.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    //录音时间相关
    public static final int MAX_LENGTH = 1000 * 60 * 4;// 最大录音时长4分钟
    /**
     * Set from the chronometer text when a recording stops; the value "00:00" marks that no
     * recording length has been captured, and the submit handler uses it to decide whether to
     * attach audio or refuse.
     */
    private String recordingTime = "00:00";//录音时长
    /**
     * startTime is written in startRecord once start succeeds, and endTime in stopRecord.
     */
    private long startTime;
    private long endTime;


    @BindView(R.id.back) RelativeLayout back;
    @BindView(R.id.titleName) TextView titleName;
    @BindView(R.id.readLinear) LinearLayout readLinear;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.homework_write_title) TextView homeworkWriteTitle;
    @BindView(R.id.homework_write_time) TextView homeworkWriteTime;
    @BindView(R.id.homework_request) TextView homeworkRequest;
    @BindView(R.id.homework_write_recycler) RecyclerView homeworkWriteRecycler;
    @BindView(R.id.homework_write_read) TextView homeworkWriteRead;
    @BindView(R.id.homework_write_state) EditText homeworkWriteState;
    @BindView(R.id.homework_write_resetBtn) ImageView homeworkWriteResetBtn;
    @BindView(R.id.homework_write_recordBtn) ImageView homeworkWriteRecordBtn;
    @BindView(R.id.homework_write_toast) TextView homeworkWriteToast;
    @BindView(R.id.homework_write_importbtn) Button homeworkWriteImportbtn;
    //标准提问
    @BindView(R.id.bo) ImageView bo;//播放动画图片
    /**
     * Taken from a bound view's background in initView; started while the teacher clip plays, and
     * set back to frame 0 and stopped whenever that clip stops.
     */
    private AnimationDrawable animationDrawable;

    @BindView(R.id.recordingFrame) FrameLayout recordingFrame;//灰色部分
    @BindView(R.id.recording) ImageView recording;//扬声器
    @BindView(R.id.recordTime) TextView recordTime;//录音时长

    private static final int IDLE = 0;
    private static final int PAUSE = 1;
    private static final int START = 2;
    private static final int STOP = 3;
    private static final int CONTINUE = 4;
    /**
     * State of the record button, advanced by each tap in onViewClicked. IDLE means nothing is
     * recorded, PAUSE means the recorder is running, START means a finished recording is ready to
     * play, and STOP means it is playing. Reset returns to IDLE; the length limit and playback
     * completion return to START.
     */
    private int currState = IDLE;

    /**
     * Request code used by both permission requests; onRequestPermissionsResult only reports a
     * refusal and does not start recording, so the user must tap again.
     */
    private static final int RESULT_CODE_STARTAUDIO = 1;

    // 页面传值
    private int id;

    @BindView(R.id.reset) TextView reset;
    @BindView(R.id.homework_time) Chronometer homeWorkTime;

    /**
     * One player shared by playback of the student's recording and of the teacher clip; each play
     * method releases the previous instance before creating a new one.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Path of the current recording file; it is empty when none exists, and both the submit
     * handler and the empty-content check test it.
     */
    private String mPath = "";
    private AlertDialog.Builder buliderDialog;

    /**
     * builder and multipartBody are fields because the compression callback adds image parts to
     * the same tap's builder and rebuilds the body after onViewClicked has returned.
     */
    private MultipartBody multipartBody;
    private RequestBody pic;
    private MultipartBody.Builder builder;

    @Override
    protected int getContentView() {
        return R.layout.activity_homework_write;
    }

    @Override
    protected void initView() {
        titleName.setText("作业详情");

        selImageList = new ArrayList<>();
        // The adapter receives the selImageList instance itself; later changes are pushed to it
        // with setImages.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        adapter.setOnDeleteClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // The background must be an AnimationDrawable, otherwise this cast throws
        // ClassCastException while the view is set up.
        animationDrawable = (AnimationDrawable) bo.getBackground();
    }

    @Override
    protected void initData() {
        // A missing extra yields 0, which is then used as the homework id for loading and
        // submitting.
        id = getIntent().getIntExtra("id", 0);
        loadData(id);
    }

    @OnClick({R.id.back, R.id.homework_write_recordBtn, R.id.homework_write_resetBtn, R.id.homework_write_importbtn, R.id.recordingFrame})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.homework_write_recordBtn://0=开始录音，1=结束录音，2=播放录音，3=暂停播放
                // Posted before the permission check, so it goes out even when the tap does
                // nothing else; the "PAUSE" case in onMessageEvent stops the teacher clip and
                // disables recordingFrame.
                EventBus.getDefault().post("PAUSE");
                if (!checkPermission()) {
                    // checkPermission() has already asked for them.
                } else {
                    switch (currState) {
                        case IDLE://开始录音
                            startRecord();
                            // startRecord leaves the recorder null when permission is missing or
                            // prepare throws IOException; the state then stays IDLE and
                            // recordingFrame is enabled again.
                            if (mMediaRecorder == null) {
                                recordingFrame.setEnabled(true);
                                break;
                            }
                            homeworkWriteRecordBtn.setImageResource(R.mipmap.homework_ing);
                            homeworkWriteToast.setText("点击暂停录音");
                            homeWorkTime.setBase(SystemClock.elapsedRealtime());
                            homeWorkTime.start();
                            // The chronometer ticks about once a second, and the first tick after
                            // the elapsed time passes MAX_LENGTH (240000 ms) ends the recording
                            // the same way the PAUSE branch does, for example at a tick near 241
                            // s.
                            homeWorkTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                                @Override
                                public void onChronometerTick(Chronometer chronometer) {
                                    if ((SystemClock.elapsedRealtime() - homeWorkTime.getBase()) > MAX_LENGTH) {
                                        homeWorkTime.stop();
                                        stopRecord();
                                        homeworkWriteRecordBtn.setImageResource(R.mipmap.homework_play);
                                        homeworkWriteToast.setText("点击播放录音");
                                        currState = START;
                                        homeworkWriteResetBtn.setVisibility(View.VISIBLE);
                                        reset.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            // From here on, recording is running and the next tap stops it.
                            currState = PAUSE;
                            break;
                        case PAUSE://结束录音，准备播放，取path
                            // stopRecord copies the chronometer text into recordingTime, for
                            // example "00:37"; a stop that throws leaves recordingTime unchanged.
                            stopRecord();
                            homeWorkTime.stop();
                            homeworkWriteRecordBtn.setImageResource(R.mipmap.homework_play);
                            homeworkWriteToast.setText("点击播放录音");
                            currState = START;
                            homeworkWriteResetBtn.setVisibility(View.VISIBLE);
                            reset.setVisibility(View.VISIBLE);
                            break;
                        case START://开始播放
                            EventBus.getDefault().post("PAUSE");
                            // playRecord only logs failures, and the state still moves to STOP, so
                            // the next tap takes the pause branch.
                            playRecord(mPath);
                            // The chronometer is rebased so it counts playback time from zero
                            // instead of continuing the recording time.
                            homeWorkTime.setBase(SystemClock.elapsedRealtime());
                            homeWorkTime.start();
                            homeworkWriteRecordBtn.setImageResource(R.mipmap.homework_pause);
                            homeworkWriteToast.setText("点击暂停播放");
                            currState = STOP;
                            break;
                        case STOP://暂停播放
                            // The "currState" source leaves audioState alone; the player is
                            // stopped and released only if it is playing.
                            stopPlayRecord("currState");
                            homeworkWriteRecordBtn.setImageResource(R.mipmap.homework_play);
                            homeworkWriteToast.setText("点击播放录音");
                            currState = START;
                            homeWorkTime.stop();
                            recordingFrame.setEnabled(true);
                            break;
                    }
                }
                break;
            case R.id.homework_write_resetBtn://重置/录制
                // Clears the answer recording: the state goes back to IDLE, the chronometer text
                // and recordingTime back to "00:00", and mPath is emptied so submit attaches no
                // audio. Only the references are cleared; no file is deleted here.
                homeWorkTime.stop();
                currState = IDLE;
                stopPlayRecord("currState");
                homeworkWriteRecordBtn.setImageResource(R.mipmap.homework_re);
                homeworkWriteToast.setText("点击开始录音");
                homeworkWriteResetBtn.setVisibility(View.GONE);
                reset.setVisibility(View.GONE);
                homeWorkTime.setText("00:00");
                mPath = "";
                recordingTime = "00:00";
                break;
            case R.id.homework_write_importbtn:
                // A new builder is made on each tap, so parts from an earlier tap, including
                // compressed images, are not carried over.
                builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                String stateString = homeworkWriteState.getText().toString();
                builder.addFormDataPart("content", stateString);
                builder.addFormDataPart("homeworkId", id+"");
                // When a recorder exists but no length has been captured and no path is set, the
                // recorder is stopped first; stopRecord then copies the chronometer text into
                // recordingTime.
                if (mMediaRecorder != null) {
                    if ("00:00".equals(recordingTime)&&TextUtils.isEmpty(mPath)) {
                        stopRecord();
                    }
                }
                // Audio is attached only when there is both a path and a length other than
                // "00:00". Example: a finished 37-second recording has mPath set and recordingTime
                // "00:37", so the audioFiles and recordingTime parts are added.
                if (!TextUtils.isEmpty(mPath)&& !"00:00".equals(recordingTime)) {//当选择了音频路径，开始提交
                    File fileMp3 = new File(mPath);
                    builder.addFormDataPart("audioFiles",fileMp3.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                    fileMp3));
                    builder.addFormDataPart("recordingTime",recordingTime);
                }else if (mMediaRecorder != null){
                    if ("00:00".equals(recordingTime))
                    {
                        ToastUtils.show("请结束录音再提交作业！");
                        return;
                    }
                }

                //关键是参数转换，将图片转换成文件
                ArrayList<File> imgPath = new ArrayList<>();
                // Each selected image becomes a File built from its path, ready for compression.
                if (selImageList!=null&&selImageList.size()>0) {
                    for (ImageItem imageItem:selImageList) {
                        imgPath.add(new File(imageItem.path));
                    }
                }

                // The body is built now with the text and audio as they were at this tap. With
                // images, it is built again after compression with the compressed files added.
                multipartBody = builder.build();

                // With images, the confirm dialog appears only after compression reports success.
                // If compression fails, a message is shown. Images alone count as content, so the
                // empty check below applies only when no image is selected.
                if (imgPath.size() > 0) {
                    compressFiles(imgPath, new OnMultiCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            // Each compressed file becomes its own "picFiles" part, so three
                            // images give three parts under the same name.
                            for (File file:fileList) {
                                builder.addFormDataPart("picFiles", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
                            }
                            multipartBody = builder.build();
                            buliderDialog = new AlertDialog.Builder(HomeworkWriteActivity.this);
                            buliderDialog.setTitle("确定提交作业?");
                            buliderDialog.setMessage("请同学认真完成作业检查后提交，提交后不可修改哦！");
                            buliderDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // The loading dialog is shown only on this image path;
                                    // importData's callbacks cancel it.
                                    showLoadingDialog("加载中...");
                                    importData(multipartBody);
                                    dialog.dismiss();
                                }
                            });
                            buliderDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which){
                                    dialog.dismiss();
                                }
                            });
                            buliderDialog.create().show();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.show("图片压缩失败，请重试");
                        }
                    });
                }else if (TextUtils.isEmpty(stateString)&&TextUtils.isEmpty(mPath))
                {
                    ToastUtils.show("至少填写一项作业内容");
                } else {
                    buliderDialog = new AlertDialog.Builder(this);
                    buliderDialog.setTitle("确定提交作业?");
                    buliderDialog.setMessage("请同学认真完成作业检查后提交，提交后不可修改哦！");
                    buliderDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // On this path no loading dialog is shown before importData.
                            importData(multipartBody);
                            dialog.dismiss();
                        }
                    });
                    buliderDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which){
                            dialog.dismiss();
                        }
                    });
                    buliderDialog.create().show();
                }
                break;
            case R.id.recordingFrame: //播放录音
                // audioState 0 starts the teacher clip and its animation, and 2 stops it; any
                // other value does nothing.
                switch (audioState)
                {
                    case 0: //未播放
                        playAudio(audioUrl);
                        animationDrawable.start();
                        break;
                    case 2: //播放中
                        stopPlayRecord("audioState");
                        animationDrawable.selectDrawable(0);
                        animationDrawable.stop();
                        break;
                }
                break;
        }
    }

    /**
     * Launcher that passes the homework id as the "id" extra, which initData reads.
     */
    public static void start(Context context,int id) {
        Intent intent = new Intent(context, HomeworkWriteActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker and the preview report through different result codes, and each is checked
        // together with its matching request code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // New picks are appended; for example, with 4 images already chosen the limit
                    // was 5, so the list holds at most 9 afterwards.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // The preview returns the full list after any deletions, so the selection is
                    // replaced rather than appended to.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The add tile shows a bottom popup and dims the window; the dismiss listener restores
        // full brightness.
        if (position == IMAGE_ITEM_ADD) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.buttom_pop, null);
            final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setOutsideTouchable(true);
            window.showAtLocation((View) findViewById(R.id.recyclerView), Gravity.BOTTOM, 0, 0);
            lightoff();
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            View cream = contentView.findViewById(R.id.cream);
            View picture = contentView.findViewById(R.id.picture);
            cream.setOnClickListener(v -> {
                // The limit is the number of free slots, for example 9 − 6 = 3 more images.
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent = new Intent(HomeworkWriteActivity.this, ImageGridActivity.class);
                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                window.dismiss();
                lighton();
            });
            picture.setOnClickListener(v -> {
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent = new Intent(HomeworkWriteActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                window.dismiss();
                lighton();
            });
        } else {
            // Any other position opens the preview with the adapter's current list and that
            // position; deletions made there come back through REQUEST_CODE_PREVIEW.
            Intent intent = new Intent(HomeworkWriteActivity.this, ImagePreviewDelActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    /**
     * Builds a SelectDialog and shows it only while the activity is not finishing; the dialog is
     * returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this,
                R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Creates a fresh recorder on each call because stopRecord always releases and nulls the
     * previous one. The calls follow MediaRecorder's required order: audio source, then output
     * format, then output file and encoder, and prepare before start.
     */
    private void startRecord() {
        int audioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without both permissions, a request is made and the recorder stays null; the caller
        // treats null as "not started".
        if (audioPermission == PackageManager.PERMISSION_GRANTED && write == PackageManager.PERMISSION_GRANTED) {
            mMediaRecorder = new MediaRecorder();
            //设置声音来源
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //设置输出格式
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            //设置保存录音的路径

            mPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + System.nanoTime() + ".wav";
            // The path is built from System.nanoTime(), so each recording is written to a new file
            // at the external storage root.
            mMediaRecorder.setOutputFile(mPath);
            //设置声音的编码格式
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            //开始录音
            try {
                mMediaRecorder.prepare();
                mMediaRecorder.start();
                // startTime is set only after both prepare and start have returned.
                startTime = System.currentTimeMillis();
            } catch (IOException e) {
                e.printStackTrace();
                // On failure the recorder is released and mPath is cleared, so submit and playback
                // see no recording.
                mMediaRecorder.release();
                mMediaRecorder = null;
                mPath = "";
                ToastUtils.show("录音启动失败");
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, RESULT_CODE_STARTAUDIO);
        }
    }

    /**
     * Ends the current recording. The finally block always releases and nulls the recorder, so
     * each recorder serves only one recording and a later startRecord makes a new one.
     */
    private void stopRecord() {
        try {
            if (mMediaRecorder != null) {
                mMediaRecorder.stop();
                endTime = System.currentTimeMillis();
                long time = (endTime - startTime) / 1000;
                // The text shown on the chronometer, not a computed number of seconds, becomes
                // recordingTime and is sent along with the audio.
                recordingTime = homeWorkTime.getText().toString();
                recordingFrame.setEnabled(true);
            }
        } catch (Exception e) {
            // Exceptions from stop are caught so that the release in finally still runs.
            if (PermissionTest.getRecordState() == -2) {
                ToastUtils.show("请将录音权限设为允许");
            } else {
                e.printStackTrace();
            }
        } finally {
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }
    }

    /* 写一个播放音乐的方法,参数是文件的路径mPath */
    private void playRecord(String filePath) {
        //判断是否存在播放器
        if (mediaPlayer != null) {
            //停止播放
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            //释放资源
            mediaPlayer.release();
            //将对象至为null
            mediaPlayer = null;
        }
        // The local file is prepared synchronously, so start runs right after prepare returns;
        // each of the four caught exception types is only logged.
        try {
            //创建MediaPlayer对象
            mediaPlayer = new MediaPlayer();
            //设置流媒体的类型
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //重置多媒体
            mediaPlayer.reset();
            //设置播放音频的位置
            mediaPlayer.setDataSource(filePath);
            //播放准备
            mediaPlayer.prepare();
            //开始播放
            mediaPlayer.start();
            // Completion puts the button back in the play state (START) and re-enables
            // recordingFrame, just as a pause tap would.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    homeWorkTime.stop();
                    homeworkWriteRecordBtn.setImageResource(R.mipmap.homework_play);
                    currState=START;
                    homeworkWriteToast.setText("点击播放录音");
                    recordingFrame.setEnabled(true);
                }
            });
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    private void stopPlayRecord(String source) {
        //判断是否正在播放音乐
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            //停止播放
            mediaPlayer.stop();
            //释放资源
            mediaPlayer.release();
            //将对象至为null
            mediaPlayer = null;
            // The player is stopped only while it is playing, whichever clip it holds, and the
            // animation is reset only in that case.
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
        }
        // Only the "audioState" source resets the teacher-clip flag; callers stopping the
        // student's recording pass "currState" so the flag is left alone.
        if ("audioState".equals(source))
        {
            audioState = 0;
        }

    }
    //播放网络音频
    private void playAudio(String filePath) {
        //判断是否存在播放器
        if (mediaPlayer != null) {
            //停止播放
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            //释放资源
            mediaPlayer.release();
            //将对象至为null
            mediaPlayer = null;
        }
        // The source is a URL, so preparation runs asynchronously through prepareAsync and
        // playback starts in onPrepared.
        try {
            //创建MediaPlayer对象
            mediaPlayer = new MediaPlayer();
            //设置流媒体的类型
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //重置多媒体
            mediaPlayer.reset();
            //设置播放音频的位置
            mediaPlayer.setDataSource(filePath);
            //播放准备
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    //准备完成后开始播放
                    if (mp == mediaPlayer && audioState == 2) {
                        mp.start();
                    }
                }
            });
            // audioState is set to 2 right after prepareAsync is queued. onPrepared starts
            // playback only if this player is still the current one and the flag is still 2, so a
            // stop or a newer play before preparation completes keeps this clip silent.
            mediaPlayer.prepareAsync();
            //修改标记
            audioState=2;
            // Natural completion resets the flag to 0 and resets the animation, so the next frame
            // tap plays the clip again.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    audioState = 0;
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                }
            });
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes the shared player; mediaPlayer must be non-null and in a state that allows start.
     */
    private void continuePlayRecord() {
        mediaPlayer.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case RESULT_CODE_STARTAUDIO:
                // Only the first result is checked, and RECORD_AUDIO is first in both request
                // arrays.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.show("权限被禁止，无法录音");
                }
                break;
        }

    }

    //加载数据
    private void loadData(int id) {
        // Fetches the homework on the io scheduler and updates the views on the main thread; the
        // subscription is added to mCompositeSubscription.
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getHomework(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<HomeworkInfoBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HomeworkInfoBean bean) {
                        //标题
                        homeworkWriteTitle.setText(bean.getTitle());
                        //时间
                        homeworkWriteTime.setText(bean.getCreateTime());
                        //作业描述
                        homeworkRequest.setText(bean.getDescription());
                        List<String> picList = bean.getPicList();//作业图片
                        // The teacher's images are shown in a 3-column grid only when the list is
                        // non-empty; otherwise the recycler gets no adapter.
                        if (picList != null && picList.size() > 0) {
                            //设置作业图片
                            PictureAdapter pictureAdapter = new PictureAdapter(picList, HomeworkWriteActivity.this);
                            homeworkWriteRecycler.setLayoutManager(new GridLayoutManager(HomeworkWriteActivity.this, 3));
                            homeworkWriteRecycler.setAdapter(pictureAdapter);
                        }
                        //音频
                        audioUrl = bean.getAudioUrl();
                        // A non-empty audioUrl reveals the teacher clip frame, and the clip's
                        // length arrives as text holding whole seconds.
                        if (!TextUtils.isEmpty(audioUrl))
                        {
                            recordingFrame.setVisibility(View.VISIBLE);

                            // Seconds times 1000 gives milliseconds for parseTime, for example
                            // "75" → 75000 → "01:15"; text that is not an integer makes parseInt
                            // throw NumberFormatException.
                            String timeStr = parseTime(Integer.parseInt(bean.getAudioTime())*1000);
                            recordTime.setText(timeStr);
                        }
                        // Without a resource name the study row is hidden; with one, tapping the
                        // name loads that resource by its id.
                        if (TextUtils.isEmpty(bean.getResourceName())) {
                            //没有学习点
                            readLinear.setVisibility(View.GONE);
                        } else {
                            homeworkWriteRead.setText(bean.getResourceName());
                            homeworkWriteRead.setOnClickListener(v -> {
                                int resourceId = bean.getResourceId();
                                loadStudyData(resourceId);
                            });
                        }


                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 加载学习中心点
     */
    final void loadStudyData(int resourceId) {
        // The resource id is sent as a string parameter.
        Map<String, String> params = new ArrayMap<>();
        params.put("resourceId", resourceId + "");

        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getOnlineVourse(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ReadBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ReadBean bean) {
                        String courseUrl = bean.getCourseUrl();
                        int courseFormat = bean.getCourseFormat();
                        String title = bean.getTitle();
                        // courseFormat 1 opens SimplePlayer with the URL and title, 2 opens
                        // WebViewActivity with the URL, and any other value does nothing.
                        if (1 == courseFormat) {
                            SimplePlayer.start(HomeworkWriteActivity.this, courseUrl, title);
                        } else if (2 == courseFormat) {
                            WebViewActivity.start(HomeworkWriteActivity.this, courseUrl);
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }


    //提交作业
    private void importData(MultipartBody build) {
        // Posts the finished body. onNext closes the loading dialog and posts "SUCESS_IMPORT",
        // then onCompleted closes this screen and opens the success screen with the same id.
        NetWorkUtils.getInstance().getInterfaceService().addHomework(build)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        finish();
                        //成功提交作业页面
                        SuccessfulHomeworkActivity.start(HomeworkWriteActivity.this,id);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure keeps the screen open with its inputs, so the user can tap
                        // submit again and a new body will be built.
                        ToastUtils.show("提交失败");
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        cancelLoadingDialog();
                        EventBus.getDefault().post("SUCESS_IMPORT");
                    }
                });
    }

    /**
     * 屏幕变暗
     */
    private void lightoff() {
        // alpha 0.3 dims the whole window behind the popup, and lighton sets it back to 1.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.3f;
        getWindow().setAttributes(layoutParams);
    }
    /**
     * 屏幕变亮
     */
    private void lighton(){
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 1f;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onDelete(View view, int position) {
        // Removes the item at the position the adapter reports, treated as an index into
        // selImageList, then pushes the list back to the adapter.
        selImageList.remove(position);
        adapter.setImages(selImageList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 检查权限
     */
    public boolean checkPermission(){
        // When either permission is missing, both are requested together and false is returned so
        // the tap ends there; recording starts only on a later tap once both are granted.
        int audioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (audioPermission!=PackageManager.PERMISSION_GRANTED || write!=PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, RESULT_CODE_STARTAUDIO);
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Only the recorder is released here; the player is stopped and released in onPause when
        // it is playing.
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        super.onDestroy();
    }

    /**
     * On "PAUSE", the homework audio stops, its flag returns to 0 and its frame stays disabled
     * until a recording is stopped or playback is paused or ends.
     */
    @Override
    public void onMessageEvent(String message) {
        super.onMessageEvent(message);
        switch (message) {
            case "PAUSE":
                // stopPlayRecord stops the shared player whatever it is playing, so this also
                // stops playback of the student's recording, while currState stays unchanged.
                stopPlayRecord("audioState");
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
                recordingFrame.setEnabled(false);
                break;
        }

    }

    /**
     * URL of the teacher clip, set by loadData and played when recordingFrame is tapped.
     */
    String audioUrl;
    //播放状态  0 未播放 2播放中
    private int audioState = 0;
    /**
     * 根据毫秒数转化为mm:ss的时间格式
     *
     * @param millisecond 毫秒数
     */
    final String parseTime(int millisecond) {
        // UTC stops the epoch-based Date from being shifted by the local time zone, so 75000 ms
        // gives "01:15". Hours are dropped: 3661000 ms formats as "01:01".
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millisecond));
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops whichever clip is playing and releases the player.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            //停止播放
            mediaPlayer.stop();
            //释放资源
            mediaPlayer.release();
            //将对象至为null
            mediaPlayer = null;
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
        }
        // The flag is reset even when nothing was playing, so on return the teacher clip counts as
        // not playing.
        audioState = 0;
    }
}
