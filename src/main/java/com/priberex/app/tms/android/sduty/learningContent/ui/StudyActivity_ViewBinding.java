/*
 * Binds the same five ids for StudyActivity that StudyActivity2_ViewBinding binds for
 * StudyActivity2, but casts the back view to RelativeLayout, so a layout whose back view has
 * another type fails at castView. The back click reaches onViewClicked through a debouncing
 * listener, and unbind clears the fields and removes that listener.
 */
package com.priberex.app.tms.android.sduty.learningContent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priberex.app.tms.android.R;

public class StudyActivity_ViewBinding implements Unbinder {
  private StudyActivity target;

  /**
   * Holds the back view so that unbind can detach its listener.
   */
  private View view2131296413;

  @UiThread
  public StudyActivity_ViewBinding(StudyActivity target) {
    // Binds against the decor view, which contains the screen's views only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyActivity_ViewBinding(final StudyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131296413 = view;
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
    StudyActivity target = this.target;
    // Guards against a second unbind: target is nulled before the fields are cleared, so a
    // repeated call throws instead of clearing twice.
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
