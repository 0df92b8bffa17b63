/*
 * Wires the header holder of TestAdapter to its layout by looking up eleven views in the source
 * view by resource id, casting each to its widget type and storing it in the matching holder
 * field. The constructor binds all fields in one pass. unbind() later nulls the same fields so the
 * holder no longer references the views. Each instance binds exactly one holder, and unbind() may
 * run only once per instance.
 */
package com.priberex.app.tms.android.sduty.homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class TestAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it is set to null by unbind(), which is how a second unbind is
   * detected.
   */
  private TestAdapter.HeaderViewHolder target;

  @UiThread
  public TestAdapter$HeaderViewHolder_ViewBinding(TestAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent from source or the view
    // is of another type, so the header view must contain every id listed here.
    target.homeworkWriteTitle = Utils.findRequiredViewAsType(source, R.id.homework_write_title, "field 'homeworkWriteTitle'", TextView.class);
    target.homeworkWriteTime = Utils.findRequiredViewAsType(source, R.id.homework_write_time, "field 'homeworkWriteTime'", TextView.class);
    target.homeworkRequest = Utils.findRequiredViewAsType(source, R.id.homework_request, "field 'homeworkRequest'", TextView.class);
    target.recording = Utils.findRequiredViewAsType(source, R.id.recording, "field 'recording'", ImageView.class);
    target.bo = Utils.findRequiredViewAsType(source, R.id.bo, "field 'bo'", ImageView.class);
    target.recordTime = Utils.findRequiredViewAsType(source, R.id.recordTime, "field 'recordTime'", TextView.class);
    target.recordingFrame = Utils.findRequiredViewAsType(source, R.id.recordingFrame, "field 'recordingFrame'", FrameLayout.class);
    target.homeworkWriteRecycler = Utils.findRequiredViewAsType(source, R.id.homework_write_recycler, "field 'homeworkWriteRecycler'", RecyclerView.class);
    target.homeworkWriteRead = Utils.findRequiredViewAsType(source, R.id.homework_write_read, "field 'homeworkWriteRead'", TextView.class);
    target.readLinear = Utils.findRequiredViewAsType(source, R.id.readLinear, "field 'readLinear'", LinearLayout.class);
    target.numberText = Utils.findRequiredViewAsType(source, R.id.numberText, "field 'numberText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestAdapter.HeaderViewHolder target = this.target;
    // Calling unbind() a second time throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding keeps no link to the holder once
    // unbind() returns.
    this.target = null;

    target.homeworkWriteTitle = null;
    target.homeworkWriteTime = null;
    target.homeworkRequest = null;
    target.recording = null;
    target.bo = null;
    target.recordTime = null;
    target.recordingFrame = null;
    target.homeworkWriteRecycler = null;
    target.homeworkWriteRead = null;
    target.readLinear = null;
    target.numberText = null;
  }
}
