/*
 * Connects LoginActivity's two input fields, forget and login controls, register text and title
 * text to the views under a given root, the decor view when only the activity is passed. Clicks on
 * forget_key_tv run forgetAction and clicks on login_tv run loginAction, both through debouncing
 * listeners. Every lookup is required, so a missing id or a view of another class fails at bind
 * time. unbind nulls all six fields and both listeners and throws if called again.
 */
package com.priberex.app.tms.android.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;
import scut.carson_ho.diy_view.SuperEditText;

/**
 * Binds LoginActivity: 6 views and the click handlers. unbind undoes it.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Only the two clickable views are kept, because unbind has to clear their listeners.
   */
  private View forgetKeyTvView;

  private View loginTvView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Both inputs are SuperEditText, so the layout must use that class at these ids.
    target.mPhoneNumEt = Utils.findRequiredViewAsType(source, R.id.phone_num_et, "field 'mPhoneNumEt'", SuperEditText.class);
    target.mKeyNumEt = Utils.findRequiredViewAsType(source, R.id.key_num_et, "field 'mKeyNumEt'", SuperEditText.class);
    view = Utils.findRequiredView(source, R.id.forget_key_tv, "field 'mForgetKeyTv' and method 'forgetAction'");
    target.mForgetKeyTv = Utils.castView(view, R.id.forget_key_tv, "field 'mForgetKeyTv'", TextView.class);
    forgetKeyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // forgetAction and loginAction take no View, so the clicked view is not passed on.
        target.forgetAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'mLoginTv' and method 'loginAction'");
    target.mLoginTv = Utils.castView(view, R.id.login_tv, "field 'mLoginTv'", Button.class);
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginAction();
      }
    });
    // These two views get a field but no listener here.
    target.mRegesterTv = Utils.findRequiredViewAsType(source, R.id.regeister_key_tv, "field 'mRegesterTv'", TextView.class);
    target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumEt = null;
    target.mKeyNumEt = null;
    target.mForgetKeyTv = null;
    target.mLoginTv = null;
    target.mRegesterTv = null;
    target.mCommonTitleRightTv = null;

    // Clearing the listeners stops the views from holding the activity through them.
    forgetKeyTvView.setOnClickListener(null);
    forgetKeyTvView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
  }
}
