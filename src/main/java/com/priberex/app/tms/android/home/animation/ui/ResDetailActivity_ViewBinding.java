/*
 * Assigns ResDetailActivity's bound fields from views found under a root view and sends taps on
 * the audio play button to audioPlayAction. The constructor must run before the activity uses
 * those fields. unbind nulls every field and removes the click listener, and a second unbind
 * throws.
 */
package com.priberex.app.tms.android.home.animation.ui;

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
import com.priberex.app.tms.android.R;

import wendu.dsbridge.DWebView;

public class ResDetailActivity_ViewBinding implements Unbinder {
  private ResDetailActivity target;

  /**
   * Keeps the audio play button so unbind can remove the click listener set on it.
   */
  private View view2131296404;

  @UiThread
  public ResDetailActivity_ViewBinding(ResDetailActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResDetailActivity_ViewBinding(final ResDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has the wrong type, and names
    // the field in the message.
    target.mResTitleLeftIv = Utils.findRequiredViewAsType(source, R.id.res_title_left_iv, "field 'mResTitleLeftIv'", ImageView.class);
    target.mResTitleTitleTv = Utils.findRequiredViewAsType(source, R.id.res_title_title_tv, "field 'mResTitleTitleTv'", TextView.class);
    // One lookup serves both the mAudioPlayIv field and the click binding, so the message names
    // both.
    view = Utils.findRequiredView(source, R.id.audio_play_iv, "field 'mAudioPlayIv' and method 'audioPlayAction'");
    target.mAudioPlayIv = Utils.castView(view, R.id.audio_play_iv, "field 'mAudioPlayIv'", ImageView.class);
    view2131296404 = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a quick double tap does not toggle the audio twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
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
    // Clearing target first makes unbind one-shot: a later call finds null and throws.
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

    // Removing the listener drops the button's reference back to the activity.
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
  }
}
