/*
 * Binds the views of a music player screen onto fields of a MusicActivity2, and sends taps on five
 * of them (back, play, next, last, mToast) to its onViewClicked method. The two-argument
 * constructor looks up each id under a root view, casts it to the field's type, and attaches a
 * debouncing listener to the clickable ones. Those five views are also stored here, so unbind can
 * still detach their listeners after the activity's fields are cleared. unbind works once per
 * instance; a second call throws.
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

public class MusicActivity2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so null means this binding has already been released.
   */
  private MusicActivity2 target;

  /**
   * Stored separately from target.back because unbind nulls that field before it detaches this
   * view's listener.
   */
  private View backButtonView;

  private View musicPlayButtonView;

  private View musicNextButtonView;

  private View musicLastButtonView;

  private View mToastButtonView;

  @UiThread
  public MusicActivity2_ViewBinding(MusicActivity2 target) {
    // The window's decor view is the search root, so the activity's content must already be set
    // when this runs. Otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicActivity2_ViewBinding(final MusicActivity2 target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing under source or the view is not the given
    // class. The quoted text only names the field in that error.
    target.music_rl = Utils.findRequiredViewAsType(source, R.id.music_rl, "field 'music_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backButtonView = view;
    // The debouncing listener filters out rapid repeated taps before doClick runs. It captures the
    // constructor's target parameter, not the field.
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
    view = Utils.findRequiredView(source, R.id.music_play, "field 'musicPlay' and method 'onViewClicked'");
    target.musicPlay = Utils.castView(view, R.id.music_play, "field 'musicPlay'", ImageView.class);
    musicPlayButtonView = view;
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
    MusicActivity2 target = this.target;
    // Checking and then clearing the field first makes a repeated unbind fail at once, instead of
    // touching an activity that was already released.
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

    // Each listener still holds the activity through its captured parameter, even after
    // this.target is null. The views would keep the activity reachable unless their listeners are
    // removed here.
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
