/*
 * Looks up StudyActivity2's annotated views in a given root, assigns them to its fields and routes
 * clicks on the back view to onViewClicked, and unbind reverses both steps. Every lookup is
 * required, so a layout that lacks one of the five ids, or holds a view of another type under one
 * of them, fails while binding.
 */
package com.priberex.app.tms.android.sduty.learningContent.ui;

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

public class StudyActivity2_ViewBinding implements Unbinder {
  private StudyActivity2 target;

  /**
   * Kept so unbind can detach the click listener from the back view after the field has been
   * cleared.
   */
  private View view2131296413;

  @UiThread
  public StudyActivity2_ViewBinding(StudyActivity2 target) {
    // Uses the window's decor view as the root, so it must run after the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyActivity2_ViewBinding(final StudyActivity2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131296413 = view;
    // A debouncing listener, so a second tap arriving right after the first is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyActivity2 target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mRecycler = null;
    target.title = null;
    target.mLinearLayout = null;
    target.smartRefreshLayout = null;

    view2131296413.setOnClickListener(null);
    view2131296413 = null;
  }
}
