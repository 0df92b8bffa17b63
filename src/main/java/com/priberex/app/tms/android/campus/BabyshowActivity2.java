/*
 * Lets a user pick or record one short video, give it a title of at most 20 characters and a
 * content category, then compresses the video and uploads it as a multipart form. A bottom popup
 * offers two ways to choose the video: the picture selector with the camera, or the gallery alone.
 * The result arrives in onActivityResult, which sets filePath and refreshes the one-item grid.
 * Pressing import checks the title and filePath; confirmToSubmit then starts a new form builder
 * holding the tag parts and asks for confirmation. On confirm, startCompress reads the video's
 * size and rotation and runs a transcoding command through mCompressor, and on success
 * loadImportData adds the user, title and compressed file to that same builder and posts it. The
 * builder, filePath and currentOutputVideoPath are shared between these steps, so the steps must
 * run in that order.
 */
package com.priberex.app.tms.android.campus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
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
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.classroomsdk.utils.KeyBoardUtil;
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
import com.priberex.app.tms.android.home.babyshow.ui.SucessActivity;
import com.priberex.app.tms.android.home.babyshow.utils.CompressListener;
import com.priberex.app.tms.android.home.babyshow.utils.Compressor;
import com.priberex.app.tms.android.home.babyshow.utils.GetPathFromUri;
import com.priberex.app.tms.android.home.babyshow.utils.InitListener;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.CustomProgressDialog;
import com.priberex.app.tms.android.utils.HideNavBarUtil;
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
 * Layout and start-up come from BaseActivity through getContentView, initView and initData;
 * showLoadingDialog, cancelLoadingDialog and onMessageEvent are not defined here, so they are
 * inherited.
 */
public class BabyshowActivity2 extends BaseActivity {
    /**
     * 请求视访问库标识
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * 视频预览标识
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    private static final String TAG = "BabyshowActivity";
    @BindView(R.id.videoIcon)
    ImageView videoIcon;
    @BindView(R.id.titleText)
    EditText titleText;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.numberText)
    TextView numberText;
    @BindView(R.id.lgl_label)
    TypeLabelGridLayout lglLabel;
    @BindView(R.id.babyshow_import)
    Button babyshowImport;
    @BindView(R.id.show_flag)
    LinearLayout showFlag;
    @BindView(R.id.title_flag)
    TextView titleFlag;
    @BindView(R.id.edit_linear)
    LinearLayout editLinear;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private GridImageAdapter adapter;
    /**
     * Backs the grid. The picker result replaces this list rather than adding to it, so the
     * adapter has to be handed the new list each time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<FilterBean> typeLabelLists;
    /**
     * filePath is the source video the user chose. It blocks submission while empty and is the
     * input to compression. title is read from the edit box only when import is pressed.
     */
    private String title, filePath, videoPath;
    /**
     * Created in confirmToSubmit with the tag parts and finished in loadImportData, so the upload
     * may only run after a confirmation has built it.
     */
    private MultipartBody.Builder builder;
    private AlertDialog.Builder buliderDialog;
    private List<LocalMedia> images = null;
    private int maxImgCount = 1;//只限添加一个，In most cases
    private String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * 转码
     */
    public static final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/apeng/";
    /**
     * Where the transcoded video is written. initFile sets it once and every run reuses it, which
     * is why the file is deleted before each compression.
     */
    private String currentOutputVideoPath = "";
    /**
     * 转码进度
     */
    private double getProgressNum;
    private String videoTime = "";
    private int videoWidth = 0;
    private int videoHeight = 0;
    private int videoGotation = 0;
    /**
     * Divisor in getProgress. While it is 0.0, getProgress returns 10000 for any time stamp it
     * parses.
     */
    private Double videoLength = 0.0;

    /**
     * 视频压缩，开始执行转码
     */
    private Compressor mCompressor;
    private Bitmap mBitMap;
    public static final String LOCAL_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/Android/data/com.example.qinius/";
    /**
     * Static, so the nanoTime in this name is read once, when the class is initialised, and every
     * instance shares the same value.
     */
    public static final String mPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + System.nanoTime() + ".mp4";
    /**
     * 转码弹层
     */
    private CustomProgressDialog mProcessingDialog;

