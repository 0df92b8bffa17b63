/*
 * Links LessonIntensifyActivity's fields to views found by id under a root view. Clicks on back,
 * mRight, week, lastWeek and nextWeek are sent to its onViewClicked. Each lookup throws if a view
 * is missing or has another type, so the layout must contain all seven ids. unbind reverses all of
 * this and may run only once.
 */
package com.priberex.app.tms.android.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.view.IndexViewPager;

public class LessonIntensifyActivity_ViewBinding implements Unbinder {
  private LessonIntensifyActivity target;

  /**
   * Each of these five fields keeps one clickable view, so unbind can still detach its listener
   * after the target's fields are cleared.
   */
  private View view2131296413;

  private View view2131297230;

  private View view2131298081;

  private View view2131296979;

  private View view2131297355;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * constructor runs.
   */
  @UiThread
  public LessonIntensifyActivity_ViewBinding(LessonIntensifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonIntensifyActivity_ViewBinding(final LessonIntensifyActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the type check are separate steps so that the same view can be stored in the
    // field and also given a listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131296413 = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one, so a
    // fast double tap on a week button builds one page, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRight, "field 'mRight' and method 'onViewClicked'");
    target.mRight = Utils.castView(view, R.id.mRight, "field 'mRight'", ImageView.class);
    view2131297230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week, "field 'week' and method 'onViewClicked'");
    target.week = Utils.castView(view, R.id.week, "field 'week'", TextView.class);
    view2131298081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lastWeek, "field 'lastWeek' and method 'onViewClicked'");
    target.lastWeek = Utils.castView(view, R.id.lastWeek, "field 'lastWeek'", LinearLayout.class);
    view2131296979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextWeek, "field 'nextWeek' and method 'onViewClicked'");
    target.nextWeek = Utils.castView(view, R.id.nextWeek, "field 'nextWeek'", LinearLayout.class);
    view2131297355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", IndexViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonIntensifyActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.mRight = null;
    target.week = null;
    target.lastWeek = null;
    target.nextWeek = null;
    target.mViewPager = null;

    // Removing the listeners lets these views drop the activity, which the anonymous click
    // handlers reference.
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131297230.setOnClickListener(null);
    view2131297230 = null;
    view2131298081.setOnClickListener(null);
    view2131298081 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131297355.setOnClickListener(null);
    view2131297355 = null;
  }
}
