/*
 * Wires HomeWorkActivity's two tab TextViews into its fields and sends clicks on both tabs and on
 * back to its onViewClicked. It uses one shared debouncing listener, so that method tells the
 * three sources apart by view id. unbind clears both fields, detaches the listener from all three
 * views, and throws if called again.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

/**
 * Binds HomeWorkActivity's two tabs; the tabs' and back's clicks go to onViewClicked.
 */
public class HomeWorkActivity_ViewBinding implements Unbinder {
  private HomeWorkActivity target;

  private View viewBack;

  private View viewNoFinish;

  private View viewFinish;

  @UiThread
  public HomeWorkActivity_ViewBinding(HomeWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkActivity_ViewBinding(final HomeWorkActivity target, View source) {
    this.target = target;

    // One listener instance is created and attached to all three views instead of one listener per
    // view.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    viewNoFinish = Utils.findRequiredView(source, R.id.tab_no_finish, "field 'tabNoFinish' and method 'onViewClicked'");
    target.tabNoFinish = Utils.castView(viewNoFinish, R.id.tab_no_finish, "field 'tabNoFinish'", TextView.class);
    viewNoFinish.setOnClickListener(listener);
    viewFinish = Utils.findRequiredView(source, R.id.tab_finish, "field 'tabFinish' and method 'onViewClicked'");
    target.tabFinish = Utils.castView(viewFinish, R.id.tab_finish, "field 'tabFinish'", TextView.class);
    viewFinish.setOnClickListener(listener);
    // back has no field on the activity; the binding keeps it only so unbind can detach the
    // listener.
    viewBack = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first marks the binding as cleared before
    // any view is touched.
    HomeWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabNoFinish = null;
    target.tabFinish = null;

    // The shared listener captures target, so each of the three views must drop it to stop keeping
    // the activity reachable.
    viewNoFinish.setOnClickListener(null);
    viewNoFinish = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
