/*
 * Binds PictureBookDetailActivity's views and click handlers from a root view. It fills ten view
 * fields on the activity. Three of those views (lestenMusic, share and mRecord) also get click
 * listeners. Four more views (back, gl_music_play, exit and go_on) get listeners but no field.
 * Each of the seven clickable views is kept in a field of its own here. Every listener forwards to
 * the single target.onViewClicked, which tells the views apart by id. unbind reverses all of this:
 * it nulls the activity's fields, removes the seven listeners and drops the references, and it
 * throws if called twice.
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

public class PictureBookDetailActivity_ViewBinding implements Unbinder {
  private PictureBookDetailActivity target;

  /**
   * Each view field holds a view that got a listener, so unbind can remove that listener again. A
   * field exists even where the activity keeps no field of its own.
   */
  private View view2131296994;

  private View view2131297707;

  private View view2131297224;

  private View view2131296413;

  private View view2131296694;

  private View view2131296608;

  private View view2131296699;

  /**
   * The one-argument constructor searches from the window's decor view, so the activity's layout
   * must already be set.
   */
  @UiThread
  public PictureBookDetailActivity_ViewBinding(PictureBookDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureBookDetailActivity_ViewBinding(final PictureBookDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class. A
    // wrong layout fails here, at bind time.
    target.waveLineView = Utils.findRequiredViewAsType(source, R.id.waveLineView, "field 'waveLineView'", WaveLineView.class);
    target.playImage = Utils.findRequiredViewAsType(source, R.id.playImage, "field 'playImage'", ImageView.class);
    // lestenMusic is both a field and a click target. It is looked up once, cast into the field,
    // and the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.lestenMusic, "field 'lestenMusic' and method 'onViewClicked'");
    target.lestenMusic = Utils.castView(view, R.id.lestenMusic, "field 'lestenMusic'", ImageView.class);
    view2131296994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    view2131297707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clExit = Utils.findRequiredViewAsType(source, R.id.cl_exit, "field 'clExit'", ConstraintLayout.class);
    target.picture_num = Utils.findRequiredViewAsType(source, R.id.picture_num, "field 'picture_num'", TextView.class);
    target.rl_lesten = Utils.findRequiredViewAsType(source, R.id.rl_lesten, "field 'rl_lesten'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mRecord, "field 'mRecord' and method 'onViewClicked'");
    target.mRecord = Utils.castView(view, R.id.mRecord, "field 'mRecord'", RelativeLayout.class);
    view2131297224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back, gl_music_play, exit and go_on are needed only for clicks. They are kept here for
    // unbind and are never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gl_music_play, "method 'onViewClicked'");
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_on, "method 'onViewClicked'");
    view2131296699 = view;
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
    // A local copy is taken so that this.target can be cleared first, marking the binding as
    // released, while the activity's fields are still reachable.
    PictureBookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields leaves the activity holding no views after unbind. Code that reads them
    // afterwards gets null.
    target.waveLineView = null;
    target.playImage = null;
    target.lestenMusic = null;
    target.framelayout = null;
    target.tvGrade = null;
    target.share = null;
    target.clExit = null;
    target.picture_num = null;
    target.rl_lesten = null;
    target.mRecord = null;

    // Listeners are removed before the references are dropped. Otherwise the views would still
    // hold listeners that point at the activity.
    view2131296994.setOnClickListener(null);
    view2131296994 = null;
    view2131297707.setOnClickListener(null);
    view2131297707 = null;
    view2131297224.setOnClickListener(null);
    view2131297224 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
  }
}
