/*
 * Shows the detail page for one resource. initData reads the id from the intent, fetches its
 * details off the main thread, and refreshView uses the format to show either the video panel (GSY
 * player) or the audio panel (MusicPlayer). refreshView also fills in the title and author and
 * loads a description page into a DWebView with JsApi attached. The lifecycle overrides pause and
 * resume the video, send rotation and back presses to the fullscreen handling, and release the
 * players on destroy. isPlay and isPause decide when configuration changes go to the player;
 * mAudioPlaying and mAudioPause decide whether a tap pauses, resumes or starts the audio.
 */
package com.priberex.app.tms.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.home.animation.entity.ResDetailVoModel;
import com.priberex.app.tms.android.js.JsApi;
import com.priberex.app.tms.android.musicPlay.MusicPlayer;
import com.priberex.app.tms.android.musicPlay.SeekBarChangeEvent;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.Consts;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wendu.dsbridge.DWebView;

/**
 * 资源详情页面-预览详情-视频资源和音频资源
 * 视频：gsyplay播放器
 * 音频：MediaPlayer
 */
public class ResDetailActivity extends BaseActivity {

    //获取intent额外参数
    private static String mResId = "mResId";
    @BindView(R.id.res_title_left_iv)
    ImageView mResTitleLeftIv;
    @BindView(R.id.res_title_title_tv)
    TextView mResTitleTitleTv;

    @BindView(R.id.audio_play_iv)
    ImageView mAudioPlayIv;
    @BindView(R.id.left_time_tv)
    TextView mLeftTimeTv;
    @BindView(R.id.right_time_tv)
    TextView mRightTimeTv;

    @BindView(R.id.audio_play_rl)
    RelativeLayout mAudioPlayRl;
    @BindView(R.id.video_play_rl)
    RelativeLayout mVideoPlayRl;
    @BindView(R.id.res_order_tv)
    TextView mResOrderTv;
    @BindView(R.id.res_des_wb)
    DWebView mResDesWB;

    private JsApi mJsApi;

    //音频是否正在播放
    private boolean mAudioPlaying = false;

    /**
     * For audio resources, refreshView overwrites this with the resource URL; audioPlayAction
     * passes it to playUrl on a fresh start.
     */
    private String mAudioUrl = Consts.mBaseUrl + "m/files/seed/music/光辉岁月.mp3";
    //停止播放之后重新开始播放 需要使用暂停时的时长
    private boolean mAudioPause = false;

    /**
     * Created only by initMp3 for audio resources, so it stays null for video, and onDestroy
     * checks for that.
     */
    private MusicPlayer mMusicPlayer;
    @BindView(R.id.audio_seek_bar)
    SeekBar mAudioSeekBar;

    public static void start(Context mContext, String mResId) {
        Intent intent = new Intent(mContext, ResDetailActivity.class);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(ResDetailActivity.mResId, mResId);
        mContext.startActivity(intent);
    }

    @BindView(R.id.res_video_play)
    StandardGSYVideoPlayer detailPlayer;

    /**
     * Set in onPrepared; it controls whether configuration changes go to the player and whether
     * onDestroy releases it.
     */
    private boolean isPlay; //视频是否开始播放

    private OrientationUtils orientationUtils;
    /**
     * True between onPause and onResume, so rotation is not handled while the page is in the
     * background.
     */
    private boolean isPause;

    @Override
    protected void initView() {
        // The back arrow closes the page; the rotation helper made next stays off until onPrepared
        // turns it on, and after that the lock button toggles it.
        mResTitleLeftIv.setOnClickListener(v -> finish());
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, detailPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Forwarded only once the video is prepared and the page is in the foreground; the two
        // trues hide the action bar and the status bar in fullscreen.
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }


