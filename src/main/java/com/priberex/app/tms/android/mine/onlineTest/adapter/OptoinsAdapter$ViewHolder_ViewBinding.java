/*
 * Fills the three view fields of OptoinsAdapter.ViewHolder by id from the item layout and nulls
 * them on unbind. Each lookup fails on a missing id or a wrong view type.
 */
package com.priberex.app.tms.android.mine.onlineTest.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class OptoinsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OptoinsAdapter.ViewHolder target;

  @UiThread
  public OptoinsAdapter$ViewHolder_ViewBinding(OptoinsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIndex = Utils.findRequiredViewAsType(source, R.id.mIndex, "field 'mIndex'", ImageView.class);
    target.mOptions = Utils.findRequiredViewAsType(source, R.id.mOptions, "field 'mOptions'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.mCover, "field 'mCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptoinsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above rejects any later unbind call.
    this.target = null;

    target.mIndex = null;
    target.mOptions = null;
    target.mCover = null;
  }
}
