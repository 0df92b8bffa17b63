/*
 * Full-screen activity that plays one video in a StandardGSYVideoPlayer, either from a URL in the
 * intent or from one fetched from the server. The two start overloads put different extras, and
 * initData chooses the path by whether the "name" extra equals "onLine". If it does, loadData
 * calls getCartoon with the "id" and "courseId" extras and plays the resourceUrl and name of the
 * returned ActionBean. Otherwise it plays the "path" and "title" extras directly. videoInit
 * configures the player, and onDestroy releases it.
 */
package com.priberex.app.tms.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.ActionBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoActivityUtils extends BaseActivity {
    @BindView(R.id.res_video_play)
    StandardGSYVideoPlayer detailPlayer;

    public static void start(Context context, String videoUrl, String title) {
        Intent intent = new Intent(context, VideoActivityUtils.class);
        // A non-Activity context has no task to put the new activity in, so it needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("path", videoUrl);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Unlike the other overload, this one adds no FLAG_ACTIVITY_NEW_TASK, so callers pass an
     * Activity context. The name must be "onLine" for initData to fetch from the server.
     */
    public static void start(Context context, int socrceStage, String name, int ResUuid) {
        Intent intent = new Intent(context, VideoActivityUtils.class);
        intent.putExtra("id", socrceStage);
        intent.putExtra("courseId", ResUuid);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button on the player simply closes the activity; onDestroy then
                // releases the player.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Putting the constant first avoids a NullPointerException when the first overload's
        // intent has no "name" extra. Example: start(ctx, 3, "onLine", 42) leads to loadData(3,
        // 42).
        if ("onLine".equals(intent.getStringExtra("name"))) {
            // Missing extras fall back to 0 for both ids.
            loadData(intent.getIntExtra("id", 0), intent.getIntExtra("courseId", 0));
        } else {
            videoInit(intent.getStringExtra("path"), intent.getStringExtra("title"));
        }
    }

    private void loadData(int schoolStageId, int resourceUuid) {
        NetWorkUtils.getInstance().getInterfaceService().getCartoon(schoolStageId, resourceUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        String json = null;
                        try {
                            // Posted before the body is read or parsed, so "ISSUCCESS" goes out
                            // even if reading then throws.
                            EventBus.getDefault().post("ISSUCCESS");
                            // ResponseBody.string() consumes the body and can be called only once.
                            json = value.string();
                            // Maps the JSON onto ActionBean; only its resource URL and name are
                            // used.
                            ActionBean resp = new Gson().fromJson(json, ActionBean.class);
                            String resourceUrl = resp.getResourceUrl();
                            String name = resp.getName();
                            videoInit(resourceUrl, name);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    }


                });

    }

    @Override
    protected int getContentView() {
        // Makes the window full-screen as a side effect of supplying the layout id.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_video_utils;
    }

    private void videoInit(String resourceUrl, String name) {
        // The direct player setters here hide the fullscreen button and show back and title. Some
        // of them are set again by the builder below.
        detailPlayer.setNeedLockFull(false);
        detailPlayer.setIsTouchWigetFull(true);
        detailPlayer.getBackButton().setVisibility(View.VISIBLE);
        detailPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        detailPlayer.getFullscreenButton().setVisibility(View.GONE);
        // The video starts playing as soon as it is prepared, with no tap needed.
        detailPlayer.setStartAfterPrepared(true);


        // The same progress drawable is used for the bottom bar, the seek dialog and the shown
        // bottom bar; only the thumb differs.
        detailPlayer.setBottomProgressBarDrawable(getResources().getDrawable(R.drawable.audio_sk_bg));
        detailPlayer.setDialogProgressBar(getResources().getDrawable(R.drawable.audio_sk_bg));
        detailPlayer.setBottomShowProgressBarDrawable(getResources().getDrawable(R.drawable.audio_sk_bg),
                getResources().getDrawable(R.drawable.audio_sk_slider_thumb_pressed));




        //点击全屏+
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fullscreen button is hidden above, so this listener runs only if something
                // makes the button visible again.
                detailPlayer.startWindowFullscreen(VideoActivityUtils.this, true, true);
            }
        });
        // The builder's options reach the player only when build(detailPlayer) is called at the
        // end of this chain.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Touch gestures are off in the normal view but on in full screen, and auto-rotation is
        // off. setCacheWithPlay lets the stream be cached while it plays, and the title shown is
        // the name passed in.
        gsyVideoOption.setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setLooping(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setIsTouchWigetFull(true)
                .setUrl(resourceUrl)
                .setCacheWithPlay(true)

                .setVideoTitle(name)
                .setStartAfterPrepared(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Printed through GSY's Debuger, whose output appears only when that
                        // library's debug logging is enabled.
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);           //title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);           //当前非全屏player
                    }
                })
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {

                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {

                    }
                })
                .build(detailPlayer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases getCurrentPlayer(), which is the full-screen
        // player if one is showing, so the decoder is not left running.
        detailPlayer.getCurrentPlayer().release();

    }


}
