/*
 * Connects SuccessOrderActivity's @BindView fields and its @OnClick method to the views of a
 * layout. The constructor looks up each id in the source view, casts the view and stores it into
 * the activity's field. For the three clickable ids it also keeps the view and attaches a listener
 * that forwards to onViewClicked, and unbind reverses all of this. The one-argument constructor
 * uses the window's decor view as source, so the content view has to be set before binding.
 */
package com.priberex.app.tms.android.mine.Integralmall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class SuccessOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as spent.
   */
  private SuccessOrderActivity target;

  /**
   * The three view fields keep the clickable views so unbind can still remove their listeners
   * after the activity's own fields are nulled.
   */
  private View view2131296413;

  private View view2131297381;

  private View view2131296416;

  @UiThread
  public SuccessOrderActivity_ViewBinding(SuccessOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessOrderActivity_ViewBinding(final SuccessOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and castView fails when the view is not of the
    // given class. The quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131296413 = view;
    // The debouncing listener passes the clicked view to onViewClicked, whose id selects the
    // switch branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderText, "field 'orderText' and method 'onViewClicked'");
    target.orderText = Utils.castView(view, R.id.orderText, "field 'orderText'", TextView.class);
    view2131297381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backText, "field 'backText' and method 'onViewClicked'");
    target.backText = Utils.castView(view, R.id.backText, "field 'backText'", TextView.class);
    view2131296416 = view;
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
    SuccessOrderActivity target = this.target;
    // A second unbind throws here instead of failing on the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.orderNumber = null;
    target.orderText = null;
    target.backText = null;

    // Clearing the listeners drops the anonymous listeners, each of which holds a reference to the
    // activity.
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131297381.setOnClickListener(null);
    view2131297381 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