    /**
     * Opens this screen with no extras; everything it needs is chosen by the user on the screen.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, BabyshowActivity2.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        // The add-tile listener and setSelectMax(1) keep the grid to a single video. Tapping the
        // add tile opens the same popup as the video icon.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(1);
        recyclerView.setAdapter(adapter);
        // Tapping a selected item opens an external player chosen by its mime type, video or
        // audio; any other type does nothing.
        adapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int pictureType = media.getMimeType();
                switch (pictureType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(BabyshowActivity2.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(BabyshowActivity2.this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        break;
                }
            }
        });
        titleText.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = titleText.getSelectionStart();
                editEnd = titleText.getSelectionEnd();
                numberText.setText(temp.length() + "/20");
                // Exactly 20 turns the counter red. Going over removes the character just before
                // the cursor and puts the cursor where that character was. A change that leaves the
                // cursor at 0 would make the delete start at -1.
                if (temp.length() == 20) {
                    numberText.setTextColor(Color.parseColor("#ff0000"));
                } else if (temp.length() > 20) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart - 1;
                    // Setting the text again runs this watcher once more with the shortened text,
                    // and the selection is then put back one place left. For example, typing a
                    // 21st character with the cursor at 21 deletes range 20 to 21 and puts the
                    // cursor at 20.
                    titleText.setText(s);
                    titleText.setSelection(tempSelection);
                } else {
                    numberText.setTextColor(Color.parseColor("#999999"));
                }
            }
        });
        // The keyboard counts as closed when the bottom of the visible frame reaches the full root
        // height. At that point the navigation bar is hidden again.
        titleText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int heightDiffrence = screenHeight - r.bottom;
                //软键盘已收起
                if (heightDiffrence == 0) {
                    HideNavBarUtil.hideWhenSystemUiVisible(BabyshowActivity2.this.getWindow().getDecorView());
                }
            }
        });
        titleText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int heightDiffrence = screenHeight - r.bottom;
                //软键盘已收起
                if (heightDiffrence == 0) {
                    HideNavBarUtil.hideWhenSystemUiVisible(BabyshowActivity2.this.getWindow().getDecorView());
                }
            }
        });
        //转码功能处理
        initFile();
        // initFile has to run before any compression because it fixes currentOutputVideoPath.
        // initVideo loads the compressor binary up front, and its result is only logged.
        initVideo();
    }

    @Override
    protected void initData() {
        // loadSelectData must come first, because setViewData hands typeLabelLists to the label
        // grid.
        loadSelectData();
        setViewData();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_babyshow2;
    }

    @OnClick({R.id.videoIcon, R.id.babyshow_import, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.videoIcon:
                popShow();
                break;
            case R.id.babyshow_import:
                // The title is trimmed, so a title made only of spaces counts as empty and is
                // rejected.
                title = titleText.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.show("请填写标题哦～");
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    return;
                }
                // filePath stays null until a video is picked, and a CLEAR message empties it, so
                // either case stops submission here.
                if (filePath == null || TextUtils.isEmpty(filePath)) {
                    ToastUtils.show("请选择要提交的视频才可以发布哦");
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    return;
                }
                confirmToSubmit();
                break;
        }
    }


    /**
     * 提交到服务器
     */
    public void confirmToSubmit() {
        // A new builder for each attempt, so form parts from a failed or cancelled attempt are not
        // carried into the next one.
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        List<String> types = lglLabel.getLabelData();
        int tagSize = types.size();
        if (tagSize <= 0) {
            ToastUtils.show("请选择内容类型再试哦");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }
        for (int i = 0; i < types.size(); i++) {
            String typeLabel = types.get(i);
            Log.d(TAG, "confirmToSubmit: " + typeLabel);
            // The first five characters of each entry are dropped before matching against the four
            // category names, which map to tag values 0 to 3. An entry that matches none adds no
            // tag, and an entry shorter than five characters makes substring throw.
            String label = typeLabel.substring(5);
            if ("才艺".equals(label)) {
                builder.addFormDataPart("tag", "0");
            } else if ("学习".equals(label)) {
                builder.addFormDataPart("tag", "1");
            } else if ("搞笑".equals(label)) {
                builder.addFormDataPart("tag", "2");
            } else if ("日常".equals(label)) {
                builder.addFormDataPart("tag", "3");
            }
        }
        buliderDialog = new AlertDialog.Builder(this);
        buliderDialog.setTitle("提示");
        buliderDialog.setMessage("确定发布宝宝作品？");
        buliderDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The loading dialog stays up while the video is compressed and uploaded. It is
                // dismissed in the upload callbacks.
                showLoadingDialog(false, "loading", false);
                //压缩
                startCompress(filePath);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        buliderDialog.create().show();
    }

