/*
 * Connects AnimationActivity's view fields to the views in its layout and sends clicks on back,
 * ani_tv1, ani_tv2 and ani_tv3 to the activity's onViewClicked. The view-taking constructor looks
 * up each view by id, casts it to the field's type and assigns it. It also keeps the four
 * clickable views in fields of its own. unbind later nulls every activity field and detaches those
 * four listeners. Build it once the layout is set, and call unbind at most once, because a second
 * call throws IllegalStateException.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priberex.app.tms.android.R;

public class AnimationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private AnimationActivity target;

  /**
   * Clickable views are kept here and in the three fields below only so unbind can remove their
   * listeners.
   */
  private View view2131296413;

  private View view2131296337;

  private View view2131296338;

  private View view2131296339;

  @UiThread
  public AnimationActivity_ViewBinding(AnimationActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnimationActivity_ViewBinding(final AnimationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296413 = view;
    // The debouncing listener passes the click to doClick; all four clickable views share
    // onViewClicked, which gets the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ani_ll = Utils.findRequiredViewAsType(source, R.id.ani_ll, "field 'ani_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ani_tv1, "field 'ani_tv1' and method 'onViewClicked'");
    target.ani_tv1 = Utils.castView(view, R.id.ani_tv1, "field 'ani_tv1'", TextView.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ani_tv2, "field 'ani_tv2' and method 'onViewClicked'");
    target.ani_tv2 = Utils.castView(view, R.id.ani_tv2, "field 'ani_tv2'", TextView.class);
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ani_tv3, "field 'ani_tv3' and method 'onViewClicked'");
    target.ani_tv3 = Utils.castView(view, R.id.ani_tv3, "field 'ani_tv3'", TextView.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layouts and lists get no listeners, so unbind only has to null these fields.
    target.refreshLayout1 = Utils.findRequiredViewAsType(source, R.id.refreshLayout1, "field 'refreshLayout1'", SmartRefreshLayout.class);
    target.ani_rv1 = Utils.findRequiredViewAsType(source, R.id.ani_rv1, "field 'ani_rv1'", RecyclerView.class);
    target.refreshLayout2 = Utils.findRequiredViewAsType(source, R.id.refreshLayout2, "field 'refreshLayout2'", SmartRefreshLayout.class);
    target.ani_rv2 = Utils.findRequiredViewAsType(source, R.id.ani_rv2, "field 'ani_rv2'", RecyclerView.class);
    target.refreshLayout3 = Utils.findRequiredViewAsType(source, R.id.refreshLayout3, "field 'refreshLayout3'", SmartRefreshLayout.class);
    target.ani_rv3 = Utils.findRequiredViewAsType(source, R.id.ani_rv3, "field 'ani_rv3'", RecyclerView.class);
    target.refreshLayout4 = Utils.findRequiredViewAsType(source, R.id.refreshLayout4, "field 'refreshLayout4'", SmartRefreshLayout.class);
    target.ani_rv4 = Utils.findRequiredViewAsType(source, R.id.ani_rv4, "field 'ani_rv4'", RecyclerView.class);
    // Field mNoRes is filled from id mNoRes as a RelativeLayout, so the layout's view with
    // that id must be that type.
    target.mNoRes = Utils.findRequiredViewAsType(source, R.id.mNoRes, "field 'mNoRes'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnimationActivity target = this.target;
    // Clearing target before anything else makes a second call fail here instead of touching views
    // whose listener fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ani_ll = null;
    target.ani_tv1 = null;
    target.ani_tv2 = null;
    target.ani_tv3 = null;
    target.refreshLayout1 = null;
    target.ani_rv1 = null;
    target.refreshLayout2 = null;
    target.ani_rv2 = null;
    target.refreshLayout3 = null;
    target.ani_rv3 = null;
    target.refreshLayout4 = null;
    target.ani_rv4 = null;
    target.mNoRes = null;

    // The anonymous listeners capture target, so removing them drops the views' path back to the
    // activity.
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
  }
}
