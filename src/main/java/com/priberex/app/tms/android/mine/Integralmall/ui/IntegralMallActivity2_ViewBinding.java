/*
 * Binds IntegralMallActivity2's back, title and recycler fields from its layout, rooted at the
 * window's decor view by default. Debounced back clicks go to onViewClicked, which takes no view
 * argument. unbind nulls the fields, detaches the back listener and clears the target, and throws
 * IllegalStateException if called again.
 */
package com.priberex.app.tms.android.mine.Integralmall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class IntegralMallActivity2_ViewBinding implements Unbinder {
  private IntegralMallActivity2 target;

  /**
   * Kept so unbind can remove the click listener after target.back has been set to null.
   */
  private View backView;

  @UiThread
  public IntegralMallActivity2_ViewBinding(IntegralMallActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralMallActivity2_ViewBinding(final IntegralMallActivity2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no parameters, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralMallActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.mRecycler = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
