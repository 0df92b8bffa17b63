/*
 * Connects HomeTestFragment's annotated view fields and its onViewClicked handler to views found
 * by id under the given root view, and later undoes that. The constructor needs the fragment's
 * layout already inflated. unbind may be called only once, and afterwards the fragment's view
 * fields are null.
 */
package com.priberex.app.tms.android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class HomeTestFragment_ViewBinding implements Unbinder {
  private HomeTestFragment target;

  private View homeMessageIvView;
  private View mCustomerView;

  @UiThread
  public HomeTestFragment_ViewBinding(final HomeTestFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field in its message. The message
    // icon and the customer icon both send clicks to onViewClicked, which tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.home_message_iv, "field 'homeMessageIv' and method 'onViewClicked'");
    target.homeMessageIv = Utils.castView(view, R.id.home_message_iv, "field 'homeMessageIv'", ImageView.class);
    homeMessageIvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRedPointView = Utils.findRequiredView(source, R.id.red_point_view, "field 'mRedPointView'");
    target.homeRecycler = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'homeRecycler'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mCustomer, "field 'mCustomer' and method 'onViewClicked'");
    target.mCustomer = Utils.castView(view, R.id.mCustomer, "field 'mCustomer'", ImageView.class);
    mCustomerView = view;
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
    HomeTestFragment target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeMessageIv = null;
    target.mRedPointView = null;
    target.homeRecycler = null;
    target.swipeRefreshLayout = null;
    target.mCustomer = null;

    // The listeners capture the fragment, so they are detached to stop the views from keeping it
    // reachable.
    homeMessageIvView.setOnClickListener(null);
    homeMessageIvView = null;
    mCustomerView.setOnClickListener(null);
    mCustomerView = null;
  }
}
