/*
 * Connects ResDetailActivity's annotated fields to views found under a root view, and sends clicks
 * on the audio play button to audioPlayAction through a debouncing listener. The one-argument
 * constructor uses the window's decor view as that root. unbind sets every bound field back to
 * null and removes the click listener. It can run only once; a second call throws because target
 * is already cleared.
 */
package com.priberex.app.tms.android;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import wendu.dsbridge.DWebView;

public class ResDetailActivity_ViewBinding implements Unbinder {
  private ResDetailActivity target;

  /**
   * Kept only so that unbind can remove the listener set on it.
   */
  private View audioPlayView;

  @UiThread
  public ResDetailActivity_ViewBinding(ResDetailActivity target) {
    // Passes the decor view on as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResDetailActivity_ViewBinding(final ResDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.mResTitleLeftIv = Utils.findRequiredViewAsType(source, R.id.res_title_left_iv, "field 'mResTitleLeftIv'", ImageView.class);
    target.mResTitleTitleTv = Utils.findRequiredViewAsType(source, R.id.res_title_title_tv, "field 'mResTitleTitleTv'", TextView.class);
    // The audio button is found once as a plain View and then cast, because the same view backs
    // both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.audio_play_iv, "field 'mAudioPlayIv' and method 'audioPlayAction'");
    target.mAudioPlayIv = Utils.castView(view, R.id.audio_play_iv, "field 'mAudioPlayIv'", ImageView.class);
    audioPlayView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not toggle the audio twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.audioPlayAction();
      }
    });
    target.mLeftTimeTv = Utils.findRequiredViewAsType(source, R.id.left_time_tv, "field 'mLeftTimeTv'", TextView.class);
    target.mRightTimeTv = Utils.findRequiredViewAsType(source, R.id.right_time_tv, "field 'mRightTimeTv'", TextView.class);
    target.mAudioPlayRl = Utils.findRequiredViewAsType(source, R.id.audio_play_rl, "field 'mAudioPlayRl'", RelativeLayout.class);
    target.mVideoPlayRl = Utils.findRequiredViewAsType(source, R.id.video_play_rl, "field 'mVideoPlayRl'", RelativeLayout.class);
    target.mResOrderTv = Utils.findRequiredViewAsType(source, R.id.res_order_tv, "field 'mResOrderTv'", TextView.class);
    target.mResDesWB = Utils.findRequiredViewAsType(source, R.id.res_des_wb, "field 'mResDesWB'", DWebView.class);
    target.mAudioSeekBar = Utils.findRequiredViewAsType(source, R.id.audio_seek_bar, "field 'mAudioSeekBar'", SeekBar.class);
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.res_video_play, "field 'detailPlayer'", StandardGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResDetailActivity target = this.target;
    // Clearing target first means a repeated unbind reaches this throw instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResTitleLeftIv = null;
    target.mResTitleTitleTv = null;
    target.mAudioPlayIv = null;
    target.mLeftTimeTv = null;
    target.mRightTimeTv = null;
    target.mAudioPlayRl = null;
    target.mVideoPlayRl = null;
    target.mResOrderTv = null;
    target.mResDesWB = null;
    target.mAudioSeekBar = null;
    target.detailPlayer = null;

    // Removing the listener drops its reference to target through the anonymous class.
    audioPlayView.setOnClickListener(null);
    audioPlayView = null;
  }
}
