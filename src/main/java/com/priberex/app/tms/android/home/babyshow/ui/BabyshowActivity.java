/*
 * Lets the user pick or record one short video, give it a title of up to 20 characters and one
 * content type, then transcodes it with an ffmpeg-style command and uploads it as a multipart
 * form. Control runs from the video icon or the grid's add button to a popup, then to the picture
 * selector, whose result in onActivityResult sets filePath and the grid list. The publish button
 * checks the title and filePath, confirmToSubmit starts the multipart builder with tag parts and
 * asks for confirmation, startCompress and execCommand transcode into currentOutputVideoPath, and
 * on success loadImportData finishes that same builder and posts it. initFile and initVideo run in
 * initView and must come before any compression, because they set the output path and the
 * compressor.
 */
package com.priberex.app.tms.android.home.babyshow.ui;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.FilterBean;
import com.priberex.app.tms.android.home.babyshow.adapter.GridImageAdapter;
import com.priberex.app.tms.android.home.babyshow.model.BabyshowSaveBean;
import com.priberex.app.tms.android.home.babyshow.utils.CompressListener;
import com.priberex.app.tms.android.home.babyshow.utils.Compressor;
import com.priberex.app.tms.android.home.babyshow.utils.GetPathFromUri;
import com.priberex.app.tms.android.home.babyshow.utils.InitListener;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.CustomProgressDialog;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.view.TypeLabelGridLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fields carry one submission across several callbacks: filePath is set by a selection result,
 * title by the publish click, and builder by confirmToSubmit, and loadImportData reads all three
 * later.
 */
