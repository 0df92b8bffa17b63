/*
 * Adapts a list of BabyshowListBean entries to RecyclerView rows showing title, child name, like
 * count and like state, a round avatar and a cover sized to half the screen width. Tapping the
 * like icon sends a ranking request for that entry and disables the icon. A reply containing "1"
 * posts "HOMEBABYUPDATELIST" on EventBus, and the next bind re-enables the icon. Tapping the
 * avatar opens BabyShowListActivity for that child unless the adapter's name disables it. Helpers
 * for deleting, counting shares and setting up a video player share the same context and list.
 */
package com.priberex.app.tms.android.home.babyshow.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.home.babyshow.model.BabyshowListBean;
import com.priberex.app.tms.android.home.babyshow.ui.BabyShowListActivity;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.utils.PhoneUtil;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BabyshowDemoAdapter2 extends RecyclerView.Adapter<BabyshowDemoAdapter2.ViewHolder> {
    private Activity context;
    private AlertDialog.Builder buliderDialog;
    /**
     * Selects the list mode; onBindViewHolder compares it with fixed strings to decide whether the
     * avatar takes taps.
     */
    private String name;
    /**
     * Kept by reference, so positions index straight into the caller's list.
     */
    private List<BabyshowListBean> mList;
    private View inflate;
    private ViewHolder viewHolder;

    /**
     * isPlay becomes true once the video player reports it is prepared.
     */
    private boolean isPause, isPlay;
    private OrientationUtils orientationUtils;
    private Dialog dialog;
    /**
     * Index into mList that the share callback uses to pick the entry whose share count is
     * reported; starts at 0.
     */
    private int currentPosition = 0;
    private UMWeb web;
    /**
     * Instance of the inner listener, exposed so a caller can register it with EventBus.
     */
    public Object mRxBusEventListener = new RxBusEventListener();

    public class RxBusEventListener {
        /**
         * Receives String events posted on the bus, delivered on the main thread.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(String message) {
            switch (message) {
                case "BABYSHOWFINISH":
                    break;
            }
        }
    }

    /**
     * Stores references only, so later changes the caller makes to the list show up at the next
     * bind or count.
     */
    public BabyshowDemoAdapter2(Activity context, List<BabyshowListBean> mList, String name) {
        this.context = context;
        this.mList = mList;
        this.name = name;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates without attaching, because RecyclerView adds the row itself; the holder is also
        // kept in a field.
        inflate = LayoutInflater.from(context).inflate(R.layout.layout_babyshow_listdemo_item, viewGroup, false);
        viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // Re-enables the like icon first, because a holder may be rebound after a tap disabled it.
        viewHolder.zanImage.setEnabled(true);

        final BabyshowListBean babyshowListBean = mList.get(i);
        // For "myshow" and "个人秀场" the avatar is disabled, so the avatar click listener set below
        // does nothing in those modes; any other name leaves the avatar as it was.
        if ("myshow".equals(name)) {
            viewHolder.iconImage.setEnabled(false);
        } else if ("个人秀场".equals(name)) {
            viewHolder.iconImage.setEnabled(false);
        } else if ("校区作品".equals(name)) {

        }

        String cover = babyshowListBean.getCover();
        String videoUrl = babyshowListBean.getVideoUrl();
        String title = babyshowListBean.getTitle();

        viewHolder.babyName.setText(babyshowListBean.getKidName());

        viewHolder.showTitle.setText(babyshowListBean.getTitle());

        // Concatenating with an empty string turns the count into text whatever its numeric type.
        viewHolder.zanText.setText("" + babyshowListBean.getFabulousCount());
        // An isApplaud value of 0 means not liked, shown with the grey icon and dark text; any
        // other value shows the red icon and orange text.
        if (babyshowListBean.getIsApplaud() == 0) {
            viewHolder.zanImage.setImageResource(R.drawable.babyshow_zan_grey);
            viewHolder.zanText.setTextColor(Color.parseColor("#333333"));
        } else {
            viewHolder.zanImage.setImageResource(R.drawable.babyshow_zan_red);
            viewHolder.zanText.setTextColor(Color.parseColor("#ff7034"));
        }
        GlideUtils.loadCirclePic(context, babyshowListBean.getUserCover(), viewHolder.iconImage, R.drawable.pic_people, R.drawable.pic_people);

        // Cover width is half the screen and its height follows the image. For example, a 1080 px
        // screen gives a width of 540 px, a max width of 1080 px and a max height of four screen
        // widths, 4320 px.
        int screenWidth = PhoneUtil.getScreenWidth(context);
        ViewGroup.LayoutParams layoutParams = viewHolder.mBG.getLayoutParams();
        layoutParams.width = screenWidth / 2;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        viewHolder.mBG.setLayoutParams(layoutParams);

        viewHolder.mBG.setMaxWidth(screenWidth);

        viewHolder.mBG.setMaxHeight(screenWidth * 4);
        GlideUtils.loadNormalPic(context, babyshowListBean.getCover(), viewHolder.mBG);

        // The listener captures the bind-time position i and likes mList.get(i) at tap time.
        // Disabling the icon blocks repeat taps until the row is bound again.
        viewHolder.zanImage.setOnClickListener((View v) -> {
            loadData(mList.get(i).getId());
            viewHolder.zanImage.setEnabled(false);
        });

        // Opens the "个人秀场" list for this entry's child, passing the child name and the user id as
        // a string.
        viewHolder.iconImage.setOnClickListener(v -> {
            BabyShowListActivity.start(context, "个人秀场", babyshowListBean.getKidName(), babyshowListBean.getUserId() + "");
        });

    }

    /**
     * Sends a delete request for the entry id on an IO thread and handles the reply on the main
     * thread. A body containing "1" anywhere counts as success and posts "HOMEBABYUPDATELIST". An
     * IOException while reading the body is only printed, so no event is posted.
     */
    private void deleteData(int id) {
        Map map = new HashMap();
        map.put("id", id + "");
        NetWorkUtils.getInstance().getInterfaceService().
                babyshowDelete(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody b) {
                        try {
                            String message = b.string();
                            if (message.contains("1")) {
                                EventBus.getDefault().post("HOMEBABYUPDATELIST");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Follows the same pattern as deleteData but calls the ranking endpoint, sending the entry id
     * together with the current user id; the like button calls it.
     */
    private void loadData(int id) {
        Map map = new HashMap();
        map.put("id", id + "");
        map.put("userId", UserInfoUtil.getInstance().getUserId());
        NetWorkUtils.getInstance().getInterfaceService().
                babyshowRanking(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody b) {
                        try {
                            String message = b.string();
                            if (message.contains("1")) {
                                EventBus.getDefault().post("HOMEBABYUPDATELIST");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * On a successful share, reports one share for the entry at currentPosition and ignores the
     * reply; start, error and cancel do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            BabyshowListBean item = mList.get(currentPosition);
            NetWorkUtils.getInstance().getInterfaceService().babyshowshareCount(item.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetWorkSubscriber<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                        }
                    });
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Returning the position as the view type gives every row its own type, so a holder is only
     * reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Both branches give mList.size(), so an empty list yields 0 rows.
        return mList.size() == 0 ? 0 : mList.size();
    }

    /**
     * Configures a GSY player for videoUrl with a center-cropped cover thumbnail that starts
     * playback when tapped. Auto-rotation and landscape lock are off, and the player reaches full
     * screen at the video's size. The prepared callback enables orientation handling and sets
     * isPlay. Leaving full screen and the lock button both act through orientationUtils, and each
     * checks it for null first.
     */
    private void videoInit(StandardGSYVideoPlayer detailPlayer, String videoUrl, String videoTitle, String cover) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadArtRectPic(context, cover, imageView, R.drawable.babashow_p, R.drawable.babashow_p, 1);
        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        gsyVideoOptionBuilder.setIsTouchWiget(true)

                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setUrl(videoUrl)
                .setCacheWithPlay(false)
                .setVideoTitle(videoTitle)
                .setThumbImageView(imageView)
                .setThumbPlay(true)
                .setStartAfterPrepared(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking the screen disables orientation changes, and unlocking enables them
                // again.
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(detailPlayer);
        // These calls come after build and set the inline player's look: back button and title
        // hidden, fullscreen button shown, and progress and volume bars drawn with app drawables.
        detailPlayer.setNeedLockFull(false);
        detailPlayer.setIsTouchWigetFull(false);
        detailPlayer.getBackButton().setVisibility(View.GONE);
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getFullscreenButton().setVisibility(View.VISIBLE);
        detailPlayer.setBottomProgressBarDrawable(context.getResources().getDrawable(R.drawable.audio_sk_bg));
        detailPlayer.setDialogProgressBar(context.getResources().getDrawable(R.drawable.audio_sk_bg));
        detailPlayer.setDialogVolumeProgressBar(context.getResources().getDrawable(R.drawable.volume_prgress_bar_bg));
        detailPlayer.setBottomShowProgressBarDrawable(context.getResources().getDrawable(R.drawable.audio_sk_bg), context.getResources().getDrawable(R.drawable.audio_sk_slider_thumb_pressed));
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adjusts orientation through orientationUtils first, then opens the player full
                // screen in a window over the activity.
                orientationUtils.resolveByClick();
                detailPlayer.startWindowFullscreen(context, true, true);
            }
        });
    }

    /**
     * The ButterKnife.bind call in the constructor fills the annotated fields through the
     * generated binding class, so they are set before onBindViewHolder reads them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView showTitle;//作品描述
        @BindView(R.id.icon)
        ImageView iconImage;//用户头像
        @BindView(R.id.name)
        TextView babyName;//宝贝名字
        @BindView(R.id.number)
        TextView zanText; //点赞数量
        @BindView(R.id.bottom)
        RelativeLayout bottom;//底部布局
        @BindView(R.id.zanLInear)
        ImageView zanImage; //点赞图片ImageView
        /**
         * Cover image, resized on every bind to half the screen width.
         */
        @BindView(R.id.mBG)
        ImageView mBG;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
