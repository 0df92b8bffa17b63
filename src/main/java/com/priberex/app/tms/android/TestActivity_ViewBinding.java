/*
 * Binds TestActivity's URL EditText and confirm Button from a root view, and sends button clicks
 * to sureAction through a debouncing listener. unbind clears both fields and removes the listener;
 * a second call throws.
 */
package com.priberex.app.tms.android;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  /**
   * Kept so that unbind can remove its click listener.
   */
  private View sureBtnView;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    target.mUrlEd = Utils.findRequiredViewAsType(source, R.id.url_ed, "field 'mUrlEd'", EditText.class);
    // Found once as a View because it serves both the mSureBtn field and the sureAction handler.
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'mSureBtn' and method 'sureAction'");
    target.mSureBtn = Utils.castView(view, R.id.sure_btn, "field 'mSureBtn'", Button.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // target is cleared on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUrlEd = null;
    target.mSureBtn = null;

    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
