/*
 * Binds the one TextView of a KetInfoAdapter row holder by id, and clears it again on unbind,
 * which may run only once.
 */
package com.priberex.app.tms.android.sduty.ket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class KetInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KetInfoAdapter.ViewHolder target;

  @UiThread
  public KetInfoAdapter$ViewHolder_ViewBinding(KetInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming field 'textView', when the row layout lacks mTextView or that view is not a
    // TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.mTextView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KetInfoAdapter.ViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
