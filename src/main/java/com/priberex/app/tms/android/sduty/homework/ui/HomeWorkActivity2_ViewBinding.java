/*
 * Finds HomeWorkActivity2's views under a root view and stores them in the activity's fields.
 * Clicks on back and the three status tabs go to the activity's onViewClicked through debouncing
 * listeners. Lookups run once, in the constructor; a missing id or a wrong view type throws
 * IllegalStateException, naming the field from the description string. unbind clears the fields
 * and detaches the four listeners, and a second call throws.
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
 * Binds HomeWorkActivity2: 13 views and the click handler. unbind undoes it.
 */
public class HomeWorkActivity2_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is nulled in unbind, which is how a repeated unbind is caught.
   */
  private HomeWorkActivity2 target;

  /**
   * These four fields keep the views that got listeners, so unbind can detach them without looking
   * them up again.
   */
  private View backView;

  private View tvNoaccomplishView;

  private View tvNoremarkView;

  private View tvRemarkView;

  /**
   * Searches the window decor view, so the activity's content must already be set, or the first
   * required view throws.
   */
  @UiThread
  public HomeWorkActivity2_ViewBinding(HomeWorkActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkActivity2_ViewBinding(final HomeWorkActivity2 target, View source) {
    this.target = target;

    View view;
    // back is both stored as an ImageView field and given a click listener, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title, the three recycler views and the three refresh layouts are only located and cast; no
    // listener is attached to them.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyWorkNo = Utils.findRequiredViewAsType(source, R.id.recy_work_no, "field 'recyWorkNo'", RecyclerView.class);
    target.recyRemarkNo = Utils.findRequiredViewAsType(source, R.id.recy_remark_no, "field 'recyRemarkNo'", RecyclerView.class);
    target.recyRemark = Utils.findRequiredViewAsType(source, R.id.recy_remark, "field 'recyRemark'", RecyclerView.class);
    target.refreshLayout1 = Utils.findRequiredViewAsType(source, R.id.refreshLayout1, "field 'refreshLayout1'", SmartRefreshLayout.class);
    target.refreshLayout2 = Utils.findRequiredViewAsType(source, R.id.refreshLayout2, "field 'refreshLayout2'", SmartRefreshLayout.class);
    target.refreshLayout3 = Utils.findRequiredViewAsType(source, R.id.refreshLayout3, "field 'refreshLayout3'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_noaccomplish, "field 'tvNoaccomplish' and method 'onViewClicked'");
    target.tvNoaccomplish = Utils.castView(view, R.id.tv_noaccomplish, "field 'tvNoaccomplish'", TextView.class);
    tvNoaccomplishView = view;
    // All three tab listeners call the same onViewClicked with the clicked view, so that method
    // must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_noremark, "field 'tvNoremark' and method 'onViewClicked'");
    target.tvNoremark = Utils.castView(view, R.id.tv_noremark, "field 'tvNoremark'", TextView.class);
    tvNoremarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'tvRemark' and method 'onViewClicked'");
    target.tvRemark = Utils.castView(view, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    tvRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // noDataContent is found under the id content.
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNoData'", LinearLayout.class);
    target.noDataContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'noDataContent'", TextView.class);
  }

  /**
   * Nulls target first, so a second unbind fails fast rather than touching views that are already
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeWorkActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.recyWorkNo = null;
    target.recyRemarkNo = null;
    target.recyRemark = null;
    target.refreshLayout1 = null;
    target.refreshLayout2 = null;
    target.refreshLayout3 = null;
    target.tvNoaccomplish = null;
    target.tvNoremark = null;
    target.tvRemark = null;
    target.llNoData = null;
    target.noDataContent = null;

    // The listeners hold target, so detaching them stops these views from keeping the activity
    // reachable after unbind.
    backView.setOnClickListener(null);
    backView = null;
    tvNoaccomplishView.setOnClickListener(null);
    tvNoaccomplishView = null;
    tvNoremarkView.setOnClickListener(null);
    tvNoremarkView = null;
    tvRemarkView.setOnClickListener(null);
    tvRemarkView = null;
  }
}
