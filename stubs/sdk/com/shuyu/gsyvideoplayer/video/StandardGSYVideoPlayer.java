// Stand-in for GSYVideoPlayer (not served): the standard player view. Video decoding is a device,
// so nothing is decoded: the view keeps the URL and title, shows its controls (back, title, start,
// seek bar, full screen, cover) and plays a clip of SIMULATED_DURATION_MS on a timer on the main
// looper, reporting what a real player reports: onStartPrepared, onPrepared, progress ticks, then
// onAutoComplete (or a restart when looping). An empty URL reports onPlayError.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class StandardGSYVideoPlayer extends FrameLayout {

    /** Length of the clip the timer plays, as no decoder can tell the real one. */
    public static final int SIMULATED_DURATION_MS = 10000;
    private static final int TICK_MS = 100;

    private static final int STATE_NORMAL = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 5;
    private static final int STATE_COMPLETE = 6;
    private static final int STATE_ERROR = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable prepareDone = new Runnable() {
        @Override
        public void run() {
            onPreparedTick();
        }
    };
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onPlayTick();
        }
    };

    private FrameLayout thumbContainer;
    private ImageView backButton;
    private TextView titleTextView;
    private ImageView startButton;
    private SeekBar seekBar;
    private ImageView fullscreenButton;
    private ProgressBar bottomProgressBar;

    private String url;
    private String title;
    private boolean cache;
    private int state = STATE_NORMAL;
    private boolean isPrepared;
    private int position;
    private boolean startAfterPrepared = true;
    private boolean looping;
    private boolean thumbPlay;
    // Touch-gesture, lock and sizing options: kept; the stand-in has no gesture seeking or lock button.
    private boolean needLockFull;
    private boolean isTouchWiget;
    private boolean isTouchWigetFull;
    private boolean autoFullWithSize;
    private Drawable dialogProgressBar;
    private Drawable dialogVolumeProgressBar;
    private VideoAllCallBack videoAllCallBack;
    private GSYVideoProgressListener progressListener;
    private LockClickListener lockClickListener;

    /** For the full-screen copy: the player it was opened from. */
    private StandardGSYVideoPlayer parentPlayer;
    /** For a player shown full screen: its full-screen copy. */
    private StandardGSYVideoPlayer fullPlayer;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);

        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thumbPlay && isIdle()) {
                    report("onClickStartThumb");
                    startPlayLogic();
                }
            }
        });

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parentPlayer != null) {
                    quitFullscreen();
                }
            }
        });
        top.addView(backButton);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        top.addView(titleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        seekBar = new SeekBar(context);
        // No change listener is set on this bar, so dragging it moves neither the position nor
        // playback, and no onClickSeekbar is reported. In GSYVideoPlayer, a drag on the seek bar
        // seeks the video.
        seekBar.setMax(100);
        bottom.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parentPlayer != null) {
                    quitFullscreen();
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            }
        });
        bottom.addView(fullscreenButton);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        bottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bottomProgressBar.setMax(100);
        addView(bottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    // ---- set-up ----

    public void setUp(String url, boolean cacheWithPlay, String title) {
        stopTimer();
        GSYVideoManager.instance().clearCurrent(this);
        this.url = url;
        // The cache flag is only stored here and copied to a full-screen copy, and nothing is
        // downloaded or cached. In GSYVideoPlayer, this flag makes playback go through its local
        // cache proxy.
        this.cache = cacheWithPlay;
        this.title = title;
        titleTextView.setText(title);
        position = 0;
        isPrepared = false;
        setState(STATE_NORMAL);
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view != null) {
            thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setThumbPlay(boolean thumbPlay) {
        this.thumbPlay = thumbPlay;
    }

    public void setStartAfterPrepared(boolean startAfterPrepared) {
        this.startAfterPrepared = startAfterPrepared;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        this.isTouchWigetFull = isTouchWigetFull;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
    }

    public void setBottomProgressBarDrawable(Drawable drawable) {
        if (drawable != null) {
            bottomProgressBar.setProgressDrawable(drawable);
        }
    }

    public void setBottomShowProgressBarDrawable(Drawable drawable, Drawable thumb) {
        if (drawable != null) {
            seekBar.setProgressDrawable(drawable);
        }
        if (thumb != null) {
            seekBar.setThumb(thumb);
        }
    }

    /** Drawable of the seek dialog a touch gesture shows; kept, as no gesture dialog is shown here. */
    public void setDialogProgressBar(Drawable drawable) {
        this.dialogProgressBar = drawable;
    }

    /** Drawable of the volume dialog a touch gesture shows; kept, as no gesture dialog is shown here. */
    public void setDialogVolumeProgressBar(Drawable drawable) {
        this.dialogVolumeProgressBar = drawable;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.videoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        this.progressListener = listener;
    }

    /** The lock button shows only full screen with needLockFull; kept for it. */
    public void setLockClickListener(LockClickListener listener) {
        this.lockClickListener = listener;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public View getStartButton() {
        return startButton;
    }

    /** The player that shows the video now: the full-screen copy while there is one. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return fullPlayer != null ? fullPlayer : this;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    // ---- playback ----

    public void startPlayLogic() {
        stopTimer();
        position = 0;
        isPrepared = false;
        if (TextUtils.isEmpty(url)) {
            setState(STATE_ERROR);
            report("onPlayError");
            return;
        }
        GSYVideoManager.instance().setCurrent(this);
        setState(STATE_PREPARING);
        report("onStartPrepared");
        handler.postDelayed(prepareDone, TICK_MS);
    }

    public void onVideoPause() {
        if (state == STATE_PLAYING || state == STATE_PREPARING) {
            stopTimer();
            setState(STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /**
     * The seek flag is ignored in this stub. The timer keeps position through a pause, so playback
     * goes on from it either way, whereas GSYVideoPlayer seeks back to its saved position when
     * seek is true.
     */
    public void onVideoResume(boolean seek) {
        if (state != STATE_PAUSE) {
            return;
        }
        if (isPrepared) {
            setState(STATE_PLAYING);
            handler.postDelayed(tick, TICK_MS);
        } else {
            setState(STATE_PREPARING);
            handler.postDelayed(prepareDone, TICK_MS);
        }
    }

    public void release() {
        stopTimer();
        GSYVideoManager.instance().clearCurrent(this);
        position = 0;
        isPrepared = false;
        setState(STATE_NORMAL);
    }

    private void onPreparedTick() {
        isPrepared = true;
        report("onPrepared");
        if (startAfterPrepared) {
            setState(STATE_PLAYING);
            handler.postDelayed(tick, TICK_MS);
        } else {
            setState(STATE_PAUSE);
        }
    }

    private void onPlayTick() {
        position = Math.min(position + TICK_MS, SIMULATED_DURATION_MS);
        int progress = position * 100 / SIMULATED_DURATION_MS;
        seekBar.setProgress(progress);
        bottomProgressBar.setProgress(progress);
        if (progressListener != null) {
            // The buffered percent is always 100 in this stub because nothing loads.
            // GSYVideoPlayer reports the share that is actually buffered.
            progressListener.onProgress(progress, 100, position, SIMULATED_DURATION_MS);
        }
        if (state != STATE_PLAYING) {
            return; // the listener paused or released the player
        }
        if (position < SIMULATED_DURATION_MS) {
            handler.postDelayed(tick, TICK_MS);
        } else if (looping) {
            position = 0;
            handler.postDelayed(tick, TICK_MS);
        } else {
            setState(STATE_COMPLETE);
            GSYVideoManager.instance().clearCurrent(this);
            report("onAutoComplete");
        }
    }

    private void clickStartIcon() {
        if (isIdle()) {
            report("onClickStartIcon");
            startPlayLogic();
        } else if (state == STATE_PLAYING || state == STATE_PREPARING) {
            onVideoPause();
            report(parentPlayer != null ? "onClickStopFullscreen" : "onClickStop");
        } else if (state == STATE_PAUSE) {
            onVideoResume(false);
            report(parentPlayer != null ? "onClickResumeFullscreen" : "onClickResume");
        }
    }

    private boolean isIdle() {
        return state == STATE_NORMAL || state == STATE_COMPLETE || state == STATE_ERROR;
    }

    private void stopTimer() {
        handler.removeCallbacks(prepareDone);
        handler.removeCallbacks(tick);
    }

    private void setState(int newState) {
        state = newState;
        boolean showCover = isIdle();
        thumbContainer.setVisibility(showCover ? VISIBLE : INVISIBLE);
        startButton.setImageResource(state == STATE_PLAYING || state == STATE_PREPARING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (state == STATE_NORMAL) {
            seekBar.setProgress(0);
            bottomProgressBar.setProgress(0);
        }
    }

    private void report(String event) {
        VideoAllCallBack cb = videoAllCallBack;
        if (cb == null) {
            return;
        }
        StandardGSYVideoPlayer source = parentPlayer != null ? parentPlayer : this;
        // This stub only ever fires these twelve events. The seek-bar, small-window,
        // touch-gesture, blank-click and start-error callbacks, which GSYVideoPlayer fires, never
        // arrive.
        switch (event) {
            case "onStartPrepared": cb.onStartPrepared(url, title, this); break;
            case "onPrepared": cb.onPrepared(url, title, this); break;
            case "onAutoComplete": cb.onAutoComplete(url, title, this); break;
            case "onPlayError": cb.onPlayError(url, title, this); break;
            case "onClickStartIcon": cb.onClickStartIcon(url, title, this); break;
            case "onClickStartThumb": cb.onClickStartThumb(url, title, this); break;
            case "onClickStop": cb.onClickStop(url, title, this); break;
            case "onClickStopFullscreen": cb.onClickStopFullscreen(url, title, this); break;
            case "onClickResume": cb.onClickResume(url, title, this); break;
            case "onClickResumeFullscreen": cb.onClickResumeFullscreen(url, title, this); break;
            case "onEnterFullscreen": cb.onEnterFullscreen(url, title, this); break;
            case "onQuitFullscreen": cb.onQuitFullscreen(url, title, source); break;
            default: break;
        }
    }

    // ---- full screen ----

    /**
     * Opens a copy of this player over the whole activity window; playback moves to it. Returns
     * the copy (null when the context is no activity).
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The actionBar and statusBar arguments are ignored, so no bars are hidden. GSYVideoPlayer
        // hides the action bar and the status bar when these are true.
        ViewGroup content = GSYVideoManager.contentOf(context);
        if (content == null || parentPlayer != null) {
            return null;
        }
        if (fullPlayer != null) {
            return fullPlayer;
        }
        stopTimer();
        StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(content.getContext());
        full.parentPlayer = this;
        full.takeStateFrom(this);
        full.getFullscreenButton().setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        fullPlayer = full;
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        full.resumeTimerIfRunning();
        full.report("onEnterFullscreen");
        return full;
    }

    /** Whether this is the full-screen copy of another player. */
    public boolean isFullscreenCopy() {
        return parentPlayer != null;
    }

    /** Closes this full-screen copy and hands playback back to the player it was opened from. */
    public void quitFullscreen() {
        StandardGSYVideoPlayer parent = parentPlayer;
        if (parent == null) {
            return;
        }
        stopTimer();
        ViewGroup content = (ViewGroup) getParent();
        if (content != null) {
            content.removeView(this);
        }
        parent.fullPlayer = null;
        parent.takeStateFrom(this);
        parent.resumeTimerIfRunning();
        report("onQuitFullscreen");
        parentPlayer = null;
    }

    /** Goes full screen when the activity turned landscape, and back when it turned portrait. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (fullPlayer == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (fullPlayer != null) {
            fullPlayer.quitFullscreen();
        }
    }

    private void takeStateFrom(StandardGSYVideoPlayer other) {
        url = other.url;
        title = other.title;
        cache = other.cache;
        titleTextView.setText(title);
        position = other.position;
        isPrepared = other.isPrepared;
        startAfterPrepared = other.startAfterPrepared;
        looping = other.looping;
        needLockFull = other.needLockFull;
        isTouchWiget = other.isTouchWiget;
        isTouchWigetFull = other.isTouchWigetFull;
        videoAllCallBack = other.videoAllCallBack;
        progressListener = other.progressListener;
        lockClickListener = other.lockClickListener;
        int progress = position * 100 / SIMULATED_DURATION_MS;
        setState(other.state);
        seekBar.setProgress(progress);
        bottomProgressBar.setProgress(progress);
        if (state == STATE_PLAYING || state == STATE_PREPARING) {
            GSYVideoManager.instance().handOver(this);
        }
    }

    private void resumeTimerIfRunning() {
        if (state == STATE_PLAYING) {
            handler.postDelayed(tick, TICK_MS);
        } else if (state == STATE_PREPARING) {
            handler.postDelayed(prepareDone, TICK_MS);
        }
    }
}
