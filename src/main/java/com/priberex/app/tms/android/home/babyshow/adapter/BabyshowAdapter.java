/*
 * Shows a list of show entries as RecyclerView rows, each with a video player, an avatar, a school
 * label, a like count, a share button and an optional delete button. onBindViewHolder fills a row
 * from its list item, sets up the player through videoInit and attaches click handlers. Like and
 * delete send requests on an IO thread, and when the reply body contains "1" they post the
 * "HOMEBABYUPDATELIST" string on EventBus. The name given to the constructor picks which parts are
 * turned off. Adapter-wide fields such as orientationUtils, viewHolder, currentPosition and isPlay
 * are overwritten by each bind or click rather than kept per row.
 */
package com.priberex.app.tms.android.home.babyshow.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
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
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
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

public class BabyshowAdapter extends RecyclerView.Adapter<BabyshowAdapter.ViewHolder>{
    private Activity context;
    private List<BabyshowListBean> mList;
    private OrientationUtils orientationUtils;
    /**
     * Holds only the most recently created holder, and the EventBus listener below stops playback
     * through this one player.
     */
    private ViewHolder viewHolder;
    /**
     * Index of the item whose share dialog was opened last; shareListener reads it when the share
     * result arrives, not when the dialog opens.
     */
    private int currentPosition = 0;
    private UMWeb web;
    private Dialog dialog;
    private AlertDialog.Builder buliderDialog;
    private View inflate;
    /**
     * Mode string compared in onBindViewHolder against "myshow", "个人秀场" and "校区作品"; any other
     * value leaves every control enabled by this code and leaves the delete button at its layout
     * default.
     */
    private String name;
    /**
     * isPlay becomes true once any row's video reports prepared, and nothing in this class sets it
     * back, so from then on the like handler releases the player of whichever row is tapped.
     */
    private boolean isPlay, isPause;


