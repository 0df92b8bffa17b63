/*
 * Shows one finished homework assignment and its grading, fetched by homework id when the screen
 * starts. `loadWorkContent` fills `homeworkDetail` and `myWork` from the response and uses them to
 * reveal the title, requirement, courseware link, pictures, audio rows and teacher evaluation, and
 * it builds the share page from the `RowsBean` passed in the launch intent. Click handling depends
 * on that data: the courseware, video and audio handlers read the fields or view tags set in the
 * response handler. One shared `MediaPlayer` plays the URL stored in the tapped audio row, and the
 * three row animations are stopped and started together.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.adapter.ImagePickerAdapter;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.NoFinshHomeworkListBean;
import com.priberex.app.tms.android.entity.ReadBean;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.homework.entity.WriteWorkBean;
import com.priberex.app.tms.android.utils.DialogUtil;
import com.priberex.app.tms.android.view.CustomStarBar;
import com.priberex.app.tms.android.web.WebViewActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 作业详情
 */
public class HomeworkEvaluateActivity extends BaseActivity implements DialogUtil.ShareDialogCallBack {
    /**
     * When the launch extra `from` equals this value, the teacher-evaluation block is hidden and
     * its fields are not filled from the response.
     */
    public static final String HIDE_TEACHER = "hideTeacher";

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.tv_worktitle)
    TextView tv_worktitle;
    @BindView(R.id.look_homework_video)
    ImageView look_homework_video;
    @BindView(R.id.iv_right)
    ImageView mRight;
    @BindView(R.id.ll_homework_video)
    LinearLayout ll_homework_video;

    @BindView(R.id.rl_record)
    RelativeLayout rl_record;

    @BindView(R.id.tv_duration)
    TextView tv_duration;

    @BindView(R.id.image)
    ImageView image;

    /**
     * Frame animation of the student-recording row. It is taken lazily from the background of
     * `image` on the first tap, so it stays null until that row is played.
     */
    private AnimationDrawable drawable = null;

    @BindView(R.id.tv_require)
    TextView tv_require;
    @BindView(R.id.rv_workcontent)
    RecyclerView rv_workcontent;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.rl_record1)
    RelativeLayout rl_record1;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.tv_duration1)
    TextView tv_duration1;
    private AnimationDrawable drawable1 = null;
    @BindView(R.id.tv_data)
    TextView tvData;

    @BindView(R.id.tv_expansion)
    TextView tv_expansion;

    @BindView(R.id.rv_writework)
    RecyclerView rv_writework;
    @BindView(R.id.rl_record2)
    RelativeLayout rl_record2;
    @BindView(R.id.image2)
    ImageView image2;

    @BindView(R.id.tv_duration2)
    TextView tv_duration2;
    private AnimationDrawable drawable2 = null;
    @BindView(R.id.rl_teacher_evaluate)
    RelativeLayout rl_teacher_evaluate;

    /**
     * 老师评价
     */

    @BindView(R.id.star)
    CustomStarBar starBar;
    @BindView(R.id.tv_teacher_remark)
    TextView tv_teacher_remark;
    /**
     * Counts taps on the expand toggle. An odd count means expanded and an even count means
     * collapsed.
     */
    private int clickNum = 0;

    /**
     * Launch source read in `initData`. It is compared with `HIDE_TEACHER` both there and in the
     * response handler.
     */
    String mFrom = "";

    /**
     * Items built from the homework's picture URLs. Each response appends to this list, which
     * backs `adapter1`.
     */
    ArrayList<ImageItem> selImageList1 = new ArrayList<>(); //当前选择的所有图片
    private ArrayList<ImageItem> selImageList2 = new ArrayList<>(); //当前选择的所有图片
    /**
     * Items built from the student's uploaded picture URLs. This list backs `adapter3`.
     */
    ArrayList<ImageItem> selImageList3 = new ArrayList<>(); //当前选择的所有图片
    ImagePickerAdapter adapter1;
    private ImagePickerAdapter adapter2;
    ImagePickerAdapter adapter3;

    private ArrayList<ImageItem> images = null;
    public static final int REQUEST_CODE_PREVIEW = 101;

    /**
     * Capacity passed to the picture adapters: 6 for homework pictures and 6 + 3 = 9 for uploaded
     * pictures.
     */
    int maxImgCount = 6;               //允许选择图片最大数
    private float starNum = 0;

    /**
     * Both stay null until `loadWorkContent` delivers a response. The click handlers that read
     * them depend on that having happened.
     */
    WriteWorkBean.HomeworkDetail homeworkDetail;
    WriteWorkBean.MyWork myWork;

    /**
     * Share page built from the launch `RowsBean` in the response handler. Both share methods send
     * this object.
     */
    UMWeb web;
    @Override
    protected int getContentView() {
        return R.layout.activity_homework_evaluate;
    }

    /**
     * Packs the launch source, homework id and row bean into the intent. `initData` reads the row
     * bean back with `getSerializableExtra`, so it must travel as a `Serializable` extra.
     */
    public static void start(Context context, String from, int id ,NoFinshHomeworkListBean.RowsBean rowsBean) {
        Intent starter = new Intent(context, HomeworkEvaluateActivity.class);
        starter.putExtra("from",from);
        starter.putExtra("id",id);
        starter.putExtra("rowsbean",rowsBean);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        titleName.setText("作业详情");
        mRight.setVisibility(View.VISIBLE);

    }

    /**
     * Fixed size tells `RecyclerView` that item changes do not resize the list itself.
     */
    final void setMyAdapter(ImagePickerAdapter adapter, RecyclerView rv) {
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);
    }

    private int id;
    NoFinshHomeworkListBean.RowsBean rowsBean;
    @Override
    protected void initData() {

        // A missing `id` extra falls back to 0, and that value is still sent to the server as the
        // homework id.
        mFrom = getIntent().getStringExtra("from");
        id = getIntent().getIntExtra("id",0);
        rowsBean = (NoFinshHomeworkListBean.RowsBean) getIntent().getSerializableExtra("rowsbean");
        if(HIDE_TEACHER.equals(mFrom)){
            rl_teacher_evaluate.setVisibility(View.GONE);
        } else {
            rl_teacher_evaluate.setVisibility(View.VISIBLE);
        }
        // The request runs once per `initData`. Everything the screen shows beyond the title bar
        // arrives through its `onNext`.
        loadWorkContent(id);
    }

    @OnClick({R.id.back, R.id.tv_expansion, R.id.rl_record, R.id.rl_record1, R.id.rl_record2, R.id.tv_data, R.id.look_homework_video,R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_right:
                // Opens the share chooser with this activity as the callback, so a choice comes
                // back to `weixin` or `weixinCicle`.
                DialogUtil.showShareDialog(this,findViewById(R.id.rv_writework),0,this);
                break;
            case R.id.look_homework_video:

                SimplePlayer.start(this,myWork.getVideoFileUrl(),"");

                break;
            case R.id.rl_record:
                // The frame animation is fetched only once and then reused, so later taps restart
                // the same drawable object.
                if(drawable == null){
                    drawable = (AnimationDrawable) image.getBackground();
                }
                // Stops the other two rows' animations before starting this one, so only the
                // tapped row animates while one player plays.
                setAnimationDrawable(drawable, drawable2, drawable1);
                // The tag holds the audio URL that the response handler stored when it made this
                // row visible.
                initMP3(rl_record.getTag().toString(), rl_record, rl_record1, rl_record2, drawable);
                break;
            case R.id.rl_record1:
                if(drawable1 == null){
                    drawable1 = (AnimationDrawable) image1.getBackground();
                }
                setAnimationDrawable(drawable1, drawable, drawable2);
                initMP3( rl_record1.getTag().toString(), rl_record1, rl_record, rl_record2, drawable1);
                break;
            case R.id.rl_record2:
                if(drawable2 == null){
                    drawable2 = (AnimationDrawable) image2.getBackground();
                }
                setAnimationDrawable(drawable2, drawable, drawable1);
                initMP3(rl_record2.getTag().toString(), rl_record2, rl_record, rl_record1, drawable2);
                break;
            case R.id.tv_data:
                String resourceId = homeworkDetail.getResourceId();
                if(!TextUtils.isEmpty(resourceId)){
                    // The resource id arrives as a string and is parsed to an int for the request.
                    // A non-empty check guards only against blank values.
                    loadStudyData(Integer.parseInt(resourceId));
                }
                break;
                case R.id.tv_expansion:
                    clickNum++;
                    // On an even count the toggle collapses: it restores the full title, hides
                    // `ll_spread` and switches to the down arrow.
                    if (clickNum % 2 == 0) {
                        tv_expansion.setText("展开");
                        String worktitle = "作业标题：" + (homeworkDetail == null ? "" : homeworkDetail.getTitle() );
                        SpannableString spannableString = new SpannableString(worktitle);
                        StyleSpan span = new StyleSpan(Typeface.BOLD);
                        // Bold covers indexes 0 to 5, exactly the five characters of the `作业标题：`
                        // label, so only the label is bold.
                        spannableString.setSpan(span, 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        tv_worktitle.setText(spannableString);
                        ll_spread.setVisibility(View.GONE);

                        Drawable drawableRight = getResources().getDrawable( R.mipmap.arrow_down);
                        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                        tv_expansion.setCompoundDrawables(null, null, drawableRight, null);
                    } else {
                        tv_expansion.setText("收起");
                        ll_spread.setVisibility(View.VISIBLE);

                        String title = homeworkDetail == null ? "" : homeworkDetail.getTitle();
                        // When expanding, a title of 30 or more characters is cut to its first 30.
                        // For example, a 40-character title becomes a 35-character string, the
                        // 5-character label plus 30 title characters. Shorter titles keep whatever
                        // text is already shown.
                        if (title.length() >= 30) {

                            String title1 = "作业标题：" + title.substring(0, 30);
                            SpannableString spannableString = new SpannableString(title1);
                            StyleSpan span = new StyleSpan(Typeface.BOLD);
                            spannableString.setSpan(span, 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            tv_worktitle.setText(spannableString);
                        }

                        Drawable drawableRight = getResources().getDrawable( R.mipmap.arrow_up);
                        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                        tv_expansion.setCompoundDrawables(null, null, drawableRight, null);
                    }
                    break;
        }
    }

    /**
     * The first argument is started and the other two are stopped when present. Null is allowed
     * only for the two to stop, because the one to start must already have been fetched.
     */
    private void setAnimationDrawable(AnimationDrawable drawable, AnimationDrawable drawable1, AnimationDrawable drawable2) {
        if(drawable1 != null){
            drawable1.stop();
        }
        if(drawable2 != null){
            drawable2.stop();
        }
        drawable.start();
    }
    @BindView(R.id.ll_spread)
    LinearLayout ll_spread;
    /**
     * Fetches the courseware record off the main thread and opens it on the main thread. Format 1
     * goes to the video player, format 2 goes to the web view, and any other format does nothing.
     */
    private void loadStudyData(int resourceId) {
        Map<String, Integer> params = new ArrayMap<>();
        params.put("resourceId", resourceId);

        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getOnlineVourse2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ReadBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(ReadBean readBean) {
                        String courseUrl = readBean.getCourseUrl();
                        int courseFormat = readBean.getCourseFormat();
                        String title = readBean.getTitle();
                        if(1==courseFormat){
                            //视频播放器
                            SimplePlayer.start(HomeworkEvaluateActivity.this,courseUrl,title);

                        }else if(2 ==courseFormat){
                            //图书使用Webview
                            WebViewActivity.start(HomeworkEvaluateActivity.this,courseUrl);
                        }
                    }
                });
        // Adding the subscription to the activity's composite ties the request to that shared
        // container rather than leaving it unreferenced.
        mCompositeSubscription.add(subscription);

    }
    /**
     * Opens the library preview screen on the tapped picture with deletion hidden, passing every
     * picture of the given adapter so the user can swipe through them.
     */
    final void openLook(int position, ImagePickerAdapter adapter) {
        Intent intent = new Intent(HomeworkEvaluateActivity.this, ImagePreviewDelActivity.class);
        intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
        intent.putExtra("selected_image_position", position);
        intent.putExtra("extra_from_items", true);
        intent.putExtra("isShowDelete", false);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }

    /**
     * Shows the loading dialog, then requests the homework detail and the student's own work by
     * homework id. Completion and error both dismiss the dialog, and the error path still reaches
     * the base subscriber's handling.
     */
    private void loadWorkContent(int homeworkId) {
        showLoadingDialog();
        Map<String, Integer> params = new HashMap<>();
        params.put("homeworkId", homeworkId);

        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getMyHomeworkA2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<WriteWorkBean>() {
                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        cancelLoadingDialog();
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(WriteWorkBean writeWorkBean) {

                        // These two fields must be stored before any view is filled, because later
                        // taps on video, courseware and the expand toggle read them.
                        homeworkDetail = writeWorkBean.getHomeworkDetail();
                        myWork = writeWorkBean.getMyWork();

                        if(!TextUtils.isEmpty(myWork.getVideoFileUrl())){
                            ll_homework_video.setVisibility(View.VISIBLE);
                        }

                        // The share thumbnail is a network image scaled down by size. Title,
                        // description and target URL come from the row bean passed at launch, not
                        // from this response.
                        UMImage image = new UMImage(HomeworkEvaluateActivity.this,rowsBean.getSharePicture());//网络图片
                        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩

//分享网页
                        web = new UMWeb(rowsBean.getShareUrl());
                        web.setTitle(rowsBean.getShareTitle());//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(rowsBean.getShareContent());//描述

                        // Starts from the full title. The expand toggle later swaps between this
                        // form and the 30-character cut.
                        String worktitle = "作业标题：" + homeworkDetail.getTitle();

                        SpannableString spannableString = new SpannableString(worktitle);
                        StyleSpan span = new StyleSpan(Typeface.BOLD);
                        spannableString.setSpan(span, 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        tv_worktitle.setText(spannableString);

                        String require = "作业要求：" + homeworkDetail.getDescription();

                        SpannableString spannableString1 = new SpannableString(require);
                        StyleSpan span1 = new StyleSpan(Typeface.BOLD);
                        spannableString1.setSpan(span1, 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        tv_require.setText(spannableString1);

                        String resourceUrl = homeworkDetail.getResourceUrl();

                        if (!TextUtils.isEmpty(resourceUrl)) {
                            tvData.setVisibility(View.VISIBLE);
                            // The resource name is wrapped in an HTML font tag and parsed with
                            // `Html.fromHtml`, so the link text shows in the purple colour after
                            // the plain label.
                            String content = "课件资料：<font color='#8B46FD'>" + homeworkDetail.getResourceName() + "</font>";
                            tvData.setText(Html.fromHtml(content));
                        }

                        String audioUrl = homeworkDetail.getAudioUrl();
                        if (!TextUtils.isEmpty(audioUrl)) {
                            rl_record1.setVisibility(View.VISIBLE);
                            // Storing the URL as the row tag is what lets `onViewClicked` find the
                            // audio to play for `rl_record1`.
                            tv_duration1.setText("" + homeworkDetail.getAudioTimeStr());
                            rl_record1.setTag(audioUrl);
                        }

                        List<String> imgList = homeworkDetail.getPicList();
                        if (imgList != null && imgList.size() > 0) {
                            rv_workcontent.setVisibility(View.VISIBLE);
                            for (String img : imgList) {
                                ImageItem imageItem = new ImageItem();
                                imageItem.path = img;
                                selImageList1.add(imageItem);
                            }
                            // Homework pictures are shown read-only with a capacity of 6. Tapping
                            // one opens the preview on that position.
                            adapter1 = new ImagePickerAdapter(HomeworkEvaluateActivity.this, R.layout.list_item_image3, selImageList1, maxImgCount, false, false);

                            setMyAdapter(adapter1, rv_workcontent);
                            adapter1.setOnItemClickListener((view, position) -> openLook(position, adapter1));
                        }


                        // Teacher stars, remark text and remark audio are filled only when the
                        // screen was not opened with `HIDE_TEACHER`. Otherwise
                        // `rl_teacher_evaluate` stays hidden and `rl_record2` keeps no tag.
                        if (!HIDE_TEACHER.equals(mFrom)) {
                            starBar.setStarMark(Float.valueOf(myWork.getRemarkLevel()));
                            tv_teacher_remark.setText(myWork.getTeacherRemark());

                            String teacherRemarkAudio = myWork.getTeacherRemarkAudio();
                            if (!TextUtils.isEmpty(teacherRemarkAudio)) {
                                rl_record2.setVisibility(View.VISIBLE);
                                tv_duration2.setText("" + myWork.getTeacherRemarkAudioTimeStr());
                                rl_record2.setTag(teacherRemarkAudio);
                            }
                        }

                        tv_content.setText(myWork.getContent());


                        List<String> audioUrls = myWork.getAudioUrls();
                        if (audioUrls != null && audioUrls.size() > 0) {
                            rl_record.setVisibility(View.VISIBLE);
                            // Only the first recorded audio URL becomes playable. Any further URLs
                            // in the list are not shown.
                            rl_record.setTag(audioUrls.get(0));
                            String recordingTime = myWork.getRecordingTime();

                            tv_duration.setText("" + recordingTime);
                        }

                        List<String> uploadUrls = myWork.getUploadUrls();
                        if (uploadUrls != null && uploadUrls.size() > 0) {
                            rv_writework.setVisibility(View.VISIBLE);
                            for (String img : uploadUrls) {
                                ImageItem imageItem = new ImageItem();
                                imageItem.path = img;
                                selImageList3.add(imageItem);
                            }
                            // Uploaded pictures get a capacity of 9, three more than the homework
                            // pictures. Tapping one previews the whole uploaded set.
                            adapter3 = new ImagePickerAdapter(HomeworkEvaluateActivity.this, R.layout.list_item_image3, selImageList3, maxImgCount + 3, false, false);
                            setMyAdapter(adapter3, rv_writework);
                            adapter3.setOnItemClickListener((view, position) -> openLook(position, adapter3));
                            setMyAdapter(adapter3, rv_writework);
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void weixinCicle(int posittion) {
        // Shares the prepared page to the `WEIXIN_CIRCLE` platform. The position argument is not
        // used.
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(shareListener).share();
    }

    @Override
    public void weixin(int posittion) {
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(web)
                .setCallback(shareListener).share();
    }

    /**
     * Result, error and cancel each dismiss the loading dialog. Only a successful share shows a
     * toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show("分享成功");
            cancelLoadingDialog();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            cancelLoadingDialog();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            cancelLoadingDialog();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes every activity result to the share SDK so it can finish a share that returned
        // through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        // Releases the player and stops all three animations so playback and animation do not
        // outlive the screen.
        super.onDestroy();

        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if(drawable != null){
            drawable.stop();
            drawable = null;
        }
        if(drawable1 != null){
            drawable1.stop();
            drawable1 = null;
        }
        if(drawable2 != null){
            drawable2.stop();
            drawable2 = null;
        }
    }

    private MediaPlayer mediaPlayer;
    /**
     * Replaces any current player with a new one, streams `path` as music audio and starts it once
     * async preparation finishes. While it plays, all three audio rows are disabled. Completion or
     * error re-enables them and resets `drawable` to its first frame.
     */
    public void initMP3(final String path, RelativeLayout rl,RelativeLayout rl1,RelativeLayout rl2, final AnimationDrawable drawable) {
        // Stopping and releasing the old player first ensures a tap never leaves two players
        // running at once.
        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            if (path != null) {
                //设置流类型为音频流
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(path);
                //异步准备，准备完成后开始播放
                mediaPlayer.prepareAsync();
                // The null check covers the player being released in `onDestroy` or by a new tap
                // before preparation ends.
                mediaPlayer.setOnPreparedListener(mp -> {
                    if(mediaPlayer!=null) {
                        mediaPlayer.start();
                        rl.setEnabled(false);
                        rl1.setEnabled(false);
                        rl2.setEnabled(false);
                    }
                });
            }

            // Returning false makes `MediaPlayer` also call the completion listener, so row state
            // is restored on both paths.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                rl.setEnabled(true);
                rl1.setEnabled(true);
                rl2.setEnabled(true);
                drawable.selectDrawable(0);
                drawable.stop();
                return false;
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                rl.setEnabled(true);
                rl1.setEnabled(true);
                rl2.setEnabled(true);
                drawable.selectDrawable(0);
                drawable.stop();
            });
        } catch (IOException e) {
            // A data source that cannot be opened resets the animation to its first frame and
            // shows a play-failed toast, without touching the rows' enabled state.
            e.printStackTrace();
            drawable.selectDrawable(0);
            drawable.stop();
            ToastUtils.show("播放失败");

        }
    }

}
