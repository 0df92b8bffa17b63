/*
 * Shows a list of FunBean items, each row holding a video player with the item's title,
 * description and click count. onBindViewHolder fills the text and calls videoInit to configure
 * the row's player. When a video is prepared, loadClickCount reports a click for the item id and
 * writes the server's reply into the count view, using a view tag to drop replies meant for a row
 * that has since been recycled. One OrientationUtils instance is shared by all rows and is
 * replaced on each bind and on each fullscreen click. An inner listener, which the activity
 * registers on EventBus, stops playback and disables rotation when the string "FUNFINISH" is
 * posted.
 */
package com.priberex.app.tms.android.home.fun.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.priberex.app.tms.android.home.fun.entity.FunBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FunListAdapter extends RecyclerView.Adapter<FunListAdapter.ViewHolder> {

    private boolean isPlay, isPause;
    /**
     * Shared rotation helper, rebuilt in onBindViewHolder and in the fullscreen click handler;
     * player callbacks that fire later read this field, so they act on whichever player last
     * replaced it.
     */
    private OrientationUtils orientationUtils;
    /**
     * Holds the most recently created holder, not necessarily the one playing; the FUNFINISH
     * handler uses it only to reach the player's video manager.
     */
    private ViewHolder viewHolder;

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing the
        // parent still gives the row its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_fun_item, viewGroup, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // 初始化旋转
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils(context, viewHolder.videoPlay);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        String cover = mList.get(position).getCover();
        String openUrl = mList.get(position).getOpenUrl();
        String title = mList.get(position).getTitle();
        int ocId = mList.get(position).getOcId();
        // The item id is stored as a tag on the count view because holders are recycled: if a row
        // bound to id 5 starts playing and is rebound to id 9 before the click reply arrives, the
        // tag is 9 and loadClickCount drops the reply for 5.
        viewHolder.funNumber.setTag(R.id.funNumber, ocId);
        videoInit(viewHolder.videoPlay, openUrl, title, cover, ocId, viewHolder.funNumber);

        viewHolder.funContent.setText(mList.get(position).getOpenDescribe());
        viewHolder.funTitle.setText(mList.get(position).getTitle());
        // The empty-string concatenation turns the int into text; setText(int) would treat the
        // number as a string resource id.
        viewHolder.funNumber.setText("" + mList.get(position).getClickCount());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Inner class whose four fields are filled by ButterKnife.bind in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.videoPlay)
        StandardGSYVideoPlayer videoPlay;
        @BindView(R.id.funTitle)
        TextView funTitle;
        @BindView(R.id.funNumber)
        TextView funNumber;
        @BindView(R.id.funContent)
        TextView funContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The activity is used to inflate rows, load cover images, build OrientationUtils and open the
     * fullscreen player.
     */
    private Activity context;
    /**
     * Same list object the activity mutates; the activity calls notifyDataSetChanged after each
     * change.
     */
    private List<FunBean> mList;

    public FunListAdapter(Activity activity, List<FunBean> list) {
        this.context = activity;
        this.mList = list;
    }

    /**
     * Runs on every bind, so a recycled player is reconfigured with the new item's url, title and
     * cover. The item id and count view are captured so the prepared callback can report the click
     * and update the right row.
     */
    private void videoInit(StandardGSYVideoPlayer detailPlayer, String url, String title, String cover, int ocId, TextView textView) {
        //增加封面
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A fresh ImageView per bind receives the cover asynchronously and becomes the player's
        // thumbnail.
        GlideUtils.loadArtRectPic(context, cover, imageView, R.drawable.fun_p, R.drawable.fun_p, 1);

        new GSYVideoOptionBuilder()
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setVideoTitle(title)
                .setThumbImageView(imageView)
                .setThumbPlay(true)
                .setStartAfterPrepared(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // Rotation stays off from bind until the video is prepared. Each
                        // preparation also reports one click for this item.
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                        loadClickCount(ocId, textView);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        //返回原生竖屏
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    // 锁定时关闭外部旋转
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(detailPlayer);

        // These setters act on the player directly after build has applied the builder's options.
        detailPlayer.setNeedLockFull(false);
        detailPlayer.setIsTouchWigetFull(false);
        //设置返回键
        detailPlayer.getBackButton().setVisibility(View.GONE);
        //隐藏title
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        //显示全屏按键
        detailPlayer.getFullscreenButton().setVisibility(View.VISIBLE);
        detailPlayer.setBottomProgressBarDrawable(context.getResources().getDrawable(R.drawable.audio_sk_bg));
        detailPlayer.setDialogProgressBar(context.getResources().getDrawable(R.drawable.audio_sk_bg));
        detailPlayer.setDialogVolumeProgressBar(context.getResources().getDrawable(R.drawable.volume_prgress_bar_bg));
        detailPlayer.setBottomShowProgressBarDrawable(
                context.getResources().getDrawable(R.drawable.audio_sk_bg),
                context.getResources().getDrawable(R.drawable.audio_sk_slider_thumb_pressed));
        //放大图标
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fullscreen click rebinds the shared helper to this player and rotates by
                // click before opening the fullscreen window. It relies on onBindViewHolder having
                // created a helper before any player could be clicked.
                orientationUtils.releaseListener();
                orientationUtils = new OrientationUtils(context, detailPlayer);
                orientationUtils.resolveByClick();
                detailPlayer.startWindowFullscreen(context, true, true);
            }
        });
    }

    // 上报点击并刷新点击数
    private void loadClickCount(int oc_id, TextView textView) {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the TextView can be updated.
        NetWorkUtils.getInstance().getInterfaceService().click(oc_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The tag was stored as a boxed Integer, so the id is boxed too and equals
                        // compares values.
                        if (!Integer.valueOf(oc_id).equals(textView.getTag(R.id.funNumber))) {
                            return;
                        }
                        try {
                            // The whole response body is used as the new count text. On
                            // IOException the old count stays.
                            textView.setText("" + responseBody.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Public so the activity can register and unregister it with EventBus.
     */
    public Object mRxBusEventListener = new RxBusEventListener();

    public class RxBusEventListener {
        /**
         * Every String posted on the default bus arrives here on the main thread; only "FUNFINISH"
         * is acted on and other strings are ignored.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(String event) {
            switch (event) {
                case "FUNFINISH":
                    // viewHolder is null until the first holder is created; then there is nothing
                    // to stop.
                    if (viewHolder != null) {
                        // Stopping goes through the video manager reached from the player.
                        viewHolder.videoPlay.getGSYVideoManager().stop();
                    }
                    // Rotation is turned off so a paused screen no longer reacts to device tilt.
                    if (orientationUtils != null) {
                        orientationUtils.setEnable(false);
                    }
                    break;
            }
        }
    }
}