    public BabyshowAdapter(Activity context, List<BabyshowListBean> mList, String name) {
        this.context = context;
        this.mList = mList;
        this.name = name;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflate = LayoutInflater.from(context).inflate(R.layout.layout_bybyshow_item, parent, false);
        viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Re-enables the like row on each bind, because a like click disables it and only a failed
        // request turns it back on.
        holder.zanLInear.setEnabled(true);
        // A new OrientationUtils replaces the shared field on each bind; the row's player
        // callbacks keep the instance made for it. Rotation stays off until that video reports
        // prepared.
        orientationUtils = new OrientationUtils(context, holder.videoPlayer);
        orientationUtils.setEnable(false);
        BabyshowListBean babyshowListBean = mList.get(position);
        // A disabled view does not fire its click listener, so these branches switch off the
        // avatar or the school link for each mode; only "myshow" shows the delete button.
        if("myshow".equals(name)){
            holder.delete.setVisibility(View.VISIBLE);
            holder.iconImage.setEnabled(false);
        }else if("个人秀场".equals(name)) {
            holder.iconImage.setEnabled(false);
        }else if("校区作品".equals(name)){
            holder.babySchool.setEnabled(false);
        }

        String coverUrl = babyshowListBean.getCover();
        String videoUrl = babyshowListBean.getVideoUrl();
        String showTitle = babyshowListBean.getTitle();
        videoInit(holder.videoPlayer, videoUrl, showTitle, coverUrl);
        holder.babyName.setText(babyshowListBean.getKidName());
        holder.babySchool.setText("( "+ babyshowListBean.getSchoolName() + " )");
        holder.showTitle.setText(babyshowListBean.getTitle());
        // Concatenating with an empty string turns the count into a String before it is passed to
        // setText.
        holder.zanText.setText(""+babyshowListBean.getFabulousCount());
        // An isApplaud of 0 shows the plain icon with dark grey text; any other value, such as 1,
        // shows the highlighted icon with orange text.
        if(babyshowListBean.getIsApplaud() == 0){
            holder.zanImage.setImageResource(R.mipmap.babyshow_zan_normal);
            holder.zanText.setTextColor(Color.parseColor("#333333"));
        }else {
            holder.zanImage.setImageResource(R.mipmap.babyshow_zan);
            holder.zanText.setTextColor(Color.parseColor("#ff7034"));
        }
        GlideUtils.loadCirclePic(context, babyshowListBean.getUserCover(), holder.iconImage, R.drawable.pic_people, R.drawable.pic_people);
        holder.babySchool.setOnClickListener(view -> {
            BabyShowListActivity.start(context, babyshowListBean.getUserId()+"");
        });
        // A like first releases this row's player if any video has played, then sends the request
        // and disables the row until a rebind or a failed request enables it again; the id comes
        // from mList at the position captured when the row was bound.
        holder.zanLInear.setOnClickListener(view -> {
            if (isPlay) {
                holder.videoPlayer.getCurrentPlayer().release();
            }
            loadData(mList.get(position).getId(), holder.zanLInear);
            holder.zanLInear.setEnabled(false);
        });
        holder.iconImage.setOnClickListener(view -> {
            BabyShowListActivity.start(context, "个人秀场", babyshowListBean.getKidName(), babyshowListBean.getUserId()+"");
        });
        // Each share click rebuilds the web payload and the dialog fields from this item, and both
        // platform buttons send that same payload.
        holder.share.setOnClickListener(view -> {
            currentPosition = position;
            String shareContent = babyshowListBean.getShareContent();
            String shareTitle = babyshowListBean.getShareTitle();
            String shareUrl = babyshowListBean.getShareUrl();
            String cover = babyshowListBean.getCover();
            UMImage image = new UMImage(context, cover);
            image.compressStyle = UMImage.CompressStyle.SCALE;
            web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(shareContent);//描述
            dialog = new Dialog(context, R.style.noTitleDialog);
            View view1 = LayoutInflater.from(context).inflate(R.layout.layout_share, null);
            LinearLayout pengLayout = view1.findViewById(R.id.mPeng);
            LinearLayout wxLayout = view1.findViewById(R.id.mWx);
            pengLayout.setOnClickListener(v -> {
                // TextUtils.isEmpty already covers both null and "", so a missing or empty token
                // shows the login toast instead of sharing.
                if(TextUtils.isEmpty(UserInfoUtil.getInstance().getToken()) || "".equals(UserInfoUtil.getInstance().getToken())) {
                    ToastUtils.show("登录后才能分享哦");
                }else {
                    new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web)
                            .setCallback(shareListener)
                            .share();
                }
            });
            wxLayout.setOnClickListener(v -> {
                if(TextUtils.isEmpty(UserInfoUtil.getInstance().getToken()) || "".equals(UserInfoUtil.getInstance().getToken())) {
                    ToastUtils.show("登录后才能分享哦");
                }else {
                    new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(web)
                            .setCallback(shareListener)
                            .share();
                }
            });
            dialog.setCancelable(true);
            dialog.setContentView(view1);
            dialog.show();
        });
        // Deletion runs only from the positive button of the confirmation dialog; the negative
        // button just dismisses it.
        holder.delete.setOnClickListener(view -> {
            buliderDialog = new AlertDialog.Builder(context);
            buliderDialog.setTitle("提示");
            buliderDialog.setMessage("确定删除此作品？");
            buliderDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    deleteData(babyshowListBean.getId());
                }
            });
            buliderDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            buliderDialog.create().show();
        });

    }
    /**
     * Sends the show id as the "id" value; a reply whose body text contains "1" anywhere, such as
     * {"code":1}, posts the refresh event, and errors go to NetWorkSubscriber's own handling.
     */
    final void deleteData(int showID) {
        Map<String, String> listMap = new HashMap<>();
        listMap.put("id", showID + "");
        NetWorkUtils.getInstance().getInterfaceService().babyshowDelete(listMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>(){
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body once; if reading throws an
                            // IOException, the trace is printed and no event is posted.
                            String string = responseBody.string();
                            if(string.contains("1")){
                                EventBus.getDefault().post("HOMEBABYUPDATELIST");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Sends the item id and the current user's id; the zan view passed in is the one enabled again
     * if the request fails.
     */
    private void loadData(int id, final View zan) {
        Map<String, String> listMap = new HashMap<>();
        listMap.put("id", id + "");
        listMap.put("userId", UserInfoUtil.getInstance().getUserId());
        NetWorkUtils.getInstance().getInterfaceService().babyshowRanking(listMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>(){
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            if(string.contains("1")){
                                EventBus.getDefault().post("HOMEBABYUPDATELIST");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Because only the error path re-enables it, a successful like keeps the
                        // row disabled until it is bound again.
                        zan.setEnabled(true);
                    }
                });
    }
    @Override
    public int getItemCount() {
        // Both branches give mList.size(), so mList must not be null.
        return mList.size() == 0 ? 0 : mList.size();
    }

    /**
     * 视频播放
     */
    private void videoInit(StandardGSYVideoPlayer detailPlayer, String url, String mTitle, String coverUrl) {
        // Copies the field at call time, so onBindViewHolder must assign orientationUtils before
        // calling this method.
        final OrientationUtils rowOrientationUtils = orientationUtils;

        // A new ImageView is made on each bind to serve as the thumbnail; it loads from the cover
        // URL, with babashow_p passed for both fallback drawables.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadArtRectPic(context, coverUrl, imageView, R.drawable.babashow_p, R.drawable.babashow_p, 1);

        // The builder collects the playback settings and applies them to this row's player only
        // when build(detailPlayer) runs at the end of the chain.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget( true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setVideoTitle(mTitle)
                .setThumbImageView(imageView)
                .setThumbPlay(true)
                .setStartAfterPrepared(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Orientation handling turns on only after preparation, replacing the
                        // disabled state set at bind time.
                        rowOrientationUtils.setEnable(true);
                        isPlay = true;
                    }
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                        if (rowOrientationUtils != null) {
                            //返回竖屏
                            rowOrientationUtils.backToProtVideo();
                        }
                    }

                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (rowOrientationUtils != null) {
                    // Locking the player turns orientation handling off, and unlocking turns it
                    // back on.
                    rowOrientationUtils.setEnable(!lock);
                }
            }
        }).build(detailPlayer);

        // These calls run after build and act on the player view directly, so they take effect
        // whatever the builder set.
        detailPlayer.setNeedLockFull(false);

        //是否可以滑动界面改变进度，声音等
        detailPlayer.setIsTouchWigetFull(false);
        //隐藏返回键
        detailPlayer.getBackButton().setVisibility(View.GONE);
        //隐藏title
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getFullscreenButton().setVisibility(View.VISIBLE);
        detailPlayer.setBottomProgressBarDrawable(context.getResources().getDrawable(R.drawable.audio_sk_bg));
        detailPlayer.setDialogProgressBar(context.getResources().getDrawable(R.drawable.audio_sk_bg));
        detailPlayer.setDialogVolumeProgressBar(context.getResources().getDrawable(R.drawable.volume_prgress_bar_bg));
        detailPlayer.setBottomShowProgressBarDrawable(context.getResources().getDrawable(R.drawable.audio_sk_bg),
                context.getResources().getDrawable(R.drawable.audio_sk_slider_thumb_pressed));

        //设置全屏按键功能
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置横屏
                rowOrientationUtils.resolveByClick();
                detailPlayer.startWindowFullscreen(context,true,true);
            }
        });



    }


    /**
     * With each position as its own view type, RecyclerView reuses a holder only at the position
     * it was created for, so onCreateViewHolder runs for each new position that is shown.
     */
    @Override
    public int getItemViewType(int position) {
        //使一个item可以显示不同的布局

        return position;

    }
    /**
     * Holds the EventBus subscriber, which receives events only after other code registers this
     * object.
     */
    public Object mRxBusEventListener = new RxBusEventListener();

    public class RxBusEventListener {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(String message) {
            // On "BABYSHOWFINISH" it stops playback through the manager of the last created
            // holder's player; all other strings are ignored.
            if ("BABYSHOWFINISH".equals(message)) {
                if(viewHolder != null) {
                    viewHolder.videoPlayer.getGSYVideoManager().stop();
                }
            }

        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.xian)
        View xian;
        @BindView(R.id.iconImage)
        ImageView iconImage;
        @BindView(R.id.babyName)
        TextView babyName;
        @BindView(R.id.showTitle)
        TextView showTitle;
        @BindView(R.id.babySchool)
        TextView babySchool;
        @BindView(R.id.share)
        ImageView share;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.zanText)
        TextView zanText;
        @BindView(R.id.zanImage)
        ImageView zanImage;
        @BindView(R.id.videoPlay)
        StandardGSYVideoPlayer videoPlayer;
        @BindView(R.id.zanLinear)
        LinearLayout zanLInear;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding class, which throws if any
            // of the row's child IDs is missing.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Only onResult does work: it reports a share for the item at currentPosition and ignores the
     * reply, while start, error and cancel do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            NetWorkUtils.getInstance().getInterfaceService().babyshowshareCount(mList.get(currentPosition).getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetWorkSubscriber<ResponseBody>(){
                        @Override
                        public void onNext(ResponseBody babyshowListResoult) {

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

}
