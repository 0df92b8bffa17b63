/*
 * Wires WordCardActivity's annotated fields and click handlers to views found under a source view.
 * The constructor looks up each required view, casts it into the activity field, and routes clicks
 * on the two tabs and back through debouncing listeners to onViewClicked. unbind undoes this by
 * nulling the fields and detaching the listeners, and it can run only once per binding.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.view.MyViewPager;

public class WordCardActivity_ViewBinding implements Unbinder {
  private WordCardActivity target;

  /**
   * Kept so unbind can detach the click listeners; the back view has no activity field to clear.
   */
  private View viewBtnToday;
  private View viewBtnHistory;
  private View viewBack;

  @UiThread
  public WordCardActivity_ViewBinding(WordCardActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordCardActivity_ViewBinding(final WordCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, naming the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.btn_today, "field 'btn_today' and method 'onViewClicked'");
    target.btn_today = Utils.castView(view, R.id.btn_today, "field 'btn_today'", TextView.class);
    viewBtnToday = view;
    // Debouncing drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_history, "field 'btn_history' and method 'onViewClicked'");
    target.btn_history = Utils.castView(view, R.id.btn_history, "field 'btn_history'", TextView.class);
    viewBtnHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", MyViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_word, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // Back has no field, only a click listener, so just the view reference is kept.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WordCardActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding releases the activity even though the rest of the cleanup
    // follows.
    this.target = null;

    target.btn_today = null;
    target.btn_history = null;
    target.mViewPager = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.llTop = null;

    viewBtnToday.setOnClickListener(null);
    viewBtnToday = null;
    viewBtnHistory.setOnClickListener(null);
    viewBtnHistory = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
