/*
 * Fills AfterStudyActivity's titleName and mViewPager from its view tree. It gives the back view a
 * debouncing listener that calls backAction. unbind clears both fields and the listener, and it
 * throws if called twice.
 */
package com.priberex.app.tms.android.sduty.online.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

/**
 * Binds AfterStudyActivity's title and question pager and sends back clicks to backAction.
 */
public class AfterStudyActivity_ViewBinding implements Unbinder {
  private AfterStudyActivity target;

  private View viewBack;

  @UiThread
  public AfterStudyActivity_ViewBinding(AfterStudyActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterStudyActivity_ViewBinding(final AfterStudyActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // back is not an activity field; it is looked up only to take clicks, and the description
    // names backAction in the error.
    view = Utils.findRequiredView(source, R.id.back, "method 'backAction'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy allows clearing the fields after this.target is nulled, so a second unbind
    // fails at the check.
    AfterStudyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.mViewPager = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
