/*
 * Looks up the fragment's RecyclerView in the given root view and stores it in the fragment's
 * mRecycler field. unbind clears that field and the kept target.
 */
package com.priberex.app.tms.android.sduty.online.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

/**
 * Binds AfterStudyFragment's option list.
 */
public class AfterStudyFragment_ViewBinding implements Unbinder {
  private AfterStudyFragment target;

  @UiThread
  public AfterStudyFragment_ViewBinding(AfterStudyFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with R.id.mRecycler or that view is not a RecyclerView.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterStudyFragment target = this.target;
    // unbind may run only once, because the first call nulls target and any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
