/*
 * Finds the three views StudyFragment2 needs by id in the inflated layout and assigns them to its
 * fields, then sets those fields back to null on unbind.
 */
package com.priberex.app.tms.android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priberex.app.tms.android.R;

public class StudyFragment2_ViewBinding implements Unbinder {
  private StudyFragment2 target;

  @UiThread
  public StudyFragment2_ViewBinding(StudyFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, and the message names the field.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyFragment2 target = this.target;
    // Unbinding can happen only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mLinearLayout = null;
    target.mRecycler = null;
  }
}