public class BabyshowActivity extends BaseActivity {
    private static final String TAG = "BabyshowActivity";


    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mRight)
    ImageView mRight;
    @BindView(R.id.titleText)
    EditText titleText;
    @BindView(R.id.numberText)
    TextView numberText;
    @BindView(R.id.babyshow_import)
    Button babyshowImport;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.videoIcon)
    ImageView videoIcon;
    @BindView(R.id.show_flag)
    LinearLayout showFlag;
    @BindView(R.id.lgl_label)
    TypeLabelGridLayout lglLabel;
    @BindView(R.id.title_flag)
    TextView titleFlag;
    @BindView(R.id.edit_linear)
    LinearLayout editLinear;



    private List<FilterBean> typeLabelLists;
    /**
     * Backs the grid adapter and the item click listener; onActivityResult replaces this reference
     * with the selector's result and hands the new list to the adapter.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> images = null;
    // 选择图片的最大张数
    private int maxImgCount = 1;
    private String filePath;
    private String title;
    private GridImageAdapter adapter;
    private MultipartBody.Builder builder;
    private AlertDialog.Builder buliderDialog;
    private Bitmap mBitMap;
    private String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();


    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * 去预览
     */
    public static final int REQUEST_CODE_PREVIEW = 101;


    public static void start(Context context) {
        context.startActivity(new Intent(context, BabyshowActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_babyshow;
    }

    @Override
    protected void initView() {

        // The add-cell callback opens the same upload or record popup as the video icon, and the
        // grid is capped at one item to match single selection.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(1);
        recyclerView.setAdapter(adapter);
        //预览视频
        adapter.setOnItemClickListener((position, v) -> {
            //视频
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                // MIME type is compared with the selector's integer type constants; video and
                // audio open the library's external player, and any other type is ignored.
                switch (media.getMimeType()) {
                    case PictureConfig.TYPE_VIDEO:
                        // 视频
                        PictureSelector.create(this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 音频
                        PictureSelector.create(this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        break;
                }
            }
        });
        titleName.setText("发布内容");
        titleText.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;  //监听前的文本
            private int editStart;    //光标开始位置
            private int editEnd;    //光标结束位置
            private final int charMaxNum = 20;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps the title within charMaxNum. At exactly 20 characters the counter turns red;
            // above 20 it removes the character just before the cursor and restores the cursor one
            // place back, so typing a 21st character at position 21 deletes index 20 and leaves 20
            // characters.
            @Override
            public void afterTextChanged(Editable s) {
                editStart = titleText.getSelectionStart();
                editEnd = titleText.getSelectionEnd();
                numberText.setText(String.valueOf(temp.length()) + "/" + charMaxNum);
                if (temp.length() == charMaxNum) {
                    numberText.setTextColor(Color.parseColor("#ff0000"));
                } else if (temp.length() > charMaxNum) {  //EditText实时监听输入的文字超出charMaxNum个字
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart - 1;
                    // setText fires this watcher again, and that second pass sees 20 characters
                    // and paints the counter red.
                    titleText.setText(s);
                    titleText.setSelection(tempSelection);
                } else {
                    numberText.setTextColor(Color.parseColor("#999999"));
                }
            }
        });

        //创建输出目录
        initFile();
        //视频压缩处理
        initVideo();
    }

    @Override
    protected void initData() {

        // Builds typeLabelLists, which setViewData passes to the label grid, so the two calls must
        // stay in this order.
        loadSelectData();
        setViewData();
    }


    @OnClick({R.id.back, R.id.babyshow_import, R.id.videoIcon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.videoIcon:
                popShow();
                break;
            case R.id.babyshow_import:
                // The trimmed title is kept in a field because loadImportData adds it to the form
                // only after compression finishes.
                title = titleText.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.show("请填写标题哦～");
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                } else {
                    // filePath is set by a selection result and emptied by the "CLEAR" event, so
                    // an empty value means no video is chosen.
                    if (filePath != null && !TextUtils.isEmpty(filePath)) {

                        //提交作品到服务端
                        confirmToSubmit();
                    } else {
                        ToastUtils.show("请选择要提交的视频才可以发布哦");
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    }

                }
                break;
        }
    }


    //提交作品到服务端
    public void confirmToSubmit() {
        // A new builder is made on each attempt, and loadImportData appends to this same instance,
        // so upload can only follow this method.
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        List<String> currentList = lglLabel.getLabelData();
        if (currentList.size() > 0) {


            for (int i = 0; i < currentList.size(); i++) {

                String current = currentList.get(i);
                Log.d(TAG, "confirmToSubmit: " + current);
                // The first five characters of each label string are dropped before it is
                // compared, so a string shorter than five characters throws
                // StringIndexOutOfBoundsException. Only the four known labels add a tag part;
                // other text adds none.
                current = current.substring(5);
                if ("才艺".equals(current)) {
                    // Tag codes follow the order used in loadSelectData: 才艺 0, 学习 1, 搞笑 2, 日常 3.
                    builder.addFormDataPart("tag", "0");
                } else if ("学习".equals(current)) {
                    builder.addFormDataPart("tag", "1");
                } else if ("搞笑".equals(current)) {
                    builder.addFormDataPart("tag", "2");
                } else if ("日常".equals(current)) {
                    builder.addFormDataPart("tag", "3");
                }
            }
            buliderDialog = new AlertDialog.Builder(this);
            buliderDialog.setTitle("提示");
            buliderDialog.setMessage("确定发布宝宝作品？");
            buliderDialog.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The loading dialog stays up through compression and upload.
                            // cancelLoadingDialog is called only in the upload callbacks, and
                            // compression failure finishes the activity instead.
                            showLoadingDialog(false, "loading", false);
                            startCompress(filePath);

                        }
                    }).setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //取消编辑
                            dialog.dismiss();
                        }
                    });
            buliderDialog.create().show();

        } else {
            ToastUtils.show("请选择内容类型再试哦");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        }
    }

    public void loadImportData(final String phath) {
        // Appended after the tag parts already in the builder, so the form carries tags, then
        // userId, title and the file part named audioFiles.
        builder.addFormDataPart("userId", UserInfoUtil.getInstance().getUserId());
        builder.addFormDataPart("title", title);
        File file = new File(phath);
        builder.addFormDataPart("audioFiles", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        MultipartBody requestBody = builder.build();
        // The request runs on the io scheduler and its results arrive on the main thread, so the
        // callbacks can touch views and dialogs directly.
        NetWorkUtils.getInstance().getInterfaceService().babyshowSave(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<BabyshowSaveBean>() {
                    @Override
                    public void onNext(BabyshowSaveBean data) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("object", data);
                        SucessActivity.start(BabyshowActivity.this, bundle);
                        cancelLoadingDialog();
                        // Broadcasts a plain string event so screens subscribed through EventBus
                        // can refresh their lists.
                        EventBus.getDefault().post("HOMEBABYUPDATELIST");
                        finish();
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cancelLoadingDialog();
                        ToastUtils.show(e.getMessage());
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    }
                });
    }



    /**
     * 改变背景画面的透明度
     */
    private void lightoff() {
        // Dims the whole window to 30% opacity while the popup is open; lighton restores full
        // opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    //标签布局数据处理
    public void loadSelectData() {
        // One filter group titled 内容类型 with an empty default mode and four choices, and their
        // order matches the tag codes in confirmToSubmit.
        typeLabelLists = new ArrayList<>();
        List<FilterBean.TableMode> typeLabelList = new ArrayList<>();

        typeLabelList.add(new FilterBean.TableMode("才艺"));
        typeLabelList.add(new FilterBean.TableMode("学习"));
        typeLabelList.add(new FilterBean.TableMode("搞笑"));
        typeLabelList.add(new FilterBean.TableMode("日常"));

        FilterBean typeLabel = new FilterBean("内容类型", new FilterBean.TableMode(""), typeLabelList);
        typeLabelLists.add(typeLabel);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setViewData() {
        // Multi-select is off, so at most one content type is chosen, and four columns fit the
        // four labels in one row.
        lglLabel.setMulEnable(false);
        lglLabel.setColumnCount(4);
        lglLabel.setLabelBg(R.drawable.flow_popup);
        lglLabel.setGridData(typeLabelLists);

    }


    /**
     * Camera capture is limited to 30 seconds, while picking allows up to 31.
     */
    private void video() {
        PictureSelector.create(BabyshowActivity.this)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)// 最大选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewVideo(false)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .setOutputCameraPath("/CustomPath")
                .enableCrop(false)// 是否裁剪
                .glideOverride(160, 160)// 设置图片加载大小
                .videoQuality(1)// 视频录制质量 0 or 1
                .recordVideoSecond(30) // 最大录制时长
                .videoMaxSecond(31)// 视频选择最大时长
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }


    private void selectVideo() {
        // Gallery-only picking, with the camera button hidden, selectable videos limited to
        // between 1 and 31 seconds, and single selection.
        PictureSelector.create(BabyshowActivity.this)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewVideo(false)// 是否可预览视频
                .isCamera(false)// 是否显示拍照按钮
                .setOutputCameraPath("/CustomPath")
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(false)//同步false或异步true 压缩
                .videoQuality(1)// 视频录制质量 0 or 1
                .videoMaxSecond(31)// 视频选择最大时长
                .videoMinSecond(1)// 视频选择最小时长
                .recordVideoSecond(30)//视频录制秒数
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }

    //获取路径
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ContentResolver resolver = getContentResolver();

        if (resultCode == RESULT_OK && data != null) {
            // Reads the picked video's row from the content resolver, takes its file path from the
            // DATA column and shows a micro thumbnail. A duration over 30000 ms shows a toast.
            if (requestCode == 3) {
                Uri uri = data.getData();
                Cursor cursor = resolver.query(uri, null, null, null, null);
                if (cursor != null) {

                    if (cursor.moveToFirst()) {
                        int _id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                        filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                        String imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(resolver, cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)), MediaStore.Video.Thumbnails.MICRO_KIND, null);
                        bitmap = ThumbnailUtils.createVideoThumbnail(imagePath, MediaStore.Video.Thumbnails.MICRO_KIND);
                        //显示缩略图
                        videoIcon.setImageBitmap(bitmap);

                        if (duration > 1000 * 30) {
                            Toast.makeText(getApplicationContext(), "视频时长已超过1分钟，请重新选择", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    cursor.close();
                }
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 视频选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);

                for (LocalMedia media : selectList) {
                    Log.i("BabyshowActivity", "压缩---->" + media.getCompressPath());
                    Log.i("BabyshowActivity", "原图---->" + media.getPath());
                    Log.i("BabyshowActivity", "裁剪---->" + media.getCutPath());
                    filePath = media.getPath();


                }
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();

            }
        }

    }

    /**
     * 上传/拍摄
     */
    public void popShow() {
        // 加载popupWindow的布局文件
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_babyshow_import, null);
        // Full width and wrap-content height, anchored to the bottom of the window;
        // setOutsideTouchable lets a touch outside dismiss it.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);

        popupWindow.showAtLocation((View) findViewById(R.id.videoIcon), Gravity.BOTTOM, 0, 0);
        lightoff();//引用背景透明度
        // 设置pop关闭监听，用于改变背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
        // 设置按钮的点击事件
        View rl_change = contentView.findViewById(R.id.cream);
        View rl_base = contentView.findViewById(R.id.picture);
        // The cream view records a new video through video(), and the picture view picks one from
        // the gallery through selectVideo().
        rl_change.setOnClickListener(view -> {
            //拍摄视频
            video();
            popupWindow.dismiss();
            lighton();
        });
        rl_base.setOnClickListener(view -> {
            //从相册选择视频
            selectVideo();
            popupWindow.dismiss();
            lighton();
        });
    }

    @Override
    public void onMessageEvent(String message) {
        super.onMessageEvent(message);
        switch (message) {
            case "CLEAR":
                // After "CLEAR" the publish click treats filePath as empty and asks for a video
                // again.
                filePath = "";
                break;

        }
    }


    private Double videoLength = 0.0;
    private Compressor mCompressor;
    private CustomProgressDialog mProcessingDialog;
    private String currentOutputVideoPath = "";
    private String videoPath;
    private String videoTime = "";
    private int videoWidth = 0;
    private int videoHeight = 0;
    private int videoGotation = 0;

    public static final String mPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + System.nanoTime() + ".mp4";
    public static final String LOCAL_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.example.qinius/";
    public static final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/apeng/";

    private void startCompress(String videoPath) {
        try {
            // An empty path shows a toast and closes the screen instead of running a command.
            if (TextUtils.isEmpty(videoPath)) {
                Toast.makeText(this, "请重新选择视频", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            // Deletes any output left from an earlier run at the same path before transcoding.
            File destFile = new File(currentOutputVideoPath);
            if (destFile.exists()) {
                destFile.delete();
            }

            Log.i(TAG, "startCompress=mVideoPath=" + videoPath);
            videoWidth = 0;
            videoHeight = 0;
            videoGotation = 0;
            // Width, height and rotation are reset first, and a missing metadata key throws on
            // parseInt and is caught, so the values already parsed stay and the rest stay 0.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                videoWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                videoHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                videoGotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            } catch (Exception e) {
                Log.i(TAG, "metadata=e=" + e.getMessage());
            }
            retriever.release();
            String cmd = "";
            // Output size follows orientation: rotation 90 or 270 gives 480x800 at 9:16; otherwise
            // a 1920x1080 source gives 800x480 at 16:9, and a taller one or one with unknown 0x0
            // size gives 480x800.
            if (videoGotation == 90 || videoGotation == 270) {
                Log.i(TAG, "videoGotation=90");
                cmd = "-y -i " + videoPath + " -strict -2 -vcodec libx264 -preset ultrafast " + "-crf 24 -acodec aac -ar 44100 -ac 2 -b:a 96k " + "-s 480x800 -aspect 9:16 " + currentOutputVideoPath;
            } else {
                Log.i(TAG, "videoGotation=0");
                if (videoWidth > videoHeight) {//横屏
                    cmd = "-y -i " + videoPath + " -strict -2 -vcodec libx264 -preset ultrafast " + "-crf 24 -acodec aac -ar 44100 -ac 2 -b:a 96k " + "-s 800x480 -aspect 16:9 " + currentOutputVideoPath;
                } else {//竖屏
                    cmd = "-y -i " + videoPath + " -strict -2 -vcodec libx264 -preset ultrafast " + "-crf 24 -acodec aac -ar 44100 -ac 2 -b:a 96k " + "-s 480x800 -aspect 9:16 " + currentOutputVideoPath;
                }
            }

            execCommand(cmd);
        } catch (Exception e) {
            Log.i(TAG, "startCompress=e=" + e.getMessage());
        }
    }

    //执行cmd命令
    private void execCommand(String cmd) {

        File destFile = new File(currentOutputVideoPath);
        if (destFile.exists()) {
            destFile.delete();
        }
        Log.i(TAG, "cmd= " + cmd);
        // The listener chains the rest of the flow: success uploads the transcoded file, and
        // failure shows a toast and finishes the screen. Progress lines are only logged.
        mCompressor.execCommand(cmd, new CompressListener() {
            @Override
            public void onExecSuccess(String message) {
                // Formats the input and output paths with their sizes for the log only.
                String text = getString(R.string.compress_result_input_output,
                        filePath, getFileSize(filePath),
                        currentOutputVideoPath, getFileSize(currentOutputVideoPath));
                Log.i(TAG, "success " + text);
                Log.d(TAG, "onExecSuccess: " + text);
                loadImportData(currentOutputVideoPath);
            }

            @Override
            public void onExecFail(String reason) {
                Log.i(TAG, "fail " + reason);
                ToastUtils.show("压缩失败");
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                finish();
            }

            @Override
            public void onExecProgress(String message) {
                try {
                    Log.i(TAG, "progress " + message);
                    double progress = getProgress(message);
                    if (progress == 10000) {
                        Log.i(TAG, "10000");

                    }
                } catch (Exception e) {
                    Log.i(TAG, "e=" + e.getMessage());
                }
            }
        });
    }

    private void initFile() {
        makeRootDirectory(PATH);

        // The output file name comes from GetPathFromUri.getVideoFileName() inside PATH, and the
        // name is fixed once per activity instance.
        currentOutputVideoPath = PATH + GetPathFromUri.getVideoFileName();
    }

    /**
     * 在手机上创建文件夹
     */
    public void makeRootDirectory(String filePath) {
        Log.i(TAG, "makeRootDirectory=");
        File file;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                // mkdir creates only the last folder level, so the parent storage directory must
                // already exist; exceptions are swallowed.
                boolean isTrue = file.mkdir();
                Log.i(TAG, "istrue=" + isTrue);
            }
        } catch (Exception e) {

        }
    }

    private void initVideo() {
        mCompressor = new Compressor(this);
        //load library
        mCompressor.loadBinary(new InitListener() {
            @Override
            public void onLoadSuccess() {
                Log.v(TAG, "load library succeed");
            }

            @Override
            public void onLoadFail(String reason) {
                Log.i(TAG, "load library fail:" + reason);
            }
        });
    }

    //文件大小
    private String getFileSize(String path) {
        // Converts bytes to megabytes as a float, so 5242880 bytes gives "5.0MB"; a missing file
        // gives "0 MB".
        File file = new File(path);
        if (!file.exists()) {
            return "0 MB";
        }
        return file.length() / 1024f / 1024f + "MB";
    }

    /**
     * Last progress value computed, returned again when a line contains "too large".
     */
    private double getProgressNum;

    //执行过程
    private double getProgress(String line) {
        // Takes the first 00:MM:SS in an output line, for example 00:00:12 giving 0 × 60 + 12 = 12
        // seconds. With a nonzero videoLength of 24 this returns 12 / 24 × 1000 = 500 and stores
        // it. With videoLength 0, a time of zero returns 1000. A line with no match, or a nonzero
        // time while videoLength is 0, returns 10000.
        if (line.contains("too large")) {
            Log.i(TAG, "too large");
            return getProgressNum;
        }
        //合成进度大概计算方法
        double progress = 0;
        String regexDuration = "00:\\d{2}:\\d{2}";
        Pattern pattern = Pattern.compile(regexDuration);
        Matcher m = pattern.matcher(line);
        if (m.find()) {
            String data[] = m.group(0).split(":");
            double nowProgress = Double.parseDouble(data[1]) * 60 + Double.parseDouble(data[2]);
            if (0D != videoLength) {
                progress = (nowProgress / videoLength) * 1000;
                getProgressNum = progress;
                return progress;
            } else {
                if (nowProgress == videoLength) {
                    progress = 1000 * 1;
                    return progress;
                }
            }
        }
        return 10000;
    }

    /**
     * Bound to the grid's add cell in initView, so tapping it opens the same popup as the video
     * icon.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            popShow();
        }
    };

}
