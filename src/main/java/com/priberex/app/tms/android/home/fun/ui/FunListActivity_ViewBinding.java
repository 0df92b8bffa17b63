/*
 * Finds FunListActivity's six view fields under its window or a given root view and routes clicks
 * on the back view to onViewClicked. The one-argument constructor uses the window's decor view as
 * the root. The back view is also kept in backViewRef so unbind can remove its click listener
 * after the field is cleared.
 */
package com.priberex.app.tms.android.home.fun.ui;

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

public class FunListActivity_ViewBinding implements Unbinder {
  private FunListActivity target;

  private View backViewRef;

  @UiThread
  public FunListActivity_ViewBinding(FunListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunListActivity_ViewBinding(final FunListActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, and the error message names both if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backViewRef = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on back calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.mRight, "field 'mRight'", ImageView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunListActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.mRight = null;
    target.mRecycler = null;
    target.smartRefreshLayout = null;
    target.mLinearLayout = null;

    // Clearing the listener removes the view's reference to the activity held by the anonymous
    // listener.
    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
