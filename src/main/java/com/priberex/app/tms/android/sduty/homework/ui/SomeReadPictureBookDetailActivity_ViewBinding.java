/*
 * Finds SomeReadPictureBookDetailActivity's views under a root view and stores ten of them in the
 * activity's fields. Clicks on seven views go to the activity's single onViewClicked through
 * debouncing listeners. Three of those views have activity fields, and four are bound for clicks
 * only. Lookups run once, in the constructor, and a missing id or a wrong view type throws
 * IllegalStateException. unbind clears the fields, detaches all seven listeners and can run once
 * per binding.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;
import jaygoo.widget.wlv.WaveLineView;

/**
 * Binds SomeReadPictureBookDetailActivity: 10 views and the click handler. unbind undoes it.
 */
public class SomeReadPictureBookDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind nulls it, which is how a repeated unbind is detected.
   */
  private SomeReadPictureBookDetailActivity target;

  /**
   * Each field keeps a view that got a listener. The last four of them, back, exit, go_on and
   * gl_music_play, exist only here, since the activity has no field for them.
   */
  private View shareView;

  private View mRecordView;

  private View lestenMusicView;

  private View backView;

  private View exitView;

  private View goOnView;

  private View glMusicPlayView;

  /**
   * Searches the window decor view, so the activity's content must already be set, or the first
   * required view throws.
   */
  @UiThread
  public SomeReadPictureBookDetailActivity_ViewBinding(SomeReadPictureBookDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SomeReadPictureBookDetailActivity_ViewBinding(final SomeReadPictureBookDetailActivity target, View source) {
    this.target = target;

    View view;
    // playImage and waveLineView are only located and cast; they get no listener here.
    target.playImage = Utils.findRequiredViewAsType(source, R.id.playImage, "field 'playImage'", ImageView.class);
    target.waveLineView = Utils.findRequiredViewAsType(source, R.id.waveLineView, "field 'waveLineView'", WaveLineView.class);
    // share, mRecord and lestenMusic are each stored as a typed field and given a listener, both
    // from the same looked-up view.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // clExit must be a ConstraintLayout, or the cast throws.
    target.clExit = Utils.findRequiredViewAsType(source, R.id.cl_exit, "field 'clExit'", ConstraintLayout.class);
    // mRecord is cast to RelativeLayout, so a container view, not only a button, receives clicks
    // here.
    view = Utils.findRequiredView(source, R.id.mRecord, "field 'mRecord' and method 'onViewClicked'");
    target.mRecord = Utils.castView(view, R.id.mRecord, "field 'mRecord'", RelativeLayout.class);
    mRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lestenMusic, "field 'lestenMusic' and method 'onViewClicked'");
    target.lestenMusic = Utils.castView(view, R.id.lestenMusic, "field 'lestenMusic'", ImageView.class);
    lestenMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_lesten, picture_num, framelayout and tvGrade are only located and cast; none gets a
    // listener.
    target.rl_lesten = Utils.findRequiredViewAsType(source, R.id.rl_lesten, "field 'rl_lesten'", RelativeLayout.class);
    target.picture_num = Utils.findRequiredViewAsType(source, R.id.picture_num, "field 'picture_num'", TextView.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    // These four views take clicks but have no activity field. onViewClicked must recognise them
    // by id from the view it receives.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_on, "method 'onViewClicked'");
    goOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gl_music_play, "method 'onViewClicked'");
    glMusicPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulls target first, so a second unbind throws before it touches any view.
    SomeReadPictureBookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these ten fields gets null.
    target.playImage = null;
    target.waveLineView = null;
    target.share = null;
    target.clExit = null;
    target.mRecord = null;
    target.lestenMusic = null;
    target.rl_lesten = null;
    target.picture_num = null;
    target.framelayout = null;
    target.tvGrade = null;

    // All seven listeners capture target. Removing each one stops views that outlive the screen
    // from keeping the activity reachable.
    shareView.setOnClickListener(null);
    shareView = null;
    mRecordView.setOnClickListener(null);
    mRecordView = null;
    lestenMusicView.setOnClickListener(null);
    lestenMusicView = null;
    backView.setOnClickListener(null);
    backView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    goOnView.setOnClickListener(null);
    goOnView = null;
    glMusicPlayView.setOnClickListener(null);
    glMusicPlayView = null;
  }
}
