/*
 * Connects the fields of ClassHomeworkAdapter.ViewHolder to views in its item layout, following
 * ButterKnife's view-binding contract. The constructor looks up each id under the source view and
 * assigns it to the matching holder field. unbind later sets every one of those fields back to
 * null. The constructor has to run before any holder field is read, and unbind may run only once.
 */
package com.priberex.app.tms.android.sduty.homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class ClassHomeworkAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses it to detect a repeated
   * call.
   */
  private ClassHomeworkAdapter.ViewHolder target;

  @UiThread
  public ClassHomeworkAdapter$ViewHolder_ViewBinding(ClassHomeworkAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup raises an error naming the quoted field if the id is missing under source or the
    // view has a different type. A layout change therefore shows up when the holder is created,
    // not later in the adapter.
    target.authorIcon = Utils.findRequiredViewAsType(source, R.id.author_icon, "field 'authorIcon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.recording = Utils.findRequiredViewAsType(source, R.id.recording, "field 'recording'", ImageView.class);
    target.recordTime = Utils.findRequiredViewAsType(source, R.id.recordTime, "field 'recordTime'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.goodImage = Utils.findRequiredViewAsType(source, R.id.goodImage, "field 'goodImage'", ImageView.class);
    target.goodRelative = Utils.findRequiredViewAsType(source, R.id.goodRelative, "field 'goodRelative'", RelativeLayout.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.bo = Utils.findRequiredViewAsType(source, R.id.bo, "field 'bo'", ImageView.class);
    // The holder field frameLayout is bound to the id recordingFrame, not to an id with the same
    // name.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.recordingFrame, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassHomeworkAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the views is what makes a later unbind fail the check
    // above.
    this.target = null;

    target.authorIcon = null;
    target.name = null;
    target.time = null;
    target.content = null;
    target.recording = null;
    target.recordTime = null;
    target.mRecycler = null;
    target.goodImage = null;
    target.goodRelative = null;
    target.number = null;
    target.bo = null;
    target.frameLayout = null;
  }
}