    /**
     * Sets up the player with touch gestures off in normal mode, no automatic rotation, no caching
     * and fullscreen sized to the video, then hides the back button and title and restyles the
     * progress bars.
     */
    private void videoInit(String url, String title) {
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setVideoTitle(title)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Rotation is turned on only now that there is a prepared video to rotate.
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                        if (orientationUtils != null) {
                            // Leaving fullscreen puts the screen back in portrait.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking the player turns rotation off, and unlocking turns it back on.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(detailPlayer);

        detailPlayer.setNeedLockFull(false);
        detailPlayer.setIsTouchWigetFull(false);

        detailPlayer.getBackButton().setVisibility(View.GONE);
        detailPlayer.getTitleTextView().setVisibility(View.GONE);//隐藏返回和标题组件
        detailPlayer.getFullscreenButton().setVisibility(View.VISIBLE);//全屏按钮组件

        detailPlayer.setBottomProgressBarDrawable(getResources().getDrawable(R.drawable.audio_sk_bg));
        detailPlayer.setDialogProgressBar(getResources().getDrawable(R.drawable.audio_sk_bg));
        detailPlayer.setDialogVolumeProgressBar(getResources().getDrawable(R.drawable.volume_prgress_bar_bg));
        detailPlayer.setBottomShowProgressBarDrawable(getResources().getDrawable(R.drawable.audio_sk_bg),
                getResources().getDrawable(R.drawable.audio_sk_slider_thumb_pressed));

        // The fullscreen button first rotates to landscape, then opens the fullscreen window.
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayer.startWindowFullscreen(ResDetailActivity.this, true, true);
            }
        });
    }

    @Override
    protected void onPause() {
        // Pauses whichever player is current before the activity pauses; onResume resumes it with
        // false.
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
        // Back first returns to portrait; if backFromWindowFull returns true it has closed
        // fullscreen and consumed the press, so the page stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // If the extra is missing, the id is null and is passed on to getNetInfo as it is.
            String resId = getIntent().getStringExtra(ResDetailActivity.mResId);
            getNetInfo(resId);
        }
    }

    private void initMp3() {
        // When a track finishes, the completion callback resets the time, seek bar, icon and both
        // flags, so the next tap calls playUrl again from the start.
        mMusicPlayer = new MusicPlayer(mAudioSeekBar, mLeftTimeTv, mRightTimeTv,
                mediaPlayer -> {
                    Log.d("ResDetailActivity", "mp finish");
                    mLeftTimeTv.setText("0:00");
                    mAudioSeekBar.setProgress(0);
                    mAudioPlaying = false;
                    mAudioPause = false;
                    mAudioPlayIv.setBackgroundResource(R.drawable.icon_audio_play);
                    mediaPlayer.reset();
                });

        // Dragging the seek bar is handed to MusicPlayer through SeekBarChangeEvent.
        mAudioSeekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent(mMusicPlayer));
    }


    private void getNetInfo(String resId) {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // which lets refreshView touch views; the subscription is added to mCompositeSubscription.
        Subscription subscribe = NetWorkUtils.getInstance().getInterfaceService().getResDetail(resId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResDetailVoModel>() {

                    @Override
                    public void onNext(ResDetailVoModel resDetailVoModel) {
                        Log.d("ResDetailActivity", String.valueOf(resDetailVoModel.getResc()));
                        refreshView(resDetailVoModel);
                    }
                });

        mCompositeSubscription.add(subscribe);
    }

    private void refreshView(ResDetailVoModel resDetailVoModel) {
        // If resc is null, nothing is changed and the page keeps its layout as inflated.
        if (resDetailVoModel.getResc() != null) {
            ResDetailVoModel.RescBean resc = resDetailVoModel.getResc();
            //资源类型 1 视频 2音频
            if (resc.getResourceFormat() == 1) {
                mAudioPlayRl.setVisibility(View.GONE);
                mVideoPlayRl.setVisibility(View.VISIBLE);
                videoInit(resc.getResourceUrl(), resc.getName());
            } else if (resc.getResourceFormat() == 2) {
                mAudioPlayRl.setVisibility(View.VISIBLE);
                mVideoPlayRl.setVisibility(View.GONE);
                mAudioUrl = resc.getResourceUrl();
                initMp3();
            }
            mResTitleTitleTv.setText(resc.getName());
            String author = resc.getAuthor();
            // A null or empty author is shown as "无".
            if (TextUtils.isEmpty(author)) {
                author = "无";
            }
            mResOrderTv.setText("作者:" + author);

            //添加js交互
            mJsApi = new JsApi(this);
            // JsApi is registered under the null namespace before loadUrl, so the page has it from
            // its first script onward.
            mResDesWB.addJavascriptObject(mJsApi, null);

            // For example, an id of 42 loads Consts.mWebUrl + "/Resource/Details?id=42".
            String loadUrl = Consts.mWebUrl + "/Resource/Details?id=" + resc.getId();
            mResDesWB.loadUrl(loadUrl);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_res_detail;
    }

    @OnClick(R.id.audio_play_iv)
    public void audioPlayAction() {
        // The tap sequence runs: first tap calls playUrl, second pauses and sets mAudioPause,
        // third resumes with play and clears it.
        if (mAudioPlaying) {
            mAudioPlaying = false;
            mAudioPause = true;
            mMusicPlayer.pause();

            mAudioPlayIv.setBackgroundResource(R.drawable.icon_audio_play);
        } else {
            mAudioPlaying = true;

            // mAudioPause tells a resume apart from a fresh start; the completion callback also
            // clears it.
            if (mAudioPause) {
                mMusicPlayer.play();
                mAudioPause = false;
            } else {
                mMusicPlayer.playUrl(mAudioUrl);
            }
            mAudioPlayIv.setBackgroundResource(R.drawable.icon_audio_puase);
        }
    }

    @Override
    protected void onDestroy() {
        // Each player is released only if it was set up: the music player if it was created, the
        // video only if it was prepared.
        super.onDestroy();

        if (mMusicPlayer != null) {
            mMusicPlayer.stop();
        }

        if (isPlay) {
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }
}
