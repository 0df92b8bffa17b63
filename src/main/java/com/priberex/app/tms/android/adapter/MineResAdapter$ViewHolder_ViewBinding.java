/*
 * Binds and releases the three views of a MineResAdapter.ViewHolder. The constructor looks up each
 * view by id in the row's view, requiring that it exists and has the stated type, and stores it in
 * the holder's fields. unbind() nulls those fields and may run only once.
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

public class MineResAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineResAdapter.ViewHolder target;

  @UiThread
  public MineResAdapter$ViewHolder_ViewBinding(MineResAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", ImageView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineResAdapter.ViewHolder target = this.target;
    // A second unbind() finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mImage = null;
    target.unit = null;
  }
}
