/*
 * Every lookup is required, so the activity's content view must be set before this runs. The four
 * text fields and two buttons are assigned to the activity, and three views get debounced
 * listeners that call its send-code, register and back methods. unbind clears those fields and
 * listeners, and it may run only once.
 */
package com.priberex.app.tms.android.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

/**
 * Binds RegisterActivity's form fields and its back, send-code and register clicks; unbind undoes
 * them.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewBack;

  private View viewSendCode;

  private View viewRegister;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the whole window's decor view, so a view with a matching id anywhere in the window
    // can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field if the id is absent. castView
    // throws if the view has another type, so a changed layout fails here at construction.
    target.mPhoneNumEt = Utils.findRequiredViewAsType(source, R.id.phone_num_et, "field 'mPhoneNumEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'mSendCodeTv' and method 'sendCodeAction'");
    target.mSendCodeTv = Utils.castView(view, R.id.send_code_tv, "field 'mSendCodeTv'", TextView.class);
    viewSendCode = view;
    // The debouncing listener drops clicks that arrive before the previous debounced click has
    // been handled, so a fast double tap runs sendCodeAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the target captured from the constructor parameter, not this.target, so only
        // removing the listener in unbind stops these calls.
        target.sendCodeAction();
      }
    });
    target.mCodeNumEt = Utils.findRequiredViewAsType(source, R.id.code_num_et, "field 'mCodeNumEt'", EditText.class);
    target.mKeyNumEt = Utils.findRequiredViewAsType(source, R.id.key_num_et, "field 'mKeyNumEt'", EditText.class);
    target.mSureKeyNumEt = Utils.findRequiredViewAsType(source, R.id.sure_key_num_et, "field 'mSureKeyNumEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_tv, "field 'mRegisterTv' and method 'registerAction'");
    target.mRegisterTv = Utils.castView(view, R.id.register_tv, "field 'mRegisterTv'", Button.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerAction();
      }
    });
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
    // Copied to a local so the activity's fields can still be cleared. Nulling this.target first
    // makes a second unbind throw.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumEt = null;
    target.mSendCodeTv = null;
    target.mCodeNumEt = null;
    target.mKeyNumEt = null;
    target.mSureKeyNumEt = null;
    target.mRegisterTv = null;

    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
