/*
 * Binds HomeworkWriteActivity's view fields to the layout found under a source view and sends
 * clicks on five views to the activity's onViewClicked. Lookup, cast and assignment happen in
 * layout order inside the constructor, and each clickable view is also saved privately. unbind is
 * the single teardown step: it clears the activity reference, nulls every activity field it set,
 * then removes the listeners through the saved views.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class HomeworkWriteActivity_ViewBinding implements Unbinder {

  /**
   * Holds the activity between construction and unbind; unbind relies on it being null to reject a
   * repeat call.
   */
  private HomeworkWriteActivity target;

  /**
   * These five references mirror the clickable activity fields and stay valid after unbind clears
   * those fields, so the listeners can still be removed.
   */
  private View back;

  private View homeworkWriteRecordBtn;

  private View homeworkWriteResetBtn;

  private View homeworkWriteImportbtn;

  private View recordingFrame;

  /**
   * Uses the window's decor view as the search root, which only works once the content view is in
   * place; otherwise the first lookup throws.
   */
  @UiThread
  public HomeworkWriteActivity_ViewBinding(HomeworkWriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Stops with an IllegalStateException at the first id that is missing or whose view has the
   * wrong type, naming the field in the message; fields bound before that point stay set.
   */
  @UiThread
  public HomeworkWriteActivity_ViewBinding(final HomeworkWriteActivity target, View source) {
    this.target = target;

    // Holds the view that is about to get a listener so it can be both cast into the activity
    // field and kept privately.
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    back = view;
    // Debounced, so a second tap before the main thread runs its next posted task is ignored and
    // onViewClicked runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeworkWriteTitle = Utils.findRequiredViewAsType(source, R.id.homework_write_title, "field 'homeworkWriteTitle'", TextView.class);
    target.homeworkWriteTime = Utils.findRequiredViewAsType(source, R.id.homework_write_time, "field 'homeworkWriteTime'", TextView.class);
    target.homeworkRequest = Utils.findRequiredViewAsType(source, R.id.homework_request, "field 'homeworkRequest'", TextView.class);
    target.homeworkWriteRecycler = Utils.findRequiredViewAsType(source, R.id.homework_write_recycler, "field 'homeworkWriteRecycler'", RecyclerView.class);
    target.homeworkWriteRead = Utils.findRequiredViewAsType(source, R.id.homework_write_read, "field 'homeworkWriteRead'", TextView.class);
    // The cast requires an EditText here; a plain TextView at this id fails construction.
    target.homeworkWriteState = Utils.findRequiredViewAsType(source, R.id.homework_write_state, "field 'homeworkWriteState'", EditText.class);
    view = Utils.findRequiredView(source, R.id.homework_write_recordBtn, "field 'homeworkWriteRecordBtn' and method 'onViewClicked'");
    target.homeworkWriteRecordBtn = Utils.castView(view, R.id.homework_write_recordBtn, "field 'homeworkWriteRecordBtn'", ImageView.class);
    homeworkWriteRecordBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeworkWriteToast = Utils.findRequiredViewAsType(source, R.id.homework_write_toast, "field 'homeworkWriteToast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.homework_write_resetBtn, "field 'homeworkWriteResetBtn' and method 'onViewClicked'");
    target.homeworkWriteResetBtn = Utils.castView(view, R.id.homework_write_resetBtn, "field 'homeworkWriteResetBtn'", ImageView.class);
    homeworkWriteResetBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", TextView.class);
    view = Utils.findRequiredView(source, R.id.homework_write_importbtn, "field 'homeworkWriteImportbtn' and method 'onViewClicked'");
    target.homeworkWriteImportbtn = Utils.castView(view, R.id.homework_write_importbtn, "field 'homeworkWriteImportbtn'", Button.class);
    homeworkWriteImportbtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a Chronometer, so the view at this id must be one.
    target.homeWorkTime = Utils.findRequiredViewAsType(source, R.id.homework_time, "field 'homeWorkTime'", Chronometer.class);
    target.readLinear = Utils.findRequiredViewAsType(source, R.id.readLinear, "field 'readLinear'", LinearLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.recording = Utils.findRequiredViewAsType(source, R.id.recording, "field 'recording'", ImageView.class);
    target.bo = Utils.findRequiredViewAsType(source, R.id.bo, "field 'bo'", ImageView.class);
    target.recordTime = Utils.findRequiredViewAsType(source, R.id.recordTime, "field 'recordTime'", TextView.class);
    // Clicks on this frame go to the same onViewClicked as the buttons, so the handler must check
    // the view's id.
    view = Utils.findRequiredView(source, R.id.recordingFrame, "field 'recordingFrame' and method 'onViewClicked'");
    target.recordingFrame = Utils.castView(view, R.id.recordingFrame, "field 'recordingFrame'", FrameLayout.class);
    recordingFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding; the constructor returns only after every lookup above has succeeded.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Throws if called twice; CallSuper requires overriding code to call through.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeworkWriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so the binding lets go of the activity.
    this.target = null;

    // Every activity field the constructor set is cleared here, so later activity code must not
    // rely on them.
    target.back = null;
    target.homeworkWriteTitle = null;
    target.homeworkWriteTime = null;
    target.homeworkRequest = null;
    target.homeworkWriteRecycler = null;
    target.homeworkWriteRead = null;
    target.homeworkWriteState = null;
    target.homeworkWriteRecordBtn = null;
    target.homeworkWriteToast = null;
    target.homeworkWriteResetBtn = null;
    target.reset = null;
    target.homeworkWriteImportbtn = null;
    target.homeWorkTime = null;
    target.readLinear = null;
    target.titleName = null;
    target.recording = null;
    target.bo = null;
    target.recordTime = null;
    target.recordingFrame = null;
    target.recyclerView = null;

    // Uses the private references since the activity fields are already null; removing the
    // listeners also drops the views' hold on listeners that capture the activity.
    back.setOnClickListener(null);
    back = null;
    homeworkWriteRecordBtn.setOnClickListener(null);
    homeworkWriteRecordBtn = null;
    homeworkWriteResetBtn.setOnClickListener(null);
    homeworkWriteResetBtn = null;
    homeworkWriteImportbtn.setOnClickListener(null);
    homeworkWriteImportbtn = null;
    recordingFrame.setOnClickListener(null);
    recordingFrame = null;
  }
}
