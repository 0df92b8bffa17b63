/*
 * Looks up the four views of a FunListAdapter.ViewHolder in an item view by resource id, casting
 * each to the type its field needs, and clears them again in unbind. The binding keeps the holder
 * only until unbind, so unbind works once and a second call fails.
 */
package com.priberex.app.tms.android.home.fun.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.priberex.app.tms.android.R;

public class FunListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FunListAdapter.ViewHolder target;

  @UiThread
  public FunListAdapter$ViewHolder_ViewBinding(FunListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the item layout
    // or the view has a different type, so a layout change shows up when the holder is built.
    target.videoPlay = Utils.findRequiredViewAsType(source, R.id.videoPlay, "field 'videoPlay'", StandardGSYVideoPlayer.class);
    target.funTitle = Utils.findRequiredViewAsType(source, R.id.funTitle, "field 'funTitle'", TextView.class);
    target.funNumber = Utils.findRequiredViewAsType(source, R.id.funNumber, "field 'funNumber'", TextView.class);
    target.funContent = Utils.findRequiredViewAsType(source, R.id.funContent, "field 'funContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above instead of
    // nulling the fields twice.
    this.target = null;

    target.videoPlay = null;
    target.funTitle = null;
    target.funNumber = null;
    target.funContent = null;
  }
}
