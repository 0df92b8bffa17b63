/*
 * Binds AuthenticationActivity's eight views from a layout root. Clicks on a_back_iv, a_get_tv and
 * a_btn all go to the single onViewClicked(View), which switches on the clicked view's id. Each
 * clickable view is also kept in a field of this class so unbind can remove its listener. unbind
 * nulls every bound field on the activity and throws if called a second time. Clicks pass through
 * DebouncingOnClickListener, which filters rapid repeated taps.
 */
package com.priberex.app.tms.android.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  /**
   * The three clickable views are kept here so unbind can clear their click listeners after the
   * activity fields are nulled.
   */
  private View view2131296280;

  private View view2131296282;

  private View view2131296281;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // With only the activity given, the window's decor view is the root searched for every view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the error message names the field.
    target.a_title_tv = Utils.findRequiredViewAsType(source, R.id.a_title_tv, "field 'a_title_tv'", TextView.class);
    target.a_ll = Utils.findRequiredViewAsType(source, R.id.a_ll, "field 'a_ll'", LinearLayout.class);
    target.a_phone_tv = Utils.findRequiredViewAsType(source, R.id.a_phone_tv, "field 'a_phone_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.a_back_iv, "field 'a_back_iv' and method 'onViewClicked'");
    target.a_back_iv = Utils.castView(view, R.id.a_back_iv, "field 'a_back_iv'", ImageView.class);
    view2131296280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked tell the three views apart by their ids.
        target.onViewClicked(p0);
      }
    });
    target.a_phone_et = Utils.findRequiredViewAsType(source, R.id.a_phone_et, "field 'a_phone_et'", EditText.class);
    target.a_verification_et = Utils.findRequiredViewAsType(source, R.id.a_verification_et, "field 'a_verification_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.a_get_tv, "field 'a_get_tv' and method 'onViewClicked'");
    target.a_get_tv = Utils.castView(view, R.id.a_get_tv, "field 'a_get_tv'", TextView.class);
    view2131296282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.a_btn, "field 'a_btn' and method 'onViewClicked'");
    target.a_btn = Utils.castView(view, R.id.a_btn, "field 'a_btn'", Button.class);
    view2131296281 = view;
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
    AuthenticationActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.a_title_tv = null;
    target.a_ll = null;
    target.a_phone_tv = null;
    target.a_back_iv = null;
    target.a_phone_et = null;
    target.a_verification_et = null;
    target.a_get_tv = null;
    target.a_btn = null;

    // Removing the listeners stops the views from calling into an activity whose fields are now
    // null.
    view2131296280.setOnClickListener(null);
    view2131296280 = null;
    view2131296282.setOnClickListener(null);
    view2131296282 = null;
    view2131296281.setOnClickListener(null);
    view2131296281 = null;
  }
}
