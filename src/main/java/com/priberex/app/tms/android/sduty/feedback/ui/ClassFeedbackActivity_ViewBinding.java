/*
 * Binds ClassFeedbackActivity's annotated fields, including the titleName text view, to views in
 * its layout and routes clicks on the back view to onViewClicked. unbind clears the five view
 * fields and removes the click listener. The one-argument constructor searches the window's decor
 * view, so it needs the content view to be set already. Each required lookup throws if the id is
 * missing or the view has another type. initView writes to titleName, so that field has to be
 * bound before initView runs.
 */
package com.priberex.app.tms.android.sduty.feedback.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priberex.app.tms.android.R;

public class ClassFeedbackActivity_ViewBinding implements Unbinder {
  private ClassFeedbackActivity target;

  /**
   * Keeps the back view so that unbind can remove its click listener.
   */
  private View view2131296413;

  @UiThread
  public ClassFeedbackActivity_ViewBinding(ClassFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassFeedbackActivity_ViewBinding(final ClassFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // The same view fills the back field and carries the click handler, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131296413 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one another, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.listMoment = Utils.findRequiredViewAsType(source, R.id.list_moment, "field 'listMoment'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassFeedbackActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.back = null;
    target.titleName = null;
    target.listMoment = null;
    target.refreshLayout = null;
    target.mLinearLayout = null;

    view2131296413.setOnClickListener(null);
    view2131296413 = null;
  }
}
