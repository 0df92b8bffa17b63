/*
 * Connects ChangePwdActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view by id, assigns it to the activity, and routes clicks on
 * the back icon and the button to onViewClicked. unbind() reverses this once, clearing the fields
 * and listeners.
 */
package com.priberex.app.tms.android.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  /**
   * The clickable views are kept so unbind() can detach their listeners after the activity's
   * fields are cleared.
   */
  private View view2131296512;

  private View view2131296513;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout lacking any of these views fails
    // here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.change_back_iv, "field 'change_back_iv' and method 'onViewClicked'");
    target.change_back_iv = Utils.castView(view, R.id.change_back_iv, "field 'change_back_iv'", ImageView.class);
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.change_pwd_et = Utils.findRequiredViewAsType(source, R.id.change_pwd_et, "field 'change_pwd_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_btn, "field 'change_btn' and method 'onViewClicked'");
    target.change_btn = Utils.castView(view, R.id.change_btn, "field 'change_btn'", Button.class);
    view2131296513 = view;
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
    ChangePwdActivity target = this.target;
    // Clearing target first makes a second unbind() throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.change_back_iv = null;
    target.change_pwd_et = null;
    target.change_btn = null;

    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
  }
}
