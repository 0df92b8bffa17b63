/*
 * Connects a MyStudyContentAdapter.ViewHolder to its item view. The constructor finds nine child
 * views by id inside the source view and stores each one in the matching holder field. unbind
 * later sets those same fields back to null. A binding is used once: the constructor fills the
 * fields, and unbind may run a single time after that.
 */
package com.priberex.app.tms.android.sduty.learningContent.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class MyStudyContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyStudyContentAdapter.ViewHolder target;

  @UiThread
  public MyStudyContentAdapter$ViewHolder_ViewBinding(MyStudyContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or if the view has another
    // class. The quoted string names the field in that error, so a layout that lacks one of these
    // ids fails when the holder is created.
    target.mBG = Utils.findRequiredViewAsType(source, R.id.mBG, "field 'mBG'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", TextView.class);
    target.oneText = Utils.findRequiredViewAsType(source, R.id.oneText, "field 'oneText'", TextView.class);
    target.twoText = Utils.findRequiredViewAsType(source, R.id.twoText, "field 'twoText'", TextView.class);
    target.threeText = Utils.findRequiredViewAsType(source, R.id.threeText, "field 'threeText'", TextView.class);
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.mPlay, "field 'mPlay'", ImageView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.mStatus, "field 'mStatus'", TextView.class);
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.mLinear, "field 'mLinear'", LinearLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStudyContentAdapter.ViewHolder target = this.target;
    // The target is copied to a local and the field is then cleared, so a second unbind finds null
    // and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBG = null;
    target.mContent = null;
    target.oneText = null;
    target.twoText = null;
    target.threeText = null;
    target.mPlay = null;
    target.mStatus = null;
    target.mLinear = null;
    target.mLinearLayout = null;
  }
}