    /**
     * 上传视频及表单数据
     *
     * @param filePath
     */
    public void loadImportData(String filePath) {
        // The form sent is: one "tag" part for each matched label, then userId, title and the
        // compressed file.
        builder.addFormDataPart("userId", UserInfoUtil.getInstance().getUserId());
        builder.addFormDataPart("title", title);
        File file = new File(filePath);
        // The file is sent under the part name "audioFiles" with a generic binary media type,
        // using the file's own name.
        builder.addFormDataPart("audioFiles", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        MultipartBody requestBody = builder.build();
        // The request runs on the IO scheduler and its callbacks are delivered on the main thread,
        // so they may update views.
        NetWorkUtils.getInstance().getInterfaceService().babyshowSave2(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<BabyshowSaveBean>() {
                    @Override
                    public void onNext(BabyshowSaveBean babyshowSaveBean) {
                        Log.d("okhttp", "111111111111111111111111111111111");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("object", babyshowSaveBean);
                        SucessActivity.start(BabyshowActivity2.this, bundle);
                        ToastUtils.show("发布成功");
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                        cancelLoadingDialog();
                        EventBus.getDefault().post("HOMEBABYUPDATELIST");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the loading dialog is dismissed and the error message is
                        // shown. The screen stays open, so the user can submit again, and that
                        // attempt builds a new form.
                        super.onError(e);
                        cancelLoadingDialog();
                        Log.d("okhttp", "22222222222222222222222222222222222");
                        ToastUtils.show(e.getMessage());
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    }
                });
    }

    //弹层显示时背景变暗
    private void lightoff() {
        // Dims the whole window to 30% alpha while the popup is shown; lighton sets it back to
        // fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    /**
     * 加载数据
     */
    public void loadSelectData() {
        // Builds one filter group holding the four category options. These names must match the
        // strings compared in confirmToSubmit, or no tag is sent for that option.
        typeLabelLists = new ArrayList<>();
        List<FilterBean.TableMode> typeModes = new ArrayList<>();
        typeModes.add(new FilterBean.TableMode("才艺"));
        typeModes.add(new FilterBean.TableMode("学习"));
        typeModes.add(new FilterBean.TableMode("搞笑"));
        typeModes.add(new FilterBean.TableMode("日常"));
        typeLabelLists.add(new FilterBean("内容类型", new FilterBean.TableMode(""), typeModes));
    }

    /**
     * 设置标签数据
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setViewData() {
        // Turns off multi-select and lays the four options out in four columns, one row.
        lglLabel.setMulEnable(false);
        lglLabel.setColumnCount(4);//设置列数,显示4列
        lglLabel.setLabelBg(R.drawable.flow_popup2);//自定义标签选中的背景色
        lglLabel.setLabelColor(R.color.color_popup2);//自定义标签选中的字体颜色
        lglLabel.setGridData(typeLabelLists);
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            popShow();
        }
    };

    /**
     * 视频选择
     */
    private void video() {
        // Camera-enabled choice: a single video, recorded for at most 30 seconds, with gallery
        // videos capped at 31 seconds. The result comes back with CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewVideo(false)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .videoQuality(1)// 视频录制质量 0 low 1 high
                .recordVideoSecond(30)//视频秒数录制
                .videoMaxSecond(31)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 图片或视频选择
     */
    private void selectVideo() {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式设置
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewVideo(false)// 是否可预览视频
                .isCamera(false)// 是否显示拍照按钮
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(false)//同步true或异步false 压缩
                .videoQuality(1)// 视频录制质量 0 low 1 high
                .videoMaxSecond(31)
                .videoMinSecond(1)
                .recordVideoSecond(30)//视频秒数录制
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two request codes are handled: 3 for a result from the system gallery and CHOOSE_REQUEST
        // for the picture selector. Cancelled results and other codes change nothing.
        super.onActivityResult(requestCode, resultCode, data);
        //系统相册
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 3) {
            // The MediaStore row for the returned URI supplies filePath from its DATA column and a
            // micro thumbnail that is shown in videoIcon.
            Uri selectedVideo = data.getData();
            ContentResolver cr = this.getContentResolver();
            Cursor cursor = cr.query(selectedVideo, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int videoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                    filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    String data1 = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    Bitmap thumbnail = MediaStore.Video.Thumbnails.getThumbnail(cr, cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)), MediaStore.Video.Thumbnails.MICRO_KIND, null);
                    Bitmap frameAtTime = ThumbnailUtils.createVideoThumbnail(data1, MediaStore.Video.Thumbnails.MICRO_KIND);
                    videoIcon.setImageBitmap(frameAtTime);
                    // Duration is in milliseconds, so this fires for anything over 30 seconds.
                    // Only a toast is shown; filePath and the thumbnail stay set.
                    if (duration > 30000) {
                        Toast.makeText(getApplicationContext(), "视频时长已超过1分钟，请重新选择", Toast.LENGTH_SHORT).show();
                    }
                }
                // Closed only when the query returned a cursor; a null cursor leaves filePath
                // unchanged.
                cursor.close();
            }
        } else if (resultCode == Activity.RESULT_OK && data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            // LocalMedia 里面返回的path
            // media.getPath(); 为原图path
            // media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
            // media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
            for (LocalMedia media : selectList) {
                Log.i("BabyshowActivity", "压缩---->" + media.getCompressPath());
                Log.i("BabyshowActivity", "原图---->" + media.getPath());
                Log.i("BabyshowActivity", "裁剪---->" + media.getCutPath());
                // filePath takes the original path of the last item. With single selection there
                // is one item, and an empty result leaves filePath as it was.
                filePath = media.getPath();
            }
            // selectList was reassigned above, so the adapter has to be given the new list before
            // the grid is refreshed.
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    public void popShow() {
        //关闭键盘
        KeyBoardUtil.hideInputMethod(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_babyshow_import, null);
        //创建并显示popWindow
        PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lets a touch outside the popup close it, which also restores the window brightness
        // through the dismiss listener.
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.showAtLocation((View) findViewById(R.id.videoIcon), Gravity.BOTTOM, 0, 0);
        lightoff();
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
        //处理popWindow 显示内容
        handleLogic(contentView, mPopWindow);
    }

    /**
     * 处理弹出显示内容、点击事件等逻辑
     */
    private void handleLogic(View contentView, PopupWindow popWindow) {
        // Both buttons close the popup and restore brightness. cream opens the camera-enabled
        // picker in video(); picture opens selectVideo, which is gallery-only, allows 1 to 31
        // seconds and has compression turned on.
        View cream = contentView.findViewById(R.id.cream);
        View picture = contentView.findViewById(R.id.picture);
        cream.setOnClickListener(v -> {
            video();
            popWindow.dismiss();
            lighton();
        });
        picture.setOnClickListener(v -> {
            selectVideo();
            popWindow.dismiss();
            lighton();
        });
    }

    @Override
    public void onMessageEvent(String msg) {
        super.onMessageEvent(msg);
        switch (msg) {
            case "CLEAR":
                filePath = "";
                break;
        }
    }

    /**
     * 执行压缩
     */
    private void startCompress(String path) {
        try {
            // An empty path shows a toast and closes the screen instead of compressing.
            if (TextUtils.isEmpty(path)) {
                Log.d("okhttp", "请重新选择视频请重新选择视频请重新选择视频");
                Toast.makeText(BabyshowActivity2.this, "请重新选择视频", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // Removes the output left by an earlier run, since every run writes to the same
                // path.
                File file = new File(currentOutputVideoPath);
                if (file.exists()) {
                    file.delete();
                }
                Log.i("BabyshowActivity", "startCompress=mVideoPath=" + path);
                // Reset before reading, so any metadata that cannot be read counts as 0. With
                // width and height both 0, the portrait branch is taken.
                videoWidth = 0;
                videoHeight = 0;
                videoGotation = 0;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    videoWidth = readVideoMeta(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    videoHeight = readVideoMeta(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    videoGotation = readVideoMeta(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                } catch (RuntimeException e) {
                    Log.i("BabyshowActivity", "metadata e=" + e.getMessage());
                } finally {
                    retriever.release();
                }
                String cmd;
                // A 90 or 270 degree rotation means the stored frame is sideways, so the output is
                // portrait 480x800 whatever the stored width and height are.
                if (videoGotation == 90 || videoGotation == 270) {
                    Log.i("BabyshowActivity", "videoGotation=90");
                    cmd = "-y -i " + path + " -strict -2 -vcodec libx264 -preset ultrafast " + "-crf 24 -acodec aac -ar 44100 -ac 2 -b:a 96k -s 480x800 -aspect 9:16 " + currentOutputVideoPath;
                } else {
                    Log.i("BabyshowActivity", "videoGotation=0");
                    // An unrotated landscape source such as 1920x1080 gives 800x480 at 16:9;
                    // square or taller sources give 480x800 at 9:16. Every command encodes H.264
                    // at CRF 24 with AAC stereo audio at 44100 Hz and 96k.
                    if (videoWidth > videoHeight) {
                        cmd = "-y -i " + path + " -strict -2 -vcodec libx264 -preset ultrafast " + "-crf 24 -acodec aac -ar 44100 -ac 2 -b:a 96k -s 800x480 -aspect 16:9 " + currentOutputVideoPath;
                    } else {
                        cmd = "-y -i " + path + " -strict -2 -vcodec libx264 -preset ultrafast " + "-crf 24 -acodec aac -ar 44100 -ac 2 -b:a 96k -s 480x800 -aspect 9:16 " + currentOutputVideoPath;
                    }
                }
                execCommand(cmd);
            }
        } catch (Exception e) {
            // Any exception from reading metadata or building the command is only logged, and
            // compression and upload do not start.
            Log.i("BabyshowActivity", "startCompress=e=" + e.getMessage());
        }
    }

    /**
     * 执行cmd
     *
     * @param cmd
     */
    private void execCommand(String cmd) {
        // Deletes the output a second time, right before the command runs, so the output file is
        // absent when the command starts.
        File file = new File(currentOutputVideoPath);
        if (file.exists()) {
            file.delete();
        }
        Log.i("BabyshowActivity", "cmd= " + cmd);
        mCompressor.execCommand(cmd, new CompressListener() {
            @Override
            public void onExecSuccess(String message) {
                // Logs the sizes of the source and the compressed file through the
                // compress_result_input_output string resource.
                String text = getString(
                        R.string.compress_result_input_output,
                        filePath, getFileSize(filePath),
                        currentOutputVideoPath, getFileSize(currentOutputVideoPath));
                Log.i("BabyshowActivity", "success " + text);
                Log.d(TAG, "onExecSuccess: " + text);
                // Uploads the compressed output, not the original file the user chose.
                loadImportData(currentOutputVideoPath);
            }

            @Override
            public void onExecFail(String message) {
                // On failure a toast is shown and the screen closes, so the title and selection
                // are lost.
                Log.i("BabyshowActivity", "fail " + message);
                ToastUtils.show("压缩失败");
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                Log.d("okhttp", "压缩失败压缩失败压缩失败压缩失败压缩失败压缩失败");
                finish();
            }

            @Override
            public void onExecProgress(String message) {
                // Progress is only computed and logged. Parse errors are caught so that a
                // malformed message does not break the callback.
                try {
                    Log.i("BabyshowActivity", "progress " + message);
                    double progress = getProgress(message);
                    if (progress == 10000) {
                        Log.i("BabyshowActivity", "10000");
                    }
                } catch (Exception e) {
                    Log.i("BabyshowActivity", "e=" + e.getMessage());
                }
            }
        });
    }

    /**
     * Returns 0 when a key is missing or its value is not an integer; for example, a missing
     * rotation key gives 0.
     */
    private int readVideoMeta(MediaMetadataRetriever retriever, int key) {
        String value = retriever.extractMetadata(key);
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The output name comes from GetPathFromUri.getVideoFileName() and is fixed for the life of
     * the activity.
     */
    private void initFile() {
        //创建保存路径的文件夹
        makeRootDirectory(PATH);
        //定义转换视频文件地址
        currentOutputVideoPath = PATH + GetPathFromUri.getVideoFileName();
    }

    /**
     * 创建文件
     */
    public void makeRootDirectory(String filePath) {
        // Any exception is swallowed, and an mkdir that returns false is only logged. Compression
        // then writes to a directory that may not exist.
        Log.i("BabyshowActivity", "makeRootDirectory=");
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                // mkdir creates only the last directory in the path; it fails if the parent does
                // not exist.
                boolean istrue = file.mkdir();
                Log.i("BabyshowActivity", "istrue=" + istrue);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 初始化 so库
     */
    private void initVideo() {
        // Both outcomes of loading the binary are only logged; nothing here checks the result
        // before execCommand is used.
        mCompressor = new Compressor(this);
        mCompressor.loadBinary(new InitListener() {
            @Override
            public void onLoadSuccess() {
                Log.v("BabyshowActivity", "load library succeed");
            }

            @Override
            public void onLoadFail(String reason) {
                Log.i("BabyshowActivity", "load library fail:" + reason);
            }
        });
    }


    /**
     * 得到文件大小
     * filePath:要得到的文件的路径
     */
    private String getFileSize(String filePath) {
        // Converts bytes to megabytes as a float; for example, 5,242,880 bytes gives "5.0MB". A
        // missing file gives "0 MB".
        File file = new File(filePath);
        if (!file.exists()) {
            return "0 MB";
        }
        float size = file.length() / 1024f / 1024f;
        return size + "MB";
    }

    /**
     * 计算转码进度
     *
     * @param msg
     */
    private double getProgress(String msg) {
        // 10000 is both the starting value and the result when no time stamp is found, and
        // execCommand treats it as finished.
        double progress = 10000;
        Pattern pattern;
        // A "too large" message returns the last stored progress rather than parsing the message.
        if (msg.contains("too large")) {
            Log.i("BabyshowActivity", "too large");
            return getProgressNum;
        } else {
            // Matches the first time stamp under one hour in the message, as hours:minutes:seconds
            // with hours fixed at 00.
            pattern = Pattern.compile("00:\\d{2}:\\d{2}");
        }
        Matcher matcher = pattern.matcher(msg);
        if (matcher.find()) {
            String duration = matcher.group(0);
            String[] times = duration.split(":");
            double minutesInSeconds;
            // For example, "00:01:05" gives 60 here and 65 in tempProgress.
            minutesInSeconds = Double.parseDouble(times[1]) * 60;
            double second;
            second = Double.parseDouble(times[2]);
            double tempProgress;
            tempProgress = minutesInSeconds + second;
            // Elapsed seconds divided by videoLength, times 1000. For example, 65 seconds of a
            // 130-second video gives 500, which is kept in getProgressNum.
            if (0 != videoLength) {
                progress = tempProgress / videoLength * 1000;
                getProgressNum = progress;
                return progress;
            } else if (tempProgress == videoLength) {
                return 10000;
            }
        }
        return progress;
    }
}
