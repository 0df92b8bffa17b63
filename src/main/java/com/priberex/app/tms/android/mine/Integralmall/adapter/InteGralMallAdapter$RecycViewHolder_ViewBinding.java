/*
 * Wires a RecycViewHolder to its row by finding the nested RecyclerView by id. Unbind clears that
 * reference and the stored target, and throws if called a second time.
 */
package com.priberex.app.tms.android.mine.Integralmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class InteGralMallAdapter$RecycViewHolder_ViewBinding implements Unbinder {
  private InteGralMallAdapter.RecycViewHolder target;

  @UiThread
  public InteGralMallAdapter$RecycViewHolder_ViewBinding(InteGralMallAdapter.RecycViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row's layout has no mRecycler view or if that view is not a RecyclerView.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteGralMallAdapter.RecycViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
