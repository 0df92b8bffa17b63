/*
 * Binds KnowledgeActivity's recycler and pager views and routes back-button taps to its
 * onViewClicked; unbind clears these references and the listener again.
 */
package com.priberex.app.tms.android.home.dailyKnowledge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class KnowledgeActivity_ViewBinding implements Unbinder {
  private KnowledgeActivity target;

  /**
   * Keeps the back view so unbind can detach its click listener.
   */
  private View view2131296413;

  @UiThread
  public KnowledgeActivity_ViewBinding(KnowledgeActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeActivity_ViewBinding(final KnowledgeActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the field name in the message if the id is missing or the view has another type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296413 = view;
    // Filters rapid repeat taps before forwarding the view to the activity.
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
    KnowledgeActivity target = this.target;
    // A second unbind throws; target is cleared first so the binding cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mViewPager = null;

    view2131296413.setOnClickListener(null);
    view2131296413 = null;
  }
}
