/*
 * Connects ForgetActivity's annotated fields and click handlers to its layout. The constructor
 * finds every required view by id and stores each in the matching activity field. It wires the
 * send-code text, the submit button and the back layout to sendCodeAction(), registerAction() and
 * onViewClicked() respectively. unbind() undoes this exactly once by clearing the fields,
 * detaching the three listeners and dropping the stored views.
 */
package com.priberex.app.tms.android.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

import scut.carson_ho.diy_view.SuperEditText;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  /**
   * The three clickable views are kept only so unbind() can remove their listeners; the plain
   * fields need no such reference.
   */
  private View view2131297698;

  private View view2131297561;

  private View view2131296413;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Binds against the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a
    // mismatched layout fails during binding rather than on first use.
    target.mPhoneNumEt = Utils.findRequiredViewAsType(source, R.id.phone_num_et, "field 'mPhoneNumEt'", SuperEditText.class);
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'mSendCodeTv' and method 'sendCodeAction'");
    target.mSendCodeTv = Utils.castView(view, R.id.send_code_tv, "field 'mSendCodeTv'", TextView.class);
    view2131297698 = view;
    // Setting a listener also makes the view clickable; sendCodeAction() later clears that flag to
    // block repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCodeAction();
      }
    });
    target.mCodeNumEt = Utils.findRequiredViewAsType(source, R.id.code_num_et, "field 'mCodeNumEt'", EditText.class);
    target.mKeyNumEt = Utils.findRequiredViewAsType(source, R.id.key_num_et, "field 'mKeyNumEt'", SuperEditText.class);
    target.mSureKeyNumEt = Utils.findRequiredViewAsType(source, R.id.sure_key_num_et, "field 'mSureKeyNumEt'", SuperEditText.class);
    view = Utils.findRequiredView(source, R.id.register_tv, "field 'mRegisterTv' and method 'registerAction'");
    target.mRegisterTv = Utils.castView(view, R.id.register_tv, "field 'mRegisterTv'", Button.class);
    view2131297561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // Clearing target first makes a second call throw, so the bindings are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumEt = null;
    target.mSendCodeTv = null;
    target.mCodeNumEt = null;
    target.mKeyNumEt = null;
    target.mSureKeyNumEt = null;
    target.mRegisterTv = null;
    target.back = null;
    target.title = null;

    // Listeners are removed so these views no longer reach the activity through the anonymous
    // listener classes.
    view2131297698.setOnClickListener(null);
    view2131297698 = null;
    view2131297561.setOnClickListener(null);
    view2131297561 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
  }
}
