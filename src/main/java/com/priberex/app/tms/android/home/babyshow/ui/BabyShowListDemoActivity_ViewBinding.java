/*
 * Binds the demo list activity's title bar, grid and refresh views by id. Clicks on back go to the
 * activity's no-argument onViewClicked, which finishes it. Only back gets a click listener, so
 * unbind has a single listener to detach besides nulling the six fields.
 */
package com.priberex.app.tms.android.home.babyshow.ui;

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

public class BabyShowListDemoActivity_ViewBinding implements Unbinder {
  private BabyShowListDemoActivity target;

  private View backClickView;

  @UiThread
  public BabyShowListDemoActivity_ViewBinding(BabyShowListDemoActivity target) {
    // Lookups search the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyShowListDemoActivity_ViewBinding(final BabyShowListDemoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no argument.
        target.onViewClicked();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    // The view with id mRight is stored as babbyshowAdd with no click listener, so taps on it
    // reach no handler through this binding.
    target.babbyshowAdd = Utils.findRequiredViewAsType(source, R.id.mRight, "field 'babbyshowAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyShowListDemoActivity target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.mRecycler = null;
    target.smartRefreshLayout = null;
    target.mLinearLayout = null;
    target.babbyshowAdd = null;

    // The saved back view is used because target.back was nulled above.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
