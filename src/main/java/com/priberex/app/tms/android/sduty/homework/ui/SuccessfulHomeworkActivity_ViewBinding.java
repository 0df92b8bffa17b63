/*
 * Looks up SuccessfulHomeworkActivity's back and look buttons and sets one shared debouncing
 * listener on both, which passes each click to onViewClicked. The two views are held in fields so
 * unbind can clear their listeners. Calling unbind a second time throws.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

/**
 * Sends the clicks of SuccessfulHomeworkActivity's back and look buttons to onViewClicked.
 */
public class SuccessfulHomeworkActivity_ViewBinding implements Unbinder {
  private SuccessfulHomeworkActivity target;

  private View viewBack;

  private View viewLook;

  @UiThread
  public SuccessfulHomeworkActivity_ViewBinding(SuccessfulHomeworkActivity target) {
    // The decor view is searched as the root, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessfulHomeworkActivity_ViewBinding(final SuccessfulHomeworkActivity target, View source) {
    this.target = target;

    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // findRequiredView throws if the id is absent; the description names onViewClicked in that
    // error.
    viewBack = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack.setOnClickListener(listener);
    viewLook = Utils.findRequiredView(source, R.id.mLook, "method 'onViewClicked'");
    viewLook.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the views are touched, so a repeated unbind stops at the check
    // above.
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLook.setOnClickListener(null);
    viewLook = null;
  }
}
