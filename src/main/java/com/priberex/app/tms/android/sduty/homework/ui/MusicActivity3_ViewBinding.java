/*
 * Connects the player screen's views to the fields of a MusicActivity3, and forwards taps on back,
 * play, next, last and mToast to its onViewClicked. The constructor resolves every id under one
 * root view, casts each view to its field's type, and installs debouncing click listeners. The
 * clickable views are kept here as well, so unbind can detach their listeners after the activity's
 * fields are nulled. Each instance can be unbound only once; a later call throws.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.view.PlayerDiscView;

public class MusicActivity3_ViewBinding implements Unbinder {
  /**
   * Becomes null when unbind runs, which is how a repeated unbind is detected.
   */
  private MusicActivity3 target;

  /**
   * Needed because unbind clears target.back before removing this view's listener.
   */
  private View backButtonView;

  private View musicPlayButtonView;

  private View musicNextButtonView;

  private View musicLastButtonView;

  private View mToastButtonView;

  @UiThread
  public MusicActivity3_ViewBinding(MusicActivity3 target) {
    // Searching from the window's decor view requires the layout to be in place already; called
    // earlier, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicActivity3_ViewBinding(final MusicActivity3 target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if music_rl is absent or is not a RelativeLayout. The description
    // string only labels the field in that message.
    target.music_rl = Utils.findRequiredViewAsType(source, R.id.music_rl, "field 'music_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.music_tag_rv = Utils.findRequiredViewAsType(source, R.id.music_tag_rv, "field 'music_tag_rv'", RecyclerView.class);
    target.music_rv1 = Utils.findRequiredViewAsType(source, R.id.music_rv1, "field 'music_rv1'", RecyclerView.class);
    target.music_rv2 = Utils.findRequiredViewAsType(source, R.id.music_rv2, "field 'music_rv2'", RecyclerView.class);
    target.music_rv3 = Utils.findRequiredViewAsType(source, R.id.music_rv3, "field 'music_rv3'", RecyclerView.class);
    target.musicP = Utils.findRequiredViewAsType(source, R.id.music_p, "field 'musicP'", PlayerDiscView.class);
    target.musicName = Utils.findRequiredViewAsType(source, R.id.music_name, "field 'musicName'", TextView.class);
    target.mAudioSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mAudioSeekBar'", SeekBar.class);
    // findRequiredView and castView are split so the same view can be both stored in musicPlay and
    // kept locally to receive a listener.
    view = Utils.findRequiredView(source, R.id.music_play, "field 'musicPlay' and method 'onViewClicked'");
    target.musicPlay = Utils.castView(view, R.id.music_play, "field 'musicPlay'", ImageView.class);
    musicPlayButtonView = view;
    // Quick repeated taps are dropped before doClick, so onViewClicked sees each deliberate tap
    // once. The listener holds the constructor's final target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_next, "field 'musicNext' and method 'onViewClicked'");
    target.musicNext = Utils.castView(view, R.id.music_next, "field 'musicNext'", ImageView.class);
    musicNextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_last, "field 'musicLast' and method 'onViewClicked'");
    target.musicLast = Utils.castView(view, R.id.music_last, "field 'musicLast'", ImageView.class);
    musicLastButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRightTimeTv = Utils.findRequiredViewAsType(source, R.id.mRightTimeTv, "field 'mRightTimeTv'", TextView.class);
    target.mLeftTimeTv = Utils.findRequiredViewAsType(source, R.id.mLeftTimeTv, "field 'mLeftTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mToast, "field 'mToast' and method 'onViewClicked'");
    target.mToast = Utils.castView(view, R.id.mToast, "field 'mToast'", ImageView.class);
    mToastButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicActivity3 target = this.target;
    // The field is cleared before the views are, so an exception below cannot leave this binding
    // looking still active.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.music_rl = null;
    target.back = null;
    target.music_tag_rv = null;
    target.music_rv1 = null;
    target.music_rv2 = null;
    target.music_rv3 = null;
    target.musicP = null;
    target.musicName = null;
    target.mAudioSeekBar = null;
    target.musicPlay = null;
    target.musicNext = null;
    target.musicLast = null;
    target.mRightTimeTv = null;
    target.mLeftTimeTv = null;
    target.mToast = null;

    // Removing listeners breaks the last link from these views to the activity, because each
    // anonymous listener captured it directly.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    musicPlayButtonView.setOnClickListener(null);
    musicPlayButtonView = null;
    musicNextButtonView.setOnClickListener(null);
    musicNextButtonView = null;
    musicLastButtonView.setOnClickListener(null);
    musicLastButtonView = null;
    mToastButtonView.setOnClickListener(null);
    mToastButtonView = null;
  }
}
