/*
 * Assigns the result TextView to the activity and wires a debounced click on back to backAction.
 * Back is kept here only so its listener can be detached. unbind clears mResult and that listener,
 * and it throws if run twice.
 */
package com.priberex.app.tms.android.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

/**
 * Binds QRCodeActivity's result text and sends back clicks to backAction.
 */
public class QRCodeActivity_ViewBinding implements Unbinder {
  private QRCodeActivity target;

  private View viewBack;

  @UiThread
  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mResult = Utils.findRequiredViewAsType(source, R.id.mResult, "field 'mResult'", TextView.class);
    // Only presence is checked for back, since no typed field receives it.
    view = Utils.findRequiredView(source, R.id.back, "method 'backAction'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResult = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
