/*
 * ButterKnife binding for LoopFragment. The constructor writes the ImageView into the fragment's
 * field, and unbind clears that field and drops the target. A second unbind throws.
 */
package com.priberex.app.tms.android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

/**
 * Binds LoopFragment: 1 view. unbind undoes it.
 */
public class LoopFragment_ViewBinding implements Unbinder {
  private LoopFragment target;

  @UiThread
  public LoopFragment_ViewBinding(LoopFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists or it is not an ImageView, and
    // the message names the field.
    target.mIndexVpIv = Utils.findRequiredViewAsType(source, R.id.index_vp_iv, "field 'mIndexVpIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndexVpIv = null;
  }
}
