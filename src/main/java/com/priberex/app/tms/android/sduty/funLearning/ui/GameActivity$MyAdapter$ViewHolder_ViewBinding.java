/*
 * Binds the seven view fields of a grid cell's ViewHolder to the views in its item layout, and
 * later releases them through ButterKnife's Unbinder contract. The constructor looks up each view
 * by id inside source and stores it in the holder. unbind nulls the same seven fields and may run
 * only once per binding.
 */
package com.priberex.app.tms.android.sduty.funLearning.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class GameActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameActivity.MyAdapter.ViewHolder target;

  @UiThread
  public GameActivity$MyAdapter$ViewHolder_ViewBinding(GameActivity.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type, so a layout change that drops or retypes one of these ids fails as soon as
    // a cell is created.
    target.mBG = Utils.findRequiredViewAsType(source, R.id.mBG, "field 'mBG'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", TextView.class);
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.mPlay, "field 'mPlay'", ImageView.class);
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.mLinear, "field 'mLinear'", LinearLayout.class);
    target.oneText = Utils.findRequiredViewAsType(source, R.id.oneText, "field 'oneText'", TextView.class);
    target.twoText = Utils.findRequiredViewAsType(source, R.id.twoText, "field 'twoText'", TextView.class);
    target.threeText = Utils.findRequiredViewAsType(source, R.id.threeText, "field 'threeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameActivity.MyAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind call throw, instead of
    // silently working on a holder that is already empty.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBG = null;
    target.mContent = null;
    target.mPlay = null;
    target.mLinear = null;
    target.oneText = null;
    target.twoText = null;
    target.threeText = null;
  }
}
