/*
 * Shows one homework assignment loaded from the server and lets the student build and submit an
 * answer made of text, photos, at most one video and one voice recording. loadWorkContent fills
 * the read-only top section: title, requirements, a courseware link, the teacher's audio and
 * pictures. Photos come back from ImagePicker and the video from PictureSelector. Both go into
 * selImageList, with the video marked by mimeType "video" and its path also kept in filePath.
 * MediaRecorder writes the student's recording to mPath. On submit, one shared
 * MultipartBody.Builder is filled in async stages: text and audio first, then compressed pictures,
 * then the re-encoded video. Only after the last stage is the body built and a confirmation shown
 * before addHomework2 is called.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.eduhdsdk.tools.KeyBoardUtil;
import com.eduhdsdk.tools.PermissionTest;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.adapter.ImagePickerAdapter;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.ReadBean;
import com.priberex.app.tms.android.home.babyshow.utils.CompressListener;
import com.priberex.app.tms.android.home.babyshow.utils.Compressor;
import com.priberex.app.tms.android.home.babyshow.utils.GetPathFromUri;
import com.priberex.app.tms.android.home.babyshow.utils.InitListener;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.homework.entity.WriteWorkBean;
import com.priberex.app.tms.android.utils.HideNavBarUtil;
import com.priberex.app.tms.android.view.EditTextWithScrollView;
import com.priberex.app.tms.android.web.WebViewActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * @description: 提交作业
 */
