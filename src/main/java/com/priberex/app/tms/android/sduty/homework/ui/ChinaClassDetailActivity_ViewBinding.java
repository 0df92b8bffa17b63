/*
 * Finds the detail screen's views under a root view and stores them in the activity's fields. It
 * also sends clicks from ten views to the activity's single onViewClicked through debouncing
 * listeners. All lookups happen once, in the constructor, and a missing id or a wrong view type
 * throws IllegalStateException right away. unbind is the only way back: it clears the activity's
 * fields and detaches every listener, and it can succeed only once per binding object.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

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

import com.priberex.app.tms.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds ChinaClassDetailActivity: 26 views and the click handler. unbind undoes it.
 */
public class ChinaClassDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is also how a second call to unbind is
   * detected.
   */
  private ChinaClassDetailActivity target;

  /**
   * Each of these fields keeps a view that was given a click listener, so unbind can remove that
   * listener later. This matters for tv_week, iv_left and iv_right, which have no field on the
   * activity.
   */
  private View backView;

  private View titleView;

  private View title1View;

  private View title2View;

  private View tvNoaccomplishView;

  private View tvNoremarkView;

  private View tvRemarkView;

  private View tvWeekView;

  private View ivLeftView;

  private View ivRightView;

  /**
   * Searches the activity's window decor view, so it must run after the activity's content has
   * been set. Before that, none of the ids are found and the first required lookup throws.
   */
  @UiThread
  public ChinaClassDetailActivity_ViewBinding(ChinaClassDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. target is final so the anonymous listeners can
   * capture it.
   */
  @UiThread
  public ChinaClassDetailActivity_ViewBinding(final ChinaClassDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Every listener forwards the clicked view, so onViewClicked must tell the ten click sources
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title, title1 and title2 are TextViews that also take clicks, so the same looked-up view
    // supplies both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title1, "field 'title1' and method 'onViewClicked'");
    target.title1 = Utils.castView(view, R.id.title1, "field 'title1'", TextView.class);
    title1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title2, "field 'title2' and method 'onViewClicked'");
    target.title2 = Utils.castView(view, R.id.title2, "field 'title2'", TextView.class);
    title2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seven recycler views, and the seven refresh layouts further down, are only located and
    // cast; they get no listener here.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    target.recyclerView4 = Utils.findRequiredViewAsType(source, R.id.recyclerView4, "field 'recyclerView4'", RecyclerView.class);
    target.recyclerView5 = Utils.findRequiredViewAsType(source, R.id.recyclerView5, "field 'recyclerView5'", RecyclerView.class);
    target.recyclerView6 = Utils.findRequiredViewAsType(source, R.id.recyclerView6, "field 'recyclerView6'", RecyclerView.class);
    target.recyclerView7 = Utils.findRequiredViewAsType(source, R.id.recyclerView7, "field 'recyclerView7'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_noaccomplish, "field 'tvNoaccomplish' and method 'onViewClicked'");
    target.tvNoaccomplish = Utils.castView(view, R.id.tv_noaccomplish, "field 'tvNoaccomplish'", TextView.class);
    tvNoaccomplishView = view;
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
    target.refreshLayout1 = Utils.findRequiredViewAsType(source, R.id.refreshLayout1, "field 'refreshLayout1'", SmartRefreshLayout.class);
    target.refreshLayout2 = Utils.findRequiredViewAsType(source, R.id.refreshLayout2, "field 'refreshLayout2'", SmartRefreshLayout.class);
    target.refreshLayout3 = Utils.findRequiredViewAsType(source, R.id.refreshLayout3, "field 'refreshLayout3'", SmartRefreshLayout.class);
    target.refreshLayout4 = Utils.findRequiredViewAsType(source, R.id.refreshLayout4, "field 'refreshLayout4'", SmartRefreshLayout.class);
    target.refreshLayout5 = Utils.findRequiredViewAsType(source, R.id.refreshLayout5, "field 'refreshLayout5'", SmartRefreshLayout.class);
    target.refreshLayout6 = Utils.findRequiredViewAsType(source, R.id.refreshLayout6, "field 'refreshLayout6'", SmartRefreshLayout.class);
    target.refreshLayout7 = Utils.findRequiredViewAsType(source, R.id.refreshLayout7, "field 'refreshLayout7'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNoData'", LinearLayout.class);
    target.noDataContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'noDataContent'", TextView.class);
    target.ll_top_button = Utils.findRequiredViewAsType(source, R.id.ll_top_button, "field 'll_top_button'", LinearLayout.class);
    target.rlDate = Utils.findRequiredViewAsType(source, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // These last three views are bound for clicks only. The activity can reach them only through
    // the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_week, "method 'onViewClicked'");
    tvWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's fields first, then removes the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChinaClassDetailActivity target = this.target;
    // Copying target into a local before nulling the field lets the rest of the method keep using
    // it while the binding already counts as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these view fields gets null.
    target.back = null;
    target.title = null;
    target.title1 = null;
    target.title2 = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.recyclerView4 = null;
    target.recyclerView5 = null;
    target.recyclerView6 = null;
    target.recyclerView7 = null;
    target.tvNoaccomplish = null;
    target.tvNoremark = null;
    target.tvRemark = null;
    target.refreshLayout1 = null;
    target.refreshLayout2 = null;
    target.refreshLayout3 = null;
    target.refreshLayout4 = null;
    target.refreshLayout5 = null;
    target.refreshLayout6 = null;
    target.refreshLayout7 = null;
    target.llNoData = null;
    target.noDataContent = null;
    target.ll_top_button = null;
    target.rlDate = null;
    target.tvDate = null;

    // The listeners capture target, so removing them stops a view that outlives the screen from
    // keeping the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    title1View.setOnClickListener(null);
    title1View = null;
    title2View.setOnClickListener(null);
    title2View = null;
    tvNoaccomplishView.setOnClickListener(null);
    tvNoaccomplishView = null;
    tvNoremarkView.setOnClickListener(null);
    tvNoremarkView = null;
    tvRemarkView.setOnClickListener(null);
    tvRemarkView = null;
    tvWeekView.setOnClickListener(null);
    tvWeekView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
