/*
 * Plays a lesson's video full screen and reports the lesson to the server as studied once playback
 * progress reaches 98. initData reads the lesson bean and its list position from the intent, and
 * videoInit sets up the player, starts playback and registers the progress listener. The listener
 * calls loaSuccessData only while isReported is false; a successful report posts a MessageEvent
 * carrying the position on EventBus, and a failed one clears the flag so a later callback tries
 * again. Pause and resume are passed on to the current player, and the player is released on
 * destroy only if playback was started.
 */
package com.priberex.app.tms.android.sduty.learningContent.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.MessageEvent;
import com.priberex.app.tms.android.entity.OnLineLessonBean;
import com.priberex.app.tms.android.js.JsApi;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.res_video_play)
    StandardGSYVideoPlayer detailPlayer;

    private OrientationUtils orientationUtils;
    /**
     * Set once playback has been started, so onDestroy releases the player only after videoInit
     * ran.
     */
    private boolean isPlay;
    private boolean isPause;
    /**
     * Guards against duplicate reports: set before the request is sent, cleared again only by a
     * request error.
     */
    private boolean isReported;

    private int status;
    private OnLineLessonBean bean;
    private int position;

    private JsApi mJsApi;

    /**
     * The lesson must be Serializable, since initData reads it back with getSerializableExtra
     * under "object".
     */
    public static void start1(Context context, OnLineLessonBean bean, int position) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity, such as the application
            // context, requires a new task flag or startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("object", bean);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.layout_video;
    }

    @Override
    protected void initView() {
        // Back from the player's own back button closes the screen; videoInit sets an equivalent
        // listener again.
        detailPlayer.getBackButton().setOnClickListener((view -> finish()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without started playback there is nothing of this player to release.
        if (isPlay) {
            detailPlayer.getCurrentPlayer().release();
        }

    }


    private void videoInit(String url, String name) {
        detailPlayer.setUp(url, true, name);
        detailPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // isPlay is set right after playback starts, so onDestroy knows to release the player.
        detailPlayer.startPlayLogic();
        isPlay = true;
        detailPlayer.setNeedLockFull(false);
        detailPlayer.setIsTouchWigetFull(false);
        detailPlayer.getBackButton().setVisibility(View.VISIBLE);
        detailPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        // The full-screen button is hidden because the window is already full screen.
        detailPlayer.getFullscreenButton().setVisibility(View.GONE);
        detailPlayer.setBottomProgressBarDrawable(getResources().getDrawable(R.drawable.audio_sk_bg));
        detailPlayer.setDialogProgressBar(getResources().getDrawable(R.drawable.audio_sk_bg));
        detailPlayer.setBottomShowProgressBarDrawable(getResources().getDrawable(R.drawable.audio_sk_bg), getResources().getDrawable(R.drawable.audio_sk_slider_thumb_pressed));
        detailPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // The report fires once, on the first callback at or past 98.
                if (progress >= 98 && !isReported) {
                    isReported = true;
                    loaSuccessData();
                }
            }
        });
    }

    /**
     * 上报成功数
     */
    private void loaSuccessData() {
        // The report sends the user id and the lesson's ocId, both turned into strings by
        // concatenating with "".
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserInfoUtil.getInstance().getUserId() + "");
        params.put("id", bean.getOcId() + "");
        Subscription subscribe = NetWorkUtils.getInstance().getInterfaceService().getUpdateStudyStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        // The event carries the position this screen was opened with, as read from
                        // the intent.
                        MessageEvent event = new MessageEvent();
                        event.setPosition(position);
                        EventBus.getDefault().post(event);
                    }

                    // Completion is ignored; a failed report posts no event, shows the server's
                    // message and is sent again on a later progress callback.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Clearing the flag re-arms the check, so the next progress callback at 98
                        // or more sends the report again.
                        isReported = false;
                    }
        });
        // The subscription goes into the composite subscription inherited from BaseActivity rather
        // than being dropped.
        mCompositeSubscription.add(subscribe);
    }


    @Override
    protected void onPause() {
        // The player is paused before the base class's onPause runs; onResume resumes it before
        // the base class's onResume.
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        detailPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // Without a "position" extra the reported position defaults to 0.
            position = getIntent().getIntExtra("position", 0);
            bean = (OnLineLessonBean) getIntent().getSerializableExtra("object");
            status = bean.getStatus();
            // The course URL is played as the video source and the lesson title is shown as the
            // player's title.
            videoInit(bean.getCourseUrl(), bean.getTitle());
        }
    }
}
