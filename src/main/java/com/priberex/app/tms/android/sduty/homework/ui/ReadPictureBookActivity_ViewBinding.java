/*
 * Finds ReadPictureBookActivity's views under a root view and stores them in the activity's
 * fields. Clicks on back and on the tv_login view go to the activity's onViewClicked through
 * debouncing listeners. A missing id or a wrong view type throws IllegalStateException at
 * construction. unbind clears the five fields and both listeners, and it throws if the binding is
 * already cleared.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds ReadPictureBookActivity: 5 views and the click handler. unbind undoes it.
 */
public class ReadPictureBookActivity_ViewBinding implements Unbinder {
  private ReadPictureBookActivity target;

  /**
   * Keep the two views that got listeners so unbind can detach them.
   */
  private View backView;

  private View tvLoginView;

  /**
   * Searches the activity's window decor view, so the activity's content must already be set.
   */
  @UiThread
  public ReadPictureBookActivity_ViewBinding(ReadPictureBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadPictureBookActivity_ViewBinding(final ReadPictureBookActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout, the recycler view and ll_nodata are only located and cast; none gets a
    // listener.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    // The activity field btnLogin is filled from the id tv_login and cast to TextView, so the view
    // must be a TextView or a subclass of it.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.tv_login, "field 'btnLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws.
    ReadPictureBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.ll_nodata = null;
    target.btnLogin = null;

    // Detaching the listeners matters because they capture target; without this, the views would
    // keep the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
