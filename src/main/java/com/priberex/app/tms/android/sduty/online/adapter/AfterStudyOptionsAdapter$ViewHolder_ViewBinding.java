/*
 * Binds the two views of an after-study option row, an image and the option text, to its
 * ViewHolder by id, and clears them again. The constructor must run before unbind. Unbind may run
 * only once, because a second call finds the target already cleared and throws.
 */
package com.priberex.app.tms.android.sduty.online.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class AfterStudyOptionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AfterStudyOptionsAdapter.ViewHolder target;

  @UiThread
  public AfterStudyOptionsAdapter$ViewHolder_ViewBinding(AfterStudyOptionsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", ImageView.class);
    target.mOption = Utils.findRequiredViewAsType(source, R.id.mOption, "field 'mOption'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterStudyOptionsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call fail at once.
    this.target = null;

    target.mImage = null;
    target.mOption = null;
  }
}
