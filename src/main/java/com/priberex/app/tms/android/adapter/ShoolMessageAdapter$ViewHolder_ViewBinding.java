/*
 * Connects ShoolMessageAdapter.ViewHolder to its row view. The constructor looks up the icon,
 * title, date and unread-dot views by id, and unbind sets all four back to null.
 */
package com.priberex.app.tms.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class ShoolMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShoolMessageAdapter.ViewHolder target;

  @UiThread
  public ShoolMessageAdapter$ViewHolder_ViewBinding(ShoolMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name is used in that error. The row layout must therefore contain all four ids.
    target.messageIcon = Utils.findRequiredViewAsType(source, R.id.messageIcon, "field 'messageIcon'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.titleDate = Utils.findRequiredViewAsType(source, R.id.titleDate, "field 'titleDate'", TextView.class);
    target.titleRed = Utils.findRequiredViewAsType(source, R.id.titleRed, "field 'titleRed'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoolMessageAdapter.ViewHolder target = this.target;
    // Because target is cleared first, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageIcon = null;
    target.titleName = null;
    target.titleDate = null;
    target.titleRed = null;
  }
}
