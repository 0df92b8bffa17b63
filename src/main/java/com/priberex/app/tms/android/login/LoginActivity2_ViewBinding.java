/*
 * Connects LoginActivity2's fields to views found by id under a source view, by default the
 * activity's decor view. It points the six clickable views at onViewClicked through debouncing
 * listeners, and keeps those six views in their own fields so that unbind can detach their
 * listeners. unbind nulls every injected field and the target, so a second call throws, and
 * subclasses that override it must call it, as @CallSuper marks.
 */
package com.priberex.app.tms.android.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class LoginActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private LoginActivity2 target;

  private View closeIvView;
  private View verificationTvView;
  private View getTvView;
  private View pwdTvView;
  private View forgetTvView;
  private View btnView;

  @UiThread
  public LoginActivity2_ViewBinding(LoginActivity2 target) {
    // Uses the decor view as the search root, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity2_ViewBinding(final LoginActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, with a message built from the description
    // string naming the field and method, so a layout without this view fails at binding time.
    view = Utils.findRequiredView(source, R.id.login_close_iv, "field 'login_close_iv' and method 'onViewClicked'");
    // castView checks the found view's type against ImageView and fails with a similar message on
    // a mismatch.
    target.login_close_iv = Utils.castView(view, R.id.login_close_iv, "field 'login_close_iv'", ImageView.class);
    closeIvView = view;
    // DebouncingOnClickListener drops a click that follows another too closely. doClick passes the
    // view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_verification_tv, "field 'login_verification_tv' and method 'onViewClicked'");
    target.login_verification_tv = Utils.castView(view, R.id.login_verification_tv, "field 'login_verification_tv'", TextView.class);
    verificationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click method use findRequiredViewAsType, which finds and casts in one step
    // and keeps no extra view reference.
    target.login_phone_et = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'login_phone_et'", EditText.class);
    target.login_verification_rt = Utils.findRequiredViewAsType(source, R.id.login_verification_rt, "field 'login_verification_rt'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.login_get_tv, "field 'login_get_tv' and method 'onViewClicked'");
    target.login_get_tv = Utils.castView(view, R.id.login_get_tv, "field 'login_get_tv'", TextView.class);
    getTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.login_verification_et = Utils.findRequiredViewAsType(source, R.id.login_verification_et, "field 'login_verification_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_pwd_tv, "field 'login_pwd_tv' and method 'onViewClicked'");
    target.login_pwd_tv = Utils.castView(view, R.id.login_pwd_tv, "field 'login_pwd_tv'", TextView.class);
    pwdTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.login_pwd_rl = Utils.findRequiredViewAsType(source, R.id.login_pwd_rl, "field 'login_pwd_rl'", RelativeLayout.class);
    target.login_pwd_et = Utils.findRequiredViewAsType(source, R.id.login_pwd_et, "field 'login_pwd_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_forget_tv, "field 'login_forget_tv' and method 'onViewClicked'");
    target.login_forget_tv = Utils.castView(view, R.id.login_forget_tv, "field 'login_forget_tv'", TextView.class);
    forgetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'onViewClicked'");
    target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", Button.class);
    btnView = view;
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
    LoginActivity2 target = this.target;
    // Rejects a second unbind instead of working on a target already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_close_iv = null;
    target.login_verification_tv = null;
    target.login_phone_et = null;
    target.login_verification_rt = null;
    target.login_get_tv = null;
    target.login_verification_et = null;
    target.login_pwd_tv = null;
    target.login_pwd_rl = null;
    target.login_pwd_et = null;
    target.login_forget_tv = null;
    target.login_btn = null;

    // Each listener captures the target activity, so removing it from the view stops the view from
    // holding this binding and the activity.
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    verificationTvView.setOnClickListener(null);
    verificationTvView = null;
    getTvView.setOnClickListener(null);
    getTvView = null;
    pwdTvView.setOnClickListener(null);
    pwdTvView = null;
    forgetTvView.setOnClickListener(null);
    forgetTvView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
