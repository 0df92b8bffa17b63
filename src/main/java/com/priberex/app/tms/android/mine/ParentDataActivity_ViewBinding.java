/*
 * Connects ParentDataActivity's annotated fields to its layout. There are six clickable views, the
 * back view and five change rows, and all of them call the same onViewClicked, which tells them
 * apart by view id. There are also six text views with no handler. The constructor resolves every
 * id under the given root and fails at once if a view is missing or has an unexpected type.
 * References to the clickable views are kept so unbind can remove their listeners. unbind clears
 * all twelve activity fields and then the listeners, and it refuses a second call.
 */
package com.priberex.app.tms.android.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class ParentDataActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, and its null value is what marks the bindings as
   * released.
   */
  private ParentDataActivity target;

  /**
   * One field per clickable view, each kept only so unbind can detach its listener.
   */
  private View backView;
  private View parentNameChangeView;
  private View parentStatusChangeView;
  private View parentPhoneChangeView;
  private View parentAddressChangeView;
  private View parentAddressDeatilChangeView;

  @UiThread
  public ParentDataActivity_ViewBinding(ParentDataActivity target) {
    // Searches the whole window, so this form works only after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentDataActivity_ViewBinding(final ParentDataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // Here back is cast to RelativeLayout, so the layout's back view must be that type or binding
    // fails.
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // Each listener passes the clicked view itself, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text-only views are resolved and cast in one call, with no listener attached.
    target.personalDataTv = Utils.findRequiredViewAsType(source, R.id.personal_data_tv, "field 'personalDataTv'", TextView.class);
    target.parentName = Utils.findRequiredViewAsType(source, R.id.parentName, "field 'parentName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.parentName_change, "field 'parentNameChange' and method 'onViewClicked'");
    target.parentNameChange = Utils.castView(view, R.id.parentName_change, "field 'parentNameChange'", RelativeLayout.class);
    parentNameChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parentStatus = Utils.findRequiredViewAsType(source, R.id.parentStatus, "field 'parentStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.parentStatus_change, "field 'parentStatusChange' and method 'onViewClicked'");
    target.parentStatusChange = Utils.castView(view, R.id.parentStatus_change, "field 'parentStatusChange'", RelativeLayout.class);
    parentStatusChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parentPhone = Utils.findRequiredViewAsType(source, R.id.parentPhone, "field 'parentPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.parentPhone_change, "field 'parentPhoneChange' and method 'onViewClicked'");
    target.parentPhoneChange = Utils.castView(view, R.id.parentPhone_change, "field 'parentPhoneChange'", RelativeLayout.class);
    parentPhoneChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups are independent of each other, so this change row being bound before the two address
    // text views has no effect on the result.
    view = Utils.findRequiredView(source, R.id.parentAddress_change, "field 'parentAddressChange' and method 'onViewClicked'");
    target.parentAddressChange = Utils.castView(view, R.id.parentAddress_change, "field 'parentAddressChange'", RelativeLayout.class);
    parentAddressChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ParentAddress = Utils.findRequiredViewAsType(source, R.id.ParentAddress, "field 'ParentAddress'", TextView.class);
    target.ParentDeatilAddress = Utils.findRequiredViewAsType(source, R.id.ParentDeatilAddress, "field 'ParentDeatilAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.parentAddressDeatil_change, "field 'parentAddressDeatilChange' and method 'onViewClicked'");
    target.parentAddressDeatilChange = Utils.castView(view, R.id.parentAddressDeatil_change, "field 'parentAddressDeatilChange'", RelativeLayout.class);
    parentAddressDeatilChangeView = view;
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
    ParentDataActivity target = this.target;
    // Guards against unbinding twice, which would otherwise fail on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field on the activity, so any later use of these fields by the activity
    // finds null.
    target.back = null;
    target.personalDataTv = null;
    target.parentName = null;
    target.parentNameChange = null;
    target.parentStatus = null;
    target.parentStatusChange = null;
    target.parentPhone = null;
    target.parentPhoneChange = null;
    target.parentAddressChange = null;
    target.ParentAddress = null;
    target.ParentDeatilAddress = null;
    target.parentAddressDeatilChange = null;

    // Removes each listener before dropping its reference so the views no longer call back into
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    parentNameChangeView.setOnClickListener(null);
    parentNameChangeView = null;
    parentStatusChangeView.setOnClickListener(null);
    parentStatusChangeView = null;
    parentPhoneChangeView.setOnClickListener(null);
    parentPhoneChangeView = null;
    parentAddressChangeView.setOnClickListener(null);
    parentAddressChangeView = null;
    parentAddressDeatilChangeView.setOnClickListener(null);
    parentAddressDeatilChangeView = null;
  }
}
