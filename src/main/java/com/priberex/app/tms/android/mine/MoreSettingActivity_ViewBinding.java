/*
 * Only clicks are bound: the back and log-out views share one debounced listener that passes the
 * tapped view to onViewClicked. No activity field is set, so unbind just drops target and the two
 * listeners, and it throws if called twice.
 */
package com.priberex.app.tms.android.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

/**
 * Sends the clicks of MoreSettingActivity's back and log-out rows to onViewClicked.
 */
public class MoreSettingActivity_ViewBinding implements Unbinder {
  private MoreSettingActivity target;

  private View viewBack;

  private View viewLoginout;

  @UiThread
  public MoreSettingActivity_ViewBinding(MoreSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreSettingActivity_ViewBinding(final MoreSettingActivity target, View source) {
    this.target = target;

    // One listener serves both views. Because it debounces, a tap that lands before the previous
    // click is handled is dropped.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    viewBack = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack.setOnClickListener(listener);
    viewLoginout = Utils.findRequiredView(source, R.id.mLoginout, "method 'onViewClicked'");
    viewLoginout.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    // No local copy of target is needed, since no activity field has to be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLoginout.setOnClickListener(null);
    viewLoginout = null;
  }
}
