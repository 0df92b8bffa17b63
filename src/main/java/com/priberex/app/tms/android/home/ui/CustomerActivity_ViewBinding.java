/*
 * Connects CustomerActivity's fields to the views under a given root, the window's decor view when
 * only the activity is passed. Clicks on send and back both go to onViewClicked, which tells them
 * apart by view id. unbind clears the fields and listeners and may run once only.
 */
package com.priberex.app.tms.android.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

/**
 * Binds CustomerActivity's chat list, input and send button; back and send clicks go to
 * onViewClicked.
 */
public class CustomerActivity_ViewBinding implements Unbinder {
  private CustomerActivity target;

  /**
   * Kept only so unbind can remove its listener; back has no field in the activity.
   */
  private View viewBack;

  private View viewSend;

  @UiThread
  public CustomerActivity_ViewBinding(CustomerActivity target) {
    // The content view must already be set, because every lookup here is required and fails when a
    // view is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerActivity_ViewBinding(final CustomerActivity target, View source) {
    this.target = target;

    View view;
    target.mMessageList = Utils.findRequiredViewAsType(source, R.id.mMessageList, "field 'mMessageList'", LinearLayout.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.mInput, "field 'mInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mSend, "field 'mSend' and method 'onViewClicked'");
    target.mSend = Utils.castView(view, R.id.mSend, "field 'mSend'", Button.class);
    viewSend = view;
    // DebouncingOnClickListener drops a click that comes before the reset posted by the previous
    // click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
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
    CustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageList = null;
    target.mInput = null;
    target.mSend = null;

    // Removing the listeners stops the views from holding the activity through them.
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
