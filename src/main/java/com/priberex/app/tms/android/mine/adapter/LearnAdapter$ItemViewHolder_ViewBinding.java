/*
 * Fills the four view fields of LearnAdapter.ItemViewHolder from an inflated item layout and
 * clears them again on unbind. Each lookup fails if its id is missing or the view has the wrong
 * type. mDate is read from the id date, not mDate.
 */
package com.priberex.app.tms.android.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class LearnAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LearnAdapter.ItemViewHolder target;

  @UiThread
  public LearnAdapter$ItemViewHolder_ViewBinding(LearnAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.learnImage = Utils.findRequiredViewAsType(source, R.id.learnImage, "field 'learnImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnAdapter.ItemViewHolder target = this.target;
    // A repeated unbind throws, so the fields are nulled only the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mContent = null;
    target.mDate = null;
    target.learnImage = null;
  }
}
