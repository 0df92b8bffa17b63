/*
 * Binds the views of MyHomeworkActivity's layout to its fields and routes clicks on back, goMy and
 * recordingFrame to onViewClicked. The constructor looks up each id under the source view and
 * casts it to the field's type. It keeps the three clickable views so that unbind can detach their
 * listeners. unbind clears the target reference first, then every field and listener, and a second
 * call throws.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class MyHomeworkActivity_ViewBinding implements Unbinder {
  private MyHomeworkActivity target;

  private View backView;
  private View goMyView;
  private View recordingFrameView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before binding.
   */
  @UiThread
  public MyHomeworkActivity_ViewBinding(MyHomeworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and castView throw IllegalStateException when an id is missing or has the
   * wrong view type. The description string names the field in that message.
   */
  @UiThread
  public MyHomeworkActivity_ViewBinding(final MyHomeworkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
    // posted to the main thread runs. A fast double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goMy, "field 'goMy' and method 'onViewClicked'");
    target.goMy = Utils.castView(view, R.id.goMy, "field 'goMy'", Button.class);
    goMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fields that are not clickable are looked up and cast in one call, with the same failure
    // on a missing or mismatched id.
    target.homeworkWriteTitle = Utils.findRequiredViewAsType(source, R.id.homework_write_title, "field 'homeworkWriteTitle'", TextView.class);
    target.homeworkWriteTime = Utils.findRequiredViewAsType(source, R.id.homework_write_time, "field 'homeworkWriteTime'", TextView.class);
    target.homeworkRequest = Utils.findRequiredViewAsType(source, R.id.homework_request, "field 'homeworkRequest'", TextView.class);
    target.homeworkWriteRecycler = Utils.findRequiredViewAsType(source, R.id.homework_write_recycler, "field 'homeworkWriteRecycler'", RecyclerView.class);
    target.homeworkWriteRead = Utils.findRequiredViewAsType(source, R.id.homework_write_read, "field 'homeworkWriteRead'", TextView.class);
    target.numberText = Utils.findRequiredViewAsType(source, R.id.numberText, "field 'numberText'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.readLinear = Utils.findRequiredViewAsType(source, R.id.readLinear, "field 'readLinear'", LinearLayout.class);
    target.recording = Utils.findRequiredViewAsType(source, R.id.recording, "field 'recording'", ImageView.class);
    target.bo = Utils.findRequiredViewAsType(source, R.id.bo, "field 'bo'", ImageView.class);
    target.recordTime = Utils.findRequiredViewAsType(source, R.id.recordTime, "field 'recordTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recordingFrame, "field 'recordingFrame' and method 'onViewClicked'");
    target.recordingFrame = Utils.castView(view, R.id.recordingFrame, "field 'recordingFrame'", FrameLayout.class);
    recordingFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHomeworkActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.goMy = null;
    target.homeworkWriteTitle = null;
    target.homeworkWriteTime = null;
    target.homeworkRequest = null;
    target.homeworkWriteRecycler = null;
    target.homeworkWriteRead = null;
    target.numberText = null;
    target.mRecycler = null;
    target.readLinear = null;
    target.recording = null;
    target.bo = null;
    target.recordTime = null;
    target.recordingFrame = null;
    target.titleName = null;

    // Clearing the listeners stops these views from calling onViewClicked on the activity after
    // unbinding.
    backView.setOnClickListener(null);
    backView = null;
    goMyView.setOnClickListener(null);
    goMyView = null;
    recordingFrameView.setOnClickListener(null);
    recordingFrameView = null;
  }
}
