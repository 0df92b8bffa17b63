/*
 * Connects HomeFollowRankingActivity2 to its layout: it finds five views, stores three of them in
 * fields, and routes clicks on four views to the activity's onViewClicked, which switches on the
 * view id. The constructor does all lookups and listener setup once. unbind reverses this by
 * clearing the fields and detaching the listeners, and it may be called only once.
 */
package com.priberex.app.tms.android.home.follow.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class HomeFollowRankingActivity2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private HomeFollowRankingActivity2 target;

  /**
   * Each clickable view is kept so unbind can remove its listener. goText and back have no field
   * on the activity, so this is their only reference.
   */
  private View btnTodayClickView;
  private View btnHistoryClickView;
  private View goTextClickView;
  private View backClickView;

  @UiThread
  public HomeFollowRankingActivity2_ViewBinding(HomeFollowRankingActivity2 target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeFollowRankingActivity2_ViewBinding(final HomeFollowRankingActivity2 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_today, "field 'btn_today' and method 'onViewClicked'");
    target.btn_today = Utils.castView(view, R.id.btn_today, "field 'btn_today'", TextView.class);
    btnTodayClickView = view;
    // Every click listener forwards the clicked view to the same onViewClicked method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_history, "field 'btn_history' and method 'onViewClicked'");
    target.btn_history = Utils.castView(view, R.id.btn_history, "field 'btn_history'", TextView.class);
    btnHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field use findRequiredViewAsType, which does the lookup and the cast
    // in one step.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.mLinear, "field 'mLinear'", LinearLayout.class);
    target.noResLinear = Utils.findRequiredViewAsType(source, R.id.noResLinear, "field 'noResLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goText, "method 'onViewClicked'");
    goTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClickView = view;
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
    HomeFollowRankingActivity2 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_today = null;
    target.btn_history = null;
    target.mRecycler = null;
    target.mLinear = null;
    target.noResLinear = null;

    // Listeners are removed so the views no longer point at the activity, and then the stored
    // references are dropped.
    btnTodayClickView.setOnClickListener(null);
    btnTodayClickView = null;
    btnHistoryClickView.setOnClickListener(null);
    btnHistoryClickView = null;
    goTextClickView.setOnClickListener(null);
    goTextClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
