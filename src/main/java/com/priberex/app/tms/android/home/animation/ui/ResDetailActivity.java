/*
 * Shows the detail of one resource. start() puts the resource id into the launch intent, initData
 * fetches the detail on an io thread, and the result is delivered on the main thread to
 * refreshView. Format 1 hands the url and name to SimplePlayer and closes this screen. Format 2
 * reveals the audio panel and builds a MusicPlayer bound to the seek bar and time labels. Every
 * loaded resource also gets a description page in the DWebView with a JsApi bridge. The embedded
 * GSY player and its OrientationUtils are kept in step across lifecycle callbacks through the
 * isPlay and isPause flags.
 */
package com.priberex.app.tms.android.home.animation.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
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
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.home.animation.entity.ResDetailVoModel;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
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
 * 资源详情Activity
 */
public class ResDetailActivity extends BaseActivity {
    /**
     * 资源ID
     */
    private static String mResId = "mResId";

    /**
     * 标题左键
     */
    @BindView(R.id.res_title_left_iv)
    ImageView mResTitleLeftIv;
    /**
     * 标题名称
     */
    @BindView(R.id.res_title_title_tv)
    TextView mResTitleTitleTv;
    /**
     * 音频播放
     */
    @BindView(R.id.audio_play_iv)
    ImageView mAudioPlayIv;
    /**
     * 音频播放时间
     */
    @BindView(R.id.left_time_tv)
    TextView mLeftTimeTv;
    /**
     * 音频总时长
     */
    @BindView(R.id.right_time_tv)
    TextView mRightTimeTv;
    /**
     * 音频控制面板
     */
    @BindView(R.id.audio_play_rl)
    RelativeLayout mAudioPlayRl;
    /**
     * 音频播放进度
     */
    @BindView(R.id.audio_seek_bar)
    SeekBar mAudioSeekBar;
    /**
     * 视频控制面板
     */
    @BindView(R.id.video_play_rl)
    RelativeLayout mVideoPlayRl;

    /**
     * 作者
     */
    @BindView(R.id.res_order_tv)
    TextView mResOrderTv;
    /**
     * 资源展示容器
     */
    @BindView(R.id.res_des_wb)
    DWebView mResDesWB;
    /**
     * Embedded video player that videoInit configures. Its current player is paused, resumed and
     * released by the lifecycle callbacks below.
     */
    @BindView(R.id.res_video_play)
    StandardGSYVideoPlayer detailPlayer;
    /**
     * 音频播放状态
     */
    private boolean mAudioPlaying = false;
    /**
     * 音频播放器
     */
    private MusicPlayer mMusicPlayer;
    /**
     * 音频播放地址
     */
    private String mAudioUrl = Consts.mBaseUrl + "m/files/seed/music/光辉岁月.mp3";
    /**
     * 音频是否暂停
     */
    private boolean mAudioPause = false;
    /**
     * Web互操作接口
     */
    private JsApi mJsApi;

    /**
     * Controls rotation and fullscreen for detailPlayer. It is created disabled in initView and
     * enabled only by onPrepared or by unlocking the player.
     */
    private OrientationUtils orientationUtils;
    /**
     * Set in onPause and cleared in onResume, so onConfigurationChanged forwards rotation only
     * while this screen is in the foreground.
     */
    private boolean isPause;
    /**
     * Becomes true on the first onPrepared and is never reset. It gates both configuration
     * forwarding and the release in onDestroy.
     */
    private boolean isPlay;
    private OrientationUtils mOrientationUtils;

    /**
     * The resource id is stored under the mResId key. A context that is not an Activity has no
     * task to join, so NEW_TASK is added; without it, startActivity would throw.
     */
    public static void start(Context context, String resId) {
        Intent intent = new Intent(context, ResDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(mResId, resId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_res_detail;
    }

    @Override
    protected void initView() {
        mResTitleLeftIv.setOnClickListener((View v) -> {
            finish();
        });

        // Orientation handling starts disabled, so turning the device does not rotate a player
        // that has nothing prepared yet.
        orientationUtils = new OrientationUtils(this, detailPlayer);
        orientationUtils.setEnable(false);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The change is forwarded only after the video has been prepared and while the activity is
        // not paused. The two trues match the fullscreen button's request to hide the action bar
        // and status bar.
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Configures detailPlayer for a url and title: touch gestures off, no automatic rotation,
     * fullscreen sized to the video and no caching. Its callbacks keep orientationUtils in step
     * with playback and locking.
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
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // Recorded so that onConfigurationChanged and onDestroy know a prepared
                        // player exists.
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                        // Going back to portrait when fullscreen ends keeps the screen orientation
                        // matched to the small player again.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // A locked player stops following device rotation, and unlocking restores it.
                if (orientationUtils != null) {
                    //配合onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        })
                .build(detailPlayer);

        detailPlayer.setNeedLockFull(false);
        //全屏时是否可以滑动调整
        detailPlayer.setIsTouchWigetFull(false);
        //隐藏返回按键和标题
        detailPlayer.getBackButton().setVisibility(View.GONE);
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getFullscreenButton().setVisibility(View.VISIBLE);
        detailPlayer.setBottomProgressBarDrawable(getResources().getDrawable(R.drawable.audio_sk_bg));
        detailPlayer.setDialogProgressBar(getResources().getDrawable(R.drawable.audio_sk_bg));
        detailPlayer.setDialogVolumeProgressBar(getResources().getDrawable(R.drawable.volume_prgress_bar_bg));
        detailPlayer.setBottomShowProgressBarDrawable(getResources().getDrawable(R.drawable.audio_sk_bg), getResources().getDrawable(R.drawable.audio_sk_slider_thumb_pressed));

        //设置全屏按键功能
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen orientation is switched first, then the fullscreen window is opened
                // on top of this activity.
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayer.startWindowFullscreen(ResDetailActivity.this, true, true);
            }
        });
    }