public class HomeworkWriteActivity2 extends BaseActivity implements ImagePickerAdapter.onDeleteClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Request code for the record-audio and write-storage permission requests made by
     * checkPermission and startRecord.
     */
    private static final int RESULT_CODE_STARTAUDIO = 0x1;
    /**
     * Recording states for currState. Only IDLE and STOP are assigned in this activity: IDLE means
     * the next record click starts recording, and STOP means a recording is running and the next
     * click stops it.
     */
    private static final int IDLE = 0;
    private static final int PAUSE = 1;
    private static final int START = 2;
    private static final int STOP = 3;
    /**
     * Directory under the external storage root that holds the compressed video output. initFile
     * creates it and places currentOutputVideoPath inside it.
     */
    public static final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/apeng/";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_workcontent)
    RecyclerView rv_workcontent;
    /**
     * Row that shows the student's own finished recording with its duration. It is made visible
     * when a recording stops and hidden by iv_delete.
     */
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    /**
     * Duration label for the teacher's audio row rl_record1, filled from getAudioTimeStr in
     * loadWorkContent.
     */
    @BindView(R.id.tv_duration1)
    TextView tv_duration1;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.homework_write)
    EditTextWithScrollView homework_write;
    @BindView(R.id.tv_worktitle)
    TextView tv_worktitle;
    @BindView(R.id.tv_require)
    TextView tv_require;
    @BindView(R.id.tv_data)
    TextView tvData;

    @BindView(R.id.tv_expansion)
    TextView tv_expansion;

    /**
     * Expandable section that the tv_expansion click shows or hides.
     */
    @BindView(R.id.ll_spread)
    LinearLayout ll_spread;

    //录音动画
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.image1)
    ImageView image1;
    /**
     * Playing animation for the student's recording row, taken lazily from image's background on
     * the first rl_record click and stopped in onDestroy.
     */
    private AnimationDrawable drawable = null;
    /**
     * Playing animation for the teacher's audio row, taken lazily from image1's background on the
     * first rl_record1 click.
     */
    private AnimationDrawable drawable1 = null;

    /**
     * The parity of this count picks the tv_expansion action: an odd count expands, an even count
     * collapses.
     */
    private int clickNum = 0;   //作业内容点击次数；

    /**
     * Read by the record button and the popup background. While it equals STOP, a background tap
     * does not close the recording popup.
     */
    int currState = IDLE;   //初始化录音状态为空闲
    private int audioState = 0; //初始化播放录音的状态为空闲；

    /**
     * Path of the student's recording; empty means there is none. A non-empty value blocks opening
     * the recorder again and makes submit attach the file as audioFiles.
     */
    private String mPath = "";

    /**
     * Homework id read from the "id" intent extra, defaulting to 0. It is sent as homeworkId both
     * to load the details and with the answer.
     */
    private int id;

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    private ArrayList<ImageItem> images;
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes. 100 is the picker that appends items, 101 is the editable preview whose
     * result replaces the selection, and 102 is the read-only preview of the teacher's pictures,
     * which onActivityResult has no branch for.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_PREVIEW1 = 102;
    /**
     * Holds picked images and the chosen video item together, so the video uses up one of the
     * maxImgCount slots.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    /**
     * The teacher's pictures, appended in loadWorkContent and shown through adapter1.
     */
    ArrayList<ImageItem> selImageList1 = new ArrayList<>();
    /**
     * Slot cap shared by images and the video item. The picker limit is the remaining count, for
     * example 9 - 4 = 5 when four items are already chosen.
     */
    int maxImgCount = 9;
    private ImagePickerAdapter adapter;
    ImagePickerAdapter adapter1;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Target file for video re-encoding. It is set once in initFile and deleted before each
     * compression run.
     */
    private String currentOutputVideoPath = "";
    private Compressor mCompressor;
    /**
     * Filled from video metadata in startCompress. If reading fails they stay 0, and 0 > 0 is
     * false, so the portrait 480x800 command is chosen.
     */
    private int videoWidth = 0, videoHeight = 0, videoGotation = 0;
    /**
     * Divisor for the percentage in getProgress. The only value assigned to it in this activity is
     * 0.0.
     */
    private Double videoLength = 0.0;
    /**
     * Last progress value computed by getProgress, returned again when a log line contains "too
     * large".
     */
    private double getProgressNum;
    /**
     * Path of the chosen video; empty or null means none is chosen. It is set in onActivityResult
     * and cleared when the video item is deleted. A non-empty value makes submit run
     * startCompress.
     */
    private String filePath;
    /**
     * Recreated on every submit and filled across async callbacks: content and homeworkId, then
     * audio, then picFiles, then videoFiles in execCommand's success callback.
     */
    private MultipartBody.Builder builder;
    private Bitmap mBitMap;
    @BindView(R.id.rl_record)
    RelativeLayout rl_record;
    @BindView(R.id.rl_record1)
    RelativeLayout rl_record1;

    private MediaRecorder mMediaRecorder;
    /**
     * startTime and endTime are stamped when recording starts and stops. The duration sent on
     * submit is the chronometer text instead.
     */
    private long startTime;
    private long endTime;

    /**
     * One player shared by both audio rows. playRecord releases any earlier instance before
     * creating a new one.
     */
    private MediaPlayer mediaPlayer;
    private int num = 0;

    /**
     * Finished request body. It is built just before showMyDialog, and that dialog's confirm
     * button sends it.
     */
    private MultipartBody multipartBody;
    /**
     * Null until loadWorkContent's onNext runs. The tv_data and tv_expansion clicks read it.
     */
    WriteWorkBean.HomeworkDetail homeworkDetail;
    @BindView(R.id.tv_input)
    TextView tv_input;

    /**
     * 跳转提交作业
     */
    public static void start(Context context, int id) {
        // Opens this screen for the homework with the given id. initData later reads the id back
        // from the "id" extra.
        Intent starter = new Intent(context, HomeworkWriteActivity2.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_homework_write2;
    }

    /**
     * Sets up the student's attachment grid, the character counter and the keyboard listener. It
     * also prepares the video output path and the compressor before any submit can need them.
     */
    @Override
    protected void initView() {
        titleName.setText("作业详情");
        //添加图片
        adapter = new ImagePickerAdapter(this, R.layout.list_item_image2, selImageList, maxImgCount ,false);
        adapter.setOnItemClickDeleteListener(this, this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        //输入框
        homework_write.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                tv_input.setText("已输入：" + content.length() + "/300");
            }
        });
        //软键盘收起时重新隐藏导航栏
        homework_write.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前界面可视部分
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                //根视图高度与可视部分底部的高度差
                int heightDifference = getWindow().getDecorView().getRootView().getHeight() - rect.bottom;
                if (heightDifference == 0) {
                    HideNavBarUtil.hideWhenSystemUiVisible(getWindow().getDecorView());
                }
            }
        });
        // Creates the output directory and file name first, then loads the compressor binary
        // asynchronously, so both exist before startCompress can run.
        initFile();
        initVideo();

    }

    /**
     * Reads the homework id and starts loading its details. A missing extra loads id 0.
     */
    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id", 0);

        loadWorkContent(id);
    }



    /**
     * Shows a full-screen bottom popup offering camera or album. Every way of closing it
     * (background, camera, album) also calls lighton to undo the dimming.
     */
    private void showDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.buttom_pop, null);
        View backgroundView = view.findViewById(R.id.bg_pop);
        PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // 外部是否可点击
        popupWindow.setOutsideTouchable(false);
        // The recyclerView is used only as the anchor view for the popup window; Gravity.BOTTOM
        // places the content.
        popupWindow.showAtLocation((View) findViewById(R.id.recyclerView), Gravity.BOTTOM, 0, 0);
        lightoff();
        //隐藏导航栏
        HideNavBar();
        backgroundView.setOnClickListener(v -> {
            lighton();
            popupWindow.dismiss();

        });
        //拍照
        View cream = view.findViewById(R.id.cream);
        //相册
        View picture = view.findViewById(R.id.picture);

        cream.setOnClickListener(v -> {
            // The picker may return only the free slots. selImageList includes a chosen video, so
            // 3 images plus a video allow 9 - 4 = 5 more.
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            Intent intent = new Intent(this, ImageGridActivity.class);
            // The "TAKE" extra is the only difference from the album branch below, and both
            // results return under REQUEST_CODE_SELECT.
            intent.putExtra("TAKE", true);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
            popupWindow.dismiss();
            lighton();

        }); picture.setOnClickListener(v -> {
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
            popupWindow.dismiss();
            lighton();

        });
    }

    /**
     * @description: 弹出录音框
     */
    private void showRecordDialog() {
        // Shows the recording popup with a single start/stop button, a chronometer and a cancel
        // button. It drives currState between IDLE and STOP and leaves the result in mPath.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_record, null);
        View backgroundView = view.findViewById(R.id.bg_pop);
        PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // 外部是否可点击
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation((View) findViewById(R.id.recyclerView), Gravity.BOTTOM, 0, 0);
        lightoff();
        //隐藏导航栏
        HideNavBar();

        // A tap on the dimmed background closes the popup only when no recording is running.
        backgroundView.setOnClickListener(v -> {
            if (currState != STOP) {    //正在录音时点击背景不关闭
                lighton();
                popupWindow.dismiss();
            }

        });
        //点击录音
        ImageView btnRecord = (ImageView) view.findViewById(R.id.btn_record);
        //取消或重录
        ImageView deleteRecord = (ImageView) view.findViewById(R.id.iv_remove);
        LinearLayout ll_time = (LinearLayout) view.findViewById(R.id.ll_time);
        TextView toast = (TextView) view.findViewById(R.id.homework_write_toast);
        Chronometer mChronometer = (Chronometer) view.findViewById(R.id.homework_time);
        // Shows "00:00" before the first start, because the chronometer is not started until
        // recording begins.
        mChronometer.setText("00:00");
        btnRecord.setOnClickListener(v -> {
            // "PAUSE" is the message onMessageEvent handles by stopping playback, so an audio row
            // playing behind the popup is stopped before recording.
            EventBus.getDefault().post("PAUSE");
            // When a permission is missing, checkPermission has already sent the request, and this
            // click does nothing more. The user must click again after granting.
            if (!checkPermission()) {
                // checkPermission() has already asked for them.
            } else {
                switch (currState) {
                    case IDLE:
                        // The stop icon is set first. If startRecord leaves mPath empty (prepare
                        // or start threw), the icon is restored and currState stays IDLE.
                        btnRecord.setImageResource(R.mipmap.record_stop_big);
                        startRecord();
                        if (TextUtils.isEmpty(mPath)) {
                            btnRecord.setImageResource(R.mipmap.record_big);
                            break;
                        }
                        //定时器
                        toast.setVisibility(View.INVISIBLE);
                        ll_time.setVisibility(View.VISIBLE);
                        // Setting the base to now makes the displayed elapsed time start at 00:00.
                        mChronometer.setBase(SystemClock.elapsedRealtime());
                        mChronometer.setFormat("%s");
                        mChronometer.start();
                        mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                            @Override
                            public void onChronometerTick(Chronometer chronometer) {
                                // Each tick compares the elapsed time with 240000 ms, which is 4
                                // minutes. Past that, recording stops as if the button had been
                                // pressed, but the popup stays open.
                                long recordTime = SystemClock.elapsedRealtime();
                                //录音超过4分钟自动停止
                                if (recordTime - chronometer.getBase() > 240000) {
                                    // This branch resets the button and state, shows llRecord
                                    // and copies the duration. mPath still holds the
                                    // recorded file.
                                    llRecord.setVisibility(View.VISIBLE);
                                    // The text is read before stop() so the final shown time, for
                                    // example "04:00", becomes the duration sent on submit.
                                    tv_duration.setText(mChronometer.getText().toString());
                                    mChronometer.stop();
                                    stopRecord();
                                    btnRecord.setImageResource(R.mipmap.record_big);
                                    toast.setVisibility(View.VISIBLE);
                                    ll_time.setVisibility(View.GONE);
                                    currState = IDLE;   //转到空闲状态

                                }
                            }
                        });
                        // From here on, the next click takes the STOP branch.
                        currState = STOP;  //录音中，再次点击则停止
                        break;
                    case STOP:
                        // Stops and finalizes the file, returns to IDLE, shows the finished
                        // recording row with its duration, and closes the popup.
                        stopRecord();
                        btnRecord.setImageResource(R.mipmap.record_big);
                        currState = IDLE;
                        //显示已录好的录音
                        llRecord.setVisibility(View.VISIBLE);
                        tv_duration.setText(mChronometer.getText().toString());
                        mChronometer.stop();
                        //完成后隐藏窗口
                        popupWindow.dismiss();
                        lighton();

                        break;
                    default:
                        break;
                }

            }
        });
        //删除录音
        deleteRecord.setOnClickListener(v -> {
            //隐藏这个窗口
            popupWindow.dismiss();
            // Stops any recorder and playback and clears mPath, so nothing is attached on submit
            // and iv_record can open the recorder again.
            stopRecord();
            stopPlayRecord("audioState");
            mChronometer.stop();
            lighton();
            mPath = "";
        });
    }

    /**
     * @description: 隐藏导航栏
     */
    private void HideNavBar() {
        // Hides the status and navigation bars. IMMERSIVE_STICKY lets a swipe show them briefly,
        // and they then hide again on their own.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Handles posted string events. "PAUSE", which this activity posts before recording or
     * playing, stops any playback; other strings go only to the superclass.
     */
    @Override
    public void onMessageEvent(String message) {
        super.onMessageEvent(message);
        switch (message) {
            case "PAUSE":
                stopPlayRecord("audioState");
                break;
        }

    }

    /**
     * @description: 背景变深色
     */
    private void lightoff() {
        // Dims the whole window to 30% opacity while a popup is open; lighton restores it to 1.0.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.alpha = 0.3f;
        getWindow().setAttributes(wl);
    }

    /**
     * @description: 背景变浅色
     */
    private void lighton() {
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.alpha = 1.0f;
        getWindow().setAttributes(wl);
    }


    /**
     * Releases the media player and recorder and stops both row animations, so no audio continues
     * after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.stopPlayRecord("audioState");
        stopRecord();
        if (drawable != null) {
            drawable.stop();
            drawable = null;
        }
        if (drawable1 != null) {
            drawable1.stop();
            drawable1 = null;
        }

    }

    /**
     * Single click handler for the attachment buttons, submit, back, deleting the recording, the
     * two audio rows, the courseware link and the title expand toggle.
     */
    @OnClick({R.id.iv_takephoto, R.id.iv_takevideo, R.id.iv_record, R.id.btn_submit, R.id.back, R.id.iv_delete,
            R.id.rl_record, R.id.rl_record1, R.id.tv_data, R.id.tv_expansion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_takephoto:
                KeyBoardUtil.hideKeyBoard(this, homework_write);
                // Uses equality on the shared cap, so a full grid (images plus any video) blocks
                // the photo popup.
                if (selImageList.size() == maxImgCount) {
                    ToastUtils.show("上传图片已达上限！");
                    return;
                }
                showDialog();
                break;

            case R.id.iv_takevideo:
                video();
                break;

            case R.id.iv_record:
                KeyBoardUtil.hideKeyBoard(this, homework_write);
                // Only one recording is kept. The existing one must be deleted with iv_delete
                // before another can be made.
                if (!TextUtils.isEmpty(mPath)) {
                    ToastUtils.show("请先删除已有录音");
                    return;
                }
                showRecordDialog();
                break;
            case R.id.btn_submit:

                // Finalizes any running recording before its file is attached. When no recorder
                // exists, stopRecord does nothing.
                stopRecord();
                String str = "";
                str = homework_write.getText().toString();
                // At least one of text, recording or a grid item (image or video) is required.
                if (TextUtils.isEmpty(str) && TextUtils.isEmpty(mPath) && selImageList.size() == 0) {
                    ToastUtils.show("至少填写一项作业内容");
                    return;
                }
                // A fresh builder on each submit keeps parts from an earlier, abandoned attempt
                // out of this request.
                builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);
                builder.addFormDataPart("content", str);
                builder.addFormDataPart("homeworkId", id + "");

                //录音文件
                if (!TextUtils.isEmpty(mPath)) {
                    // The recording goes up as raw bytes under its own file name, together with
                    // the chronometer text as recordingTime, for example "01:23".
                    File file1 = new File(mPath);
                    builder.addFormDataPart("audioFiles", file1.getName(), RequestBody.create(
                            MediaType.parse("application/octet-stream"), file1));
                    //录音时长
                    builder.addFormDataPart("recordingTime", tv_duration.getText().toString());
                }
                // Collects every grid item except the video. Items with no mimeType are treated as
                // images, so [image, video] gives one file.
                ArrayList<File> filesList = new ArrayList<>();
                if(selImageList != null && selImageList.size() > 0) {
                    for (ImageItem imageItem : selImageList) {
                        if(imageItem.mimeType != null) {
                            if(!imageItem.mimeType.equals("video")) {
                                filesList.add(new File(imageItem.path));
                            }
                        }else {
                            filesList.add(new File(imageItem.path));
                        }
                    }
                }

                if (filesList.size() > 0) {
                    // Picture compression is asynchronous. Only its success path continues the
                    // submit; on error a toast is shown and nothing is sent.
                    compressFiles(filesList, new OnMultiCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            for (File file : fileList) {
                                builder.addFormDataPart("picFiles", file.getName(), RequestBody.create(
                                        MediaType.parse("application/octet-stream"), file));
                            }
                            // With a video chosen, the confirmation is shown later, from
                            // execCommand's success callback, after videoFiles has been added. The
                            // dialog therefore opens only once every part is in the builder.
                            if(!TextUtils.isEmpty(filePath)) {
                                showLoadingDialog("处理资源");
                                startCompress(filePath);
                            }else {
                                multipartBody = builder.build();
                                showMyDialog();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.show("图片处理失败，请重试");
                        }
                    });
                }else {
                    // Same two endings as after picture compression, used when no pictures are
                    // attached.
                    if(!TextUtils.isEmpty(filePath)) {
                        showLoadingDialog("处理资源");
                        startCompress(filePath);
                    }else {
                        multipartBody = builder.build();
                        showMyDialog();
                    }
                }

                break;
            case R.id.back:
                finish();
                break;
            case R.id.iv_delete:
                // The row is hidden in any case, but mPath and num are cleared only when the file
                // was actually found and deleted.
                llRecord.setVisibility(View.GONE);
                File file = new File(mPath);
                if (file.isFile() && file.exists()) {
                    file.delete();
                    mPath = "";
                    num = 0;
                    Toast.makeText(this, "删除成功！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_record:
                // The animation is taken lazily. The other row's animation is stopped, other
                // playback is paused through EventBus, and then this row's recording plays.
                if (drawable == null) {
                    drawable = (AnimationDrawable) image.getBackground();
                }
                if (drawable1 != null) {
                    drawable1.stop();
                }
                drawable.start();
                EventBus.getDefault().post("PAUSE");
                playRecord(mPath, rl_record, rl_record1, drawable);
                break;

            case R.id.rl_record1:
                if (drawable1 == null) {
                    drawable1 = (AnimationDrawable) image1.getBackground();
                }
                if (drawable != null) {
                    drawable.stop();
                }
                drawable1.start();
                EventBus.getDefault().post("PAUSE");
                // The teacher's audio URL is read from the tag set in loadWorkContent, which also
                // makes this row visible only when that URL exists.
                playRecord(rl_record1.getTag().toString(), rl_record1, rl_record, drawable1);
                break;

            case R.id.tv_data:
                //课件
                String resourceId = homeworkDetail.getResourceId();
                if (!TextUtils.isEmpty(resourceId)) {
                    loadStudyData(Integer.parseInt(resourceId));

                }

                break;
            case R.id.tv_expansion:
                // Toggles between the collapsed state (full title, down arrow, section hidden) and
                // the expanded state (up arrow, section shown).
                clickNum++;
                if (clickNum % 2 == 0) {
                    String title = homeworkDetail == null ? "" : homeworkDetail.getTitle();
                    tv_expansion.setText("展开");
                    String allTitle = "作业标题：" + title;
                    SpannableString spaceText = new SpannableString(allTitle);
                    // The label "作业标题：" is five characters, so the span from 0 to 5 bolds exactly
                    // the label and not the title.
                    spaceText.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tv_worktitle.setText(spaceText);            //作业标题：
                    Drawable drawable = getResources().getDrawable(R.mipmap.arrow_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_expansion.setCompoundDrawables(null, null, drawable, null);
                    ll_spread.setVisibility(View.GONE);
                } else {
                    tv_expansion.setText("收起");
                    String title = homeworkDetail == null ? "" : homeworkDetail.getTitle();
                    // On expanding, titles of 30 or more characters are cut to their first 30. For
                    // example, a 45-character title shows 30 characters after the label; shorter
                    // titles are left as already shown.
                    if (title.length() >= 30) {
                        String resultTitle = "作业标题：" + title.substring(0, 30);
                        SpannableString spaceText = new SpannableString(resultTitle);
                        spaceText.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tv_worktitle.setText(spaceText);
                    }
                    Drawable drawable = getResources().getDrawable(R.mipmap.arrow_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_expansion.setCompoundDrawables(null, null, drawable, null);
                    ll_spread.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * @description:提交作业
     */
    private void showMyDialog() {

        // Asks for confirmation before sending multipartBody. Cancel only closes the dialog, so
        // the prepared body is built again on the next submit.
        final AlertDialog.Builder alterDialog = new AlertDialog.Builder(this);
        alterDialog.setTitle("确定提交作业?");
        alterDialog.setMessage("请同学认真完成作业检查后提交，提交后不可修改哦！");

        alterDialog.setPositiveButton("确定", (dialog, which) -> {

            showLoadingDialog("加载中...");
            // The upload is only subscribed here, and finish() runs straight after, without
            // waiting for the response.
            SubmitWorkData(multipartBody);

            finish();
            dialog.dismiss();
        });

        alterDialog.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        alterDialog.create().show();

    }

    /**
     * 跳转到课件
     *
     * @param resourceId
     */
    private void loadStudyData(int resourceId) {
        // Fetches the courseware record for the id. Format 1 opens the video player, format 2
        // opens a web page, and any other format does nothing.
        Map<String, Integer> map = new ArrayMap<>();
        map.put("resourceId", resourceId);
        Subscription subscribe = NetWorkUtils.getInstance().getInterfaceService().getOnlineVourse2(map)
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
                    public void onNext(ReadBean kcDetailBean) {
                        String resourceUrl = kcDetailBean.getCourseUrl();
                        int format = kcDetailBean.getCourseFormat();
                        String courseName = kcDetailBean.getTitle();

                        if (1 == format) {
                            //视频
                            SimplePlayer.start(HomeworkWriteActivity2.this, resourceUrl, courseName);
                        } else if (2 == format) {
                            // 跳转网页
                            WebViewActivity.start(HomeworkWriteActivity2.this, resourceUrl);
                        }
                    }
                });
        mCompositeSubscription.add(subscribe);


    }

    /**
     * Loads the homework details with a loading dialog that closes on completion or error. onNext
     * fills the labels, the courseware link, the teacher's audio row and the teacher's picture
     * grid.
     */
    private void loadWorkContent(int id) {
        showLoadingDialog();
        Map<String, Integer> map = new HashMap<>();
        map.put("homeworkId", id);
        Subscription subscribe = NetWorkUtils.getInstance().getInterfaceService().getMyHomeworkA2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<WriteWorkBean>() {
                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(WriteWorkBean result) {
                        homeworkDetail = result.getHomeworkDetail();
                        //作业标题
                        String title = "作业标题：" + homeworkDetail.getTitle();
                        SpannableString spaceText = new SpannableString(title);
                        spaceText.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tv_worktitle.setText(spaceText);            //作业标题：

                        String work = "作业要求：" + homeworkDetail.getDescription();
                        SpannableString spaceText1 = new SpannableString(work);
                        spaceText1.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tv_require.setText(spaceText1);            //作业要求：

                        // The courseware row appears only when a resource URL exists. Its name is
                        // wrapped in an HTML font tag so Html.fromHtml colours it.
                        if (!TextUtils.isEmpty(homeworkDetail.getResourceUrl())) {
                            tvData.setVisibility(View.VISIBLE);
                            String name = "课件资料：" + ("<font color='#8B46FD'>" + homeworkDetail.getResourceName() + "</font>");
                            tvData.setText(Html.fromHtml(name));
                        }

                        //录音 时长，秒
                        String path1 = homeworkDetail.getAudioUrl();
                        if (!TextUtils.isEmpty(path1)) {
                            rl_record1.setVisibility(View.VISIBLE);
                            //录音时长
                            tv_duration1.setText(homeworkDetail.getAudioTimeStr() + "");
                            // The URL is kept in the view tag so the rl_record1 click can play it
                            // later.
                            rl_record1.setTag(path1);
                        }

                        //照片
                        List<String> pic = homeworkDetail.getPicList();
                        if (pic != null && pic.size() > 0) {
                            rv_workcontent.setVisibility(View.VISIBLE);
                            // Each picture URL becomes an ImageItem whose path is the remote URL.
                            for (String url : pic) {
                                ImageItem imageItem = new ImageItem();
                                imageItem.path = url;
                                selImageList1.add(imageItem);
                            }
                            // A second adapter on selImageList1, built with the extra false
                            // argument and list_item_image3. Clicks on it only preview the
                            // pictures.
                            adapter1 = new ImagePickerAdapter(HomeworkWriteActivity2.this, R.layout.list_item_image3
                                    , selImageList1, maxImgCount, false, false);


                            rv_workcontent.setHasFixedSize(true);
                            rv_workcontent.setAdapter(adapter1);
                            adapter1.setOnItemClickListener((view, position) -> {
                                openLook(position, adapter1);
                            });
                        }
                    }
                });
        mCompositeSubscription.add(subscribe);


    }

    /**
     * Opens the image preview at the given position with deletion turned off, under
     * REQUEST_CODE_PREVIEW1.
     */
    final void openLook(int position, ImagePickerAdapter pickerAdapter) {
        Intent intent = new Intent(this, ImagePreviewDelActivity.class);
        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) pickerAdapter.getImages());
        intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
        intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
        intent.putExtra("isShowDelete", false);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW1);
    }

    /**
     * Sends the form. Success shows a toast and posts "SUCESS_IMPORT" so other screens can
     * refresh; failure shows a toast and closes the loading dialog; completion finishes the
     * activity.
     */
    private void SubmitWorkData(MultipartBody multipartBody) {
        NetWorkUtils.getInstance().getInterfaceService().addHomework2(multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("提交失败");
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(ResponseBody bodyPost) {
                        cancelLoadingDialog();

                        ToastUtils.show("提交成功");
                        //通知刷新列表
                        EventBus.getDefault().post("SUCESS_IMPORT");

                    }
                });

    }

    /**
     * @description: 判断是否获得录音和存储权限
     */
    public boolean checkPermission() {
        //判断录音权限
        int recordPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        //判断存储权限
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //只有录音和存储权限都获得了才可以进行录音
        if (recordPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED) {
            // Recording needs both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE; having only one of
            // them is treated as having neither.
            return true;
        } else {
            // Asks for both permissions together and returns false. The result arrives
            // asynchronously and does not restart recording.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, RESULT_CODE_STARTAUDIO);
            return false;
        }
    }

    /**
     * @description:开始录音
     */
    private void startRecord() {
        //判断录音权限
        int recordPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        //判断存储权限
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //只有录音和存储权限都获得了才可以进行录音
        if (recordPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED) {
            // MediaRecorder must be configured in this order (source, format, output file,
            // encoder) and then prepared before start(). The file name uses System.nanoTime so
            // each recording gets a new path.
            mMediaRecorder = new MediaRecorder();//申请一个对象
            //【1】设置录音的来源：录音来源为MIC(麦克风)
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //【2】设置录音的输出格式
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            //【3】设置录音文件保存的路径：SD卡根目录
            mPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + System.nanoTime() + ".wav";
            // 保存录音的路径
            mMediaRecorder.setOutputFile(mPath);
            //【4】设置音频编码
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            try {
                //【5】准备开始录音
                mMediaRecorder.prepare();
                //【6】开始录音
                mMediaRecorder.start();
                //【7】记录开始时间
                startTime = System.currentTimeMillis();
            } catch (IOException e) {
                e.printStackTrace();
                // On failure the recorder is released and mPath cleared, and that empty mPath is
                // what tells the record button to restore its icon.
                mMediaRecorder.release();
                mMediaRecorder = null;
                mPath = "";
                ToastUtils.show("录音失败");
            }
        } else {
            //如果想要使用录音和存储权限，就需要动态申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, RESULT_CODE_STARTAUDIO);
        }

    }

    /**
     * @description:停止录音
     */
    final void stopRecord() {
        //1.需要判断MediaRecorder不为空
        //2.需要判断stop()是否抛出异常
        try {
            // stop() throws when no data was captured, for example when stop follows start at
            // once. Such a throw is caught below.
            if (mMediaRecorder != null) {
                mMediaRecorder.stop(); // 没有data 抛出异常
                endTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            // -2 表示没有录音权限
            if (PermissionTest.getRecordState() == -2) {
                ToastUtils.show("请将录音权限设为允许");
                return;
            }
            e.printStackTrace();
        } finally {
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }
    }

    /**
     * @description: 播放录音
     */
    private void playRecord(String mPath, RelativeLayout rl_record, RelativeLayout rl_record1, AnimationDrawable drawable) {
        // A previous player is stopped if still playing and always released here.
        if (mediaPlayer != null) { // 停掉正在播放的内容
            // The parameters carry the same names as fields, so the rows and animation passed in,
            // not the fields, are disabled, re-enabled and reset. The two rows are passed in
            // swapped order by the two callers.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            mediaPlayer = null;
            // prepareAsync returns at once. Playback starts in the prepared listener, which also
            // disables both rows so a second play cannot begin over this one.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //重置
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mPath);
            //准备、缓冲
            mediaPlayer.prepareAsync();

            // 播放
            mediaPlayer.setOnPreparedListener(mp -> {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    rl_record.setEnabled(false);
                    rl_record1.setEnabled(false);
                }

            });
            //错误事件监听器，
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                rl_record.setEnabled(true);
                rl_record1.setEnabled(true);
                drawable.selectDrawable(0);
                drawable.stop();
                // Returning false makes MediaPlayer also call the completion listener, which
                // re-enables the rows and resets the animation a second time.
                return false;
            });
            // 播放完成事件监听器
            mediaPlayer.setOnCompletionListener(mp -> {
                rl_record.setEnabled(true);
                rl_record1.setEnabled(true);
                drawable.selectDrawable(0);
                drawable.stop();
            });

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            drawable.selectDrawable(0);
            drawable.stop();
            ToastUtils.show("播放失败");
        }

    }

    /**
     * @description: 停止播放录音
     */
    private void stopPlayRecord(String flag) {
        // The player is stopped and released only when it is playing. The "audioState" flag, used
        // by every caller here, also resets audioState to IDLE.
        if (mediaPlayer != null) { // 停掉正在播放的内容
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        if ("audioState".equals(flag)) {
            audioState = IDLE;
        }

    }

    /**
     * Routes results by resultCode. Picker items are appended, a preview's returned list replaces
     * the selection, and PictureSelector videos are appended as "video" items. The grid is shown
     * afterwards whenever it has items.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("*******", "22222");
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages2(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // The preview returns the full remaining list after any deletions, so the
                    // selection is replaced rather than merged.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages2(selImageList);
                }
            }
        } else if (resultCode == RESULT_OK && data != null && requestCode == PictureConfig.CHOOSE_REQUEST) { // 结果回调
            // 视频选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                Log.i("TAG", "压缩---->" + media.getCompressPath());
                Log.i("TAG", "原图---->" + media.getPath());
                Log.i("TAG", "裁剪---->" + media.getCutPath());
                // filePath ends up as the path of the last media returned; video() asks for
                // exactly one.
                filePath = media.getPath();
                //视频作为列表项加入
                ImageItem imageItem = new ImageItem();
                imageItem.path = media.getPath();
                imageItem.mimeType = "video";
                // The item's name holds the formatted duration, for example 75000 ms gives
                // "01:15".
                imageItem.name = formatDurationTime(media.getDuration());
                selImageList.add(imageItem);
                adapter.setImages2(selImageList);
            }

        }

        if (selImageList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 格式化视频时长
     *
     * @param duration 毫秒
     * @return
     */
    public static String formatDurationTime(long duration) {
        // Formatting in the GMT zone turns the millisecond count into a plain clock time.
        // Durations over one hour use hours, for example 3725000 ms gives "01:02:05".
        SimpleDateFormat Formatter = duration > 60 * 60 * 1000  ? new SimpleDateFormat("HH:mm:ss") : new SimpleDateFormat("mm:ss");
        Formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return Formatter.format(duration);
    }



    /**
     * Removes a grid item. Removing the video also clears filePath, which re-enables video() and
     * stops submit from compressing. The grid is hidden once empty.
     */
    @Override
    public void onDelete(View view, int position) {
        if("video".equals(selImageList.get(position).mimeType)) {
            filePath = "";
        }
        selImageList.remove(position);
        adapter.setImages2(selImageList);
        adapter.notifyDataSetChanged();
        if (selImageList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Video items play in PictureSelector's external player. Images open the editable preview
     * under REQUEST_CODE_PREVIEW, whose result replaces selImageList.
     */
    @Override
    public void onItemClick(View view, int position) {
        if("video".equals(selImageList.get(position).mimeType)) {
            PictureSelector.create(HomeworkWriteActivity2.this).externalPictureVideo(selImageList.get(position).path);
        }else {
            //打开预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);

        }

    }


    /**
     * Opens the gallery for one video only while slots remain and no video is chosen yet.
     * Recording from the camera is capped at 60 seconds, and picking at 61. The result returns
     * under PictureConfig.CHOOSE_REQUEST.
     */
    private void video() {
        if (selImageList.size() >= maxImgCount) {
            ToastUtils.show("上传图片已达上限！");
            return;
        }
        if(TextUtils.isEmpty(filePath)) {
            //进入相册选择视频
            PictureSelector.create(HomeworkWriteActivity2.this)
                    .openGallery(PictureMimeType.ofVideo())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                    .previewVideo(false)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .sizeMultiplier(0.5f)
                    .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                    .enableCrop(true)// 是否裁剪 true or false
                    .glideOverride(160, 160)// 设置大小
                    .videoQuality(1)// 视频录制质量 0 or 1
                    .recordVideoSecond(60)//视频秒数录制 默认60s int
                    .videoMaxSecond(61)
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }else {
            ToastUtils.show("你最多可以选择一个视频");
        }

    }

    /**
     * Re-encodes the chosen video into currentOutputVideoPath. An empty path shows a toast and
     * finishes the activity. Otherwise the output size is picked from the metadata and the command
     * is handed to execCommand.
     */
    private void startCompress(final String mVideoPath) {
        Log.d("TAG", "startCompress");
        try {
            if (TextUtils.isEmpty(mVideoPath)) {
                Toast.makeText(this, "请重新选择视频", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                File file = new File(currentOutputVideoPath);
                if (file.exists()) {
                    file.delete();
                }
                Log.i("TAG", "startCompress=mVideoPath=" + mVideoPath);
                videoWidth = 0;
                videoHeight = 0;
                videoGotation = 0;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(mVideoPath);
                    videoWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    videoHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    videoGotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                } catch (Exception e) {
                    Log.i("TAG", "metadata=e=" + e.getMessage());
                }
                // The retriever is released whether or not parsing failed, because the inner catch
                // only logs.
                retriever.release();
                String cmd = "";
                // A rotation of 90 or 270 always gets the portrait 480x800 size, whatever the
                // stored width and height. For example, 1920x1080 rotated 90 becomes portrait,
                // while 1280x720 at 0 becomes 800x480 16:9.
                if (videoGotation == 90 || videoGotation == 270) { //旋转90度 的视频需要改变分辨率后才压缩
                    Log.i("TAG", "videoGotation=90");
                    cmd = "-y -i " + mVideoPath + " -strict -2 -vcodec libx264 -preset ultrafast" +
                            " -crf 24 -acodec aac -ar 44100 -ac 2 -b:a 96k -s 480x800 -aspect 9:16 " + currentOutputVideoPath;
                } else {
                    Log.i("TAG", "videoGotation=0");
                    if (videoWidth > videoHeight) {
                        cmd = "-y -i " + mVideoPath + " -strict -2 -vcodec libx264 -preset ultrafast" +
                                " -crf 24 -acodec aac -ar 44100 -ac 2 -b:a 96k -s 800x480 -aspect 16:9 " + currentOutputVideoPath;
                    } else {
                        cmd = "-y -i " + mVideoPath + " -strict -2 -vcodec libx264 -preset ultrafast" +
                                " -crf 24 -acodec aac -ar 44100 -ac 2 -b:a 96k -s 480x800 -aspect 9:16 " + currentOutputVideoPath;
                    }
                }
                execCommand(cmd);
            }
        } catch (Exception e) {
            Log.i("TAG", "startCompress=e=" + e.getMessage());

        }
    }

    /**
     * Runs the command on mCompressor with callbacks. Success adds the output as videoFiles,
     * builds multipartBody and shows the confirmation. Failure only shows a toast, so the submit
     * stops there. Progress is only logged.
     */
    private void execCommand(String cmd) {
        File file = new File(currentOutputVideoPath);
        if (file.exists()) {
            file.delete();
        }
        Log.i("TAG", "cmd= " + cmd);

        mCompressor.execCommand(cmd, new CompressListener() {
            @Override
            public void onExecSuccess(String message) {
                cancelLoadingDialog();
                // This text exists only for the logs, for example with sizes such as "2.5MB"
                // before and after.
                String text = getString(R.string.compress_result_input_output, filePath,
                        getFileSize(filePath), currentOutputVideoPath, getFileSize(currentOutputVideoPath));
                Log.i("TAG", "success " + text);
                Log.d("TAG", "onExecSuccess: " + text);

                File file2 = new File(currentOutputVideoPath);
                builder.addFormDataPart("videoFiles", file2.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file2));
                multipartBody = builder.build();
                showMyDialog();
            }

            @Override
            public void onExecFail(String reason) {
                cancelLoadingDialog();
                Log.i("TAG", "fail " + reason);
                ToastUtils.show("视频过大，请重新选择");
                ToastUtils.setGravity(Gravity.CENTER, 0,0);
            }

            @Override
            public void onExecProgress(String message) {
                try {
                    Log.i("TAG", "progress " + message);

                    // The progress value is computed only to be logged; it does not drive any UI.
                    if (getProgress(message) == 10000) {
                        Log.i("TAG", "10000");
                    }

                } catch (Exception e) {
                    Log.i("TAG", "e=" + e.getMessage());

                }
            }
        });
    }

    /**
     * Makes sure PATH exists and picks one output file name per activity. Every compression in
     * this session overwrites that same file after deleting it.
     */
    private void initFile () {
        makeRootDirectory(PATH);
        currentOutputVideoPath = PATH + GetPathFromUri.getVideoFileName();
    }


    /**
     * 创建文件夹
     *
     * @param filePath 文件路径
     */
    public void makeRootDirectory(String filePath) {
        // Creates only the last directory of the path with mkdir. Any exception is swallowed, so a
        // failure shows up only as a later write error.
        Log.i("TAG", "makeRootDirectory=");
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                boolean created = file.mkdir();
                Log.i("TAG", "istrue=" + created);
            }
        } catch (Exception e) {


        }
    }

    /**
     * Loads the compressor's binary asynchronously. Success and failure are only logged, so a
     * failed load appears later as an execCommand failure.
     */
    private void initVideo() {
        mCompressor = new Compressor(this);
        mCompressor.loadBinary(new InitListener() {
            @Override
            public void onLoadSuccess() {
                Log.v("TAG", "load library succeed");
            }

            @Override
            public void onLoadFail(String reason) {
                Log.i("TAG", "load library fail:" + reason);
            }
        });

    }

    /**
     * Converts bytes to megabytes as a float, for example 3145728 bytes gives "3.0MB"; a missing
     * file gives "0 MB".
     */
    private String getFileSize(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return "0 MB";
        }
        return ((float) file.length() / 1024 / 1024) + "MB";
    }

    /**
     * 处理进度
     *
     * @param log log日志
     * @return 进度值
     */
    private double getProgress(String log) {

        // Works out encoding progress from a log line. The first "00:MM:SS" match is turned into
        // seconds, for example "00:01:30" gives 90, and with videoLength 180 the result is 90 /
        // 180 * 1000 = 500. While videoLength is 0, a count of 0 returns 1000, any other count
        // falls through to 10000, and a line with no match also returns 10000.
        if (log.contains("too large")) {
            Log.i("TAG", "too large");
            return getProgressNum;
        }
        // The hours field is fixed to "00", so positions of one hour or more never match.
        String regexDuration = "00:\\d{2}:\\d{2}";
        Pattern pattern = Pattern.compile(regexDuration);
        Matcher m = pattern.matcher(log);

        if (m.find()) {
            String text = m.group(0);//当前处理到的时间

            String[] str = text.split(":");
            double count = 60.0 * Double.valueOf(str[1]) + Double.valueOf(str[2]);
            if (0.0 != videoLength) {

                getProgressNum = count / videoLength * 1000;
                return count / videoLength * 1000;
            } else {
                if (count == videoLength) {
                    return 1000;
                }
            }
        }
        return 10000;
    }

}
