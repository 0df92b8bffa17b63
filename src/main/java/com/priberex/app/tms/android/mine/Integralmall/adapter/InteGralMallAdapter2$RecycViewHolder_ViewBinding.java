/*
 * Attaches InteGralMallAdapter2.RecycViewHolder's single RecyclerView field to the view with id
 * mRecycler in the inflated layout, and detaches it in unbind.
 */
package com.priberex.app.tms.android.mine.Integralmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class InteGralMallAdapter2$RecycViewHolder_ViewBinding implements Unbinder {
  private InteGralMallAdapter2.RecycViewHolder target;

  @UiThread
  public InteGralMallAdapter2$RecycViewHolder_ViewBinding(InteGralMallAdapter2.RecycViewHolder target,
      View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteGralMallAdapter2.RecycViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
