/*
 * Wires LessonActivity's annotated fields to views in its layout, sends clicks on five of them to
 * onViewClicked, and undoes all of it in unbind. The constructor finds each view by id under the
 * given root, casts it into the target's field, and keeps its own reference to each clickable view
 * so that unbind can detach the listener later. unbind may run only once, because it clears target
 * and a second call throws.
 */
package com.priberex.app.tms.android.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class LessonActivity_ViewBinding implements Unbinder {
  private LessonActivity target;

  /**
   * These five references exist only so unbind can remove the click listeners.
   */
  private View backView;
  private View weekView;
  private View lastWeekView;
  private View nextWeekView;
  private View mRightView;

  @UiThread
  public LessonActivity_ViewBinding(LessonActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonActivity_ViewBinding(final LessonActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, the lookup fails and its error quotes this text naming the field and
    // method.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // The debouncing listener lets a quick double tap reach onViewClicked once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week, "field 'week' and method 'onViewClicked'");
    target.week = Utils.castView(view, R.id.week, "field 'week'", TextView.class);
    weekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lastWeek, "field 'lastWeek' and method 'onViewClicked'");
    target.lastWeek = Utils.castView(view, R.id.lastWeek, "field 'lastWeek'", LinearLayout.class);
    lastWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextWeek, "field 'nextWeek' and method 'onViewClicked'");
    target.nextWeek = Utils.castView(view, R.id.nextWeek, "field 'nextWeek'", LinearLayout.class);
    nextWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager and title take no clicks, so no view reference is kept for them.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRight, "field 'mRight' and method 'onViewClicked'");
    target.mRight = Utils.castView(view, R.id.mRight, "field 'mRight'", ImageView.class);
    mRightView = view;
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
    LessonActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views after unbinding.
    target.back = null;
    target.week = null;
    target.lastWeek = null;
    target.nextWeek = null;
    target.mViewPager = null;
    target.titleName = null;
    target.mRight = null;

    // Removes each listener so the views no longer call back into the activity, then drops the
    // reference.
    backView.setOnClickListener(null);
    backView = null;
    weekView.setOnClickListener(null);
    weekView = null;
    lastWeekView.setOnClickListener(null);
    lastWeekView = null;
    nextWeekView.setOnClickListener(null);
    nextWeekView = null;
    mRightView.setOnClickListener(null);
    mRightView = null;
  }
}