    @Override
    protected void onPause() {
        // Pauses whichever player is current, normal or fullscreen, before the activity itself
        // pauses.
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        // The false argument resumes without seeking back to a stored position.
        detailPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    /**
     * Back first restores portrait, then lets GSYVideoManager close an open fullscreen window.
     * Only when no such window was open does the activity finish.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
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
        // The id may be null if the activity was launched without start(). It is passed to the
        // request unchanged.
        if (getIntent() != null) {
            String resId = getIntent().getStringExtra(mResId);
            getNetInfo(resId);
        }
    }

    /**
     * 音频播放各种监听以及控制
     */
    private void initMp3() {
        // The callback given to MusicPlayer resets the time label to 0:00, the seek bar to zero
        // and both flags. With both flags false, the next tap in audioPlayAction takes the playUrl
        // branch and starts from the beginning.
        mMusicPlayer = new MusicPlayer(mAudioSeekBar, mLeftTimeTv, mRightTimeTv, (player) -> {
            mLeftTimeTv.setText("0" + ":" + "00");
            mAudioSeekBar.setProgress(0);
            mAudioPlaying = false;
            mAudioPause = false;
            mAudioPlayIv.setImageResource(R.drawable.icon_audio_play);
        });
        // Seek bar drags go to SeekBarChangeEvent, which holds the same MusicPlayer instance.
        mAudioSeekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent(mMusicPlayer));
    }

    /**
     * 从服务器获取信息
     */
    private void getNetInfo(String id) {
        // 开始请求数据
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .getResDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResDetailVoModel>() {
                    // Runs on the main thread because of observeOn, so refreshView may touch views
                    // directly.
                    @Override
                    public void onNext(ResDetailVoModel resDetailVoModel) {
                        refreshView(resDetailVoModel);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 刷新页面
     */
    private void refreshView(ResDetailVoModel resDetailVoModel) {
        // A response without a resource bean leaves the screen as laid out, with no title, author
        // or description page.
        if (resDetailVoModel.getResc() != null) {
            ResDetailVoModel.RescBean rescBean = resDetailVoModel.getResc();
            //1视频、2音频
            if (rescBean.getResourceFormat() == 1) {
                // Format 1 opens SimplePlayer and finishes this activity. finish only schedules
                // the close, so the title, author and web page below are still set.
                mAudioPlayRl.setVisibility(View.GONE);
                mVideoPlayRl.setVisibility(View.GONE);
                SimplePlayer.start(ResDetailActivity.this, rescBean.getResourceUrl(), rescBean.getName());
                finish();
            }
            // Format 2 shows the audio panel and both time labels, and replaces the default audio
            // url before the MusicPlayer is built. Other format values change neither panel.
            if (rescBean.getResourceFormat() == 2) {
                mAudioPlayRl.setVisibility(View.VISIBLE);
                mVideoPlayRl.setVisibility(View.GONE);
                mLeftTimeTv.setVisibility(View.VISIBLE);
                mRightTimeTv.setVisibility(View.VISIBLE);
                mAudioUrl = rescBean.getResourceUrl();
                initMp3();
            }
            mResTitleTitleTv.setText(rescBean.getName());
            String author = rescBean.getAuthor();
            // A null or empty author is shown as 无.
            if (TextUtils.isEmpty(author)) {
                author = "无";
            }
            mResOrderTv.setText("作者:" + author);
            // The bridge is registered in the default namespace before loadUrl, so the page can
            // call it while loading.
            mJsApi = new JsApi(this);
            mResDesWB.addJavascriptObject(mJsApi, null);
            //加载资源描述页面
            mResDesWB.loadUrl(Consts.mWebUrl + "/Resource/Details?id=" + rescBean.getId());
        }
    }

    /**
     * 音频播放点击
     */
    @OnClick(R.id.audio_play_iv)
    public void audioPlayAction() {
        // Three states apply here. Playing means pause and remember it. Paused means resume with
        // play. Idle means start mAudioUrl with playUrl. For example, tap one from idle calls
        // playUrl, tap two pauses, and tap three calls play instead of loading the url again.
        if (mAudioPlaying) {
            mAudioPlaying = false;
            mAudioPause = true;
            mMusicPlayer.pause();
            mAudioPlayIv.setImageResource(R.drawable.icon_audio_play);
        } else {
            mAudioPlaying = true;
            if (mAudioPause) {
                mMusicPlayer.play();
                mAudioPlayIv.setImageResource(R.drawable.icon_audio_puase);
                mAudioPause = false;
            } else {
                mMusicPlayer.playUrl(mAudioUrl);
                mAudioPlayIv.setImageResource(R.drawable.icon_audio_puase);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any audio player. The video player is released only if it was ever prepared, and
        // the orientation listeners are detached.
        super.onDestroy();
        if (mMusicPlayer != null) {
            mMusicPlayer.stop();
        }
        if (isPlay) {
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }
}
