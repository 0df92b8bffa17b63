/*
 * Butter Knife binding for FeiboInfoActivity. The constructor finds the five required views by id
 * and casts each to its field type. For back, mPlay and mSign it also keeps the view and attaches
 * a debouncing click listener that forwards to onViewClicked. unbind reverses this: it clears the
 * target and its view fields, then detaches and drops the three listeners. A second call throws
 * because target is already null.
 */
package com.priberex.app.tms.android.Foreign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class FeiboInfoActivity_ViewBinding implements Unbinder {
  private FeiboInfoActivity target;

  /**
   * These three fields hold the views that carry click listeners, so unbind can detach them.
   */
  private View view;

  private View view2;

  private View view3;

  @UiThread
  public FeiboInfoActivity_ViewBinding(FeiboInfoActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeiboInfoActivity_ViewBinding(final FeiboInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and its message names both
    // the field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    this.view = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.mRight, "field 'mRight'", ImageView.class);
    view2 = Utils.findRequiredView(source, R.id.mPlay, "field 'mPlay' and method 'onViewClicked'");
    target.mPlay = Utils.castView(view2, R.id.mPlay, "field 'mPlay'", ImageView.class);
    this.view2 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view3 = Utils.findRequiredView(source, R.id.mSign, "field 'mSign' and method 'onViewClicked'");
    target.mSign = Utils.castView(view3, R.id.mSign, "field 'mSign'", ImageView.class);
    this.view3 = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeiboInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.mRight = null;
    target.mPlay = null;
    target.mSign = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
