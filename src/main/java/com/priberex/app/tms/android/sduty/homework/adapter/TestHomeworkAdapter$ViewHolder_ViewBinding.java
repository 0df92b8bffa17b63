/*
 * Binds the views of one TestHomeworkAdapter row holder by looking up each required view id inside
 * the row and casting it to the field's type, and clears those references again on unbind. The
 * constructor fills all fields at once. Unbind may run only once per binding.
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

public class TestHomeworkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TestHomeworkAdapter.ViewHolder target;

  @UiThread
  public TestHomeworkAdapter$ViewHolder_ViewBinding(TestHomeworkAdapter.ViewHolder target,
      View source) {
    // The target is kept so that unbind can later null the fields of the same holder.
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row or the view has
    // another type, so the layout must hold all twelve ids.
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
    // The frameLayout field is filled from the recordingFrame view, which the adapter uses as the
    // audio play button.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.recordingFrame, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestHomeworkAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used before the fields are nulled.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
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
