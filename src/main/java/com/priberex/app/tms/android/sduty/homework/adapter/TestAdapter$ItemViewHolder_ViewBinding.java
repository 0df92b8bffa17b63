/*
 * Wires the student row holder of TestAdapter to its layout by finding twelve views by resource
 * id, casting each and assigning it to a holder field. unbind() reverses this by nulling every one
 * of those fields. Each instance serves one holder and supports a single unbind.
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

public class TestAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TestAdapter.ItemViewHolder target;

  @UiThread
  public TestAdapter$ItemViewHolder_ViewBinding(TestAdapter.ItemViewHolder target, View source) {
    // Kept so that unbind() can reach the same holder later, and as the marker that bindings are
    // still live.
    this.target = target;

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
    // The holder field is named frameLayout but is bound to the recordingFrame id, the same id the
    // header holder uses for its recording frame.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.recordingFrame, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestAdapter.ItemViewHolder target = this.target;
    // A repeated unbind() fails fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
