/*
 * Binds LookHomeworkActivity's view fields to its layout and sends clicks on four views, the back
 * bar, the record button and two recording frames, to the activity's onViewClicked. Most bindings
 * are lookup-and-cast only; the four clickable views are also kept in private references. unbind
 * clears the activity reference, nulls each activity field the constructor set, and then removes
 * the four listeners through those references, so it must run once and only after construction
 * finished.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class LookHomeworkActivity_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and cleared by unbind, whose null check on it rejects a second call.
   */
  private LookHomeworkActivity target;

  /**
   * This and the next three references keep the clickable views reachable for unbind after the
   * activity's fields are nulled.
   */
  private View back;

  private View homeworkWriteRecordBtn;

  private View recordingFrame;

  private View recordingFrameT;

  /**
   * Takes the window's decor view as the root, so the content view must already be set or the
   * first required lookup throws.
   */
  @UiThread
  public LookHomeworkActivity_ViewBinding(LookHomeworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required and typed: the first missing id or mismatched view type throws an
   * IllegalStateException naming that field, leaving every later field unbound. For example, a
   * layout whose R.id.recordingFrameT is absent fails there, after recordingFrame already has its
   * listener.
   */
  @UiThread
  public LookHomeworkActivity_ViewBinding(final LookHomeworkActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so it can go both into the activity field and into the
    // private reference.
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    back = view;
    // Debounced: after one click, clicks on any debounced view are ignored until the main thread
    // runs its next posted task, so onViewClicked fires once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views like this one get a field but no listener.
    target.homeworkLeavl = Utils.findRequiredViewAsType(source, R.id.homework_leavl, "field 'homeworkLeavl'", LinearLayout.class);
    target.recordLinear = Utils.findRequiredViewAsType(source, R.id.recordLinear, "field 'recordLinear'", LinearLayout.class);
    target.homeworkWriteTitle = Utils.findRequiredViewAsType(source, R.id.homework_write_title, "field 'homeworkWriteTitle'", TextView.class);
    target.homeworkState = Utils.findRequiredViewAsType(source, R.id.homework_state, "field 'homeworkState'", TextView.class);
    target.homeworkWriteState = Utils.findRequiredViewAsType(source, R.id.homework_write_state, "field 'homeworkWriteState'", TextView.class);
    target.homeworkWriteTime = Utils.findRequiredViewAsType(source, R.id.homework_write_time, "field 'homeworkWriteTime'", TextView.class);
    target.homeworkWriteRecycler = Utils.findRequiredViewAsType(source, R.id.homework_write_recycler, "field 'homeworkWriteRecycler'", RecyclerView.class);
    target.homeworkWriteRead = Utils.findRequiredViewAsType(source, R.id.homework_write_read, "field 'homeworkWriteRead'", TextView.class);
    target.homeworkRequest = Utils.findRequiredViewAsType(source, R.id.homework_request, "field 'homeworkRequest'", TextView.class);
    target.mStateLinear = Utils.findRequiredViewAsType(source, R.id.mStateLinear, "field 'mStateLinear'", LinearLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.pinji = Utils.findRequiredViewAsType(source, R.id.pinji, "field 'pinji'", TextView.class);
    // The five star views are bound one by one, each required as an ImageView, so the layout must
    // contain all five ids.
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", ImageView.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", ImageView.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'star5'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.mState, "field 'mState'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.homeworkTime = Utils.findRequiredViewAsType(source, R.id.homework_time, "field 'homeworkTime'", TextView.class);
    // Shares onViewClicked with the back bar and both recording frames, so the handler must branch
    // on the clicked view.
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
    target.readLinear = Utils.findRequiredViewAsType(source, R.id.readLinear, "field 'readLinear'", LinearLayout.class);
    target.recording = Utils.findRequiredViewAsType(source, R.id.recording, "field 'recording'", ImageView.class);
    target.bo = Utils.findRequiredViewAsType(source, R.id.bo, "field 'bo'", ImageView.class);
    target.recordTime = Utils.findRequiredViewAsType(source, R.id.recordTime, "field 'recordTime'", TextView.class);
    // This frame and recordingFrameT below are bound and listened to in the same way but reach
    // onViewClicked as different views.
    view = Utils.findRequiredView(source, R.id.recordingFrame, "field 'recordingFrame' and method 'onViewClicked'");
    target.recordingFrame = Utils.castView(view, R.id.recordingFrame, "field 'recordingFrame'", FrameLayout.class);
    recordingFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recordingT = Utils.findRequiredViewAsType(source, R.id.recordingT, "field 'recordingT'", ImageView.class);
    target.boT = Utils.findRequiredViewAsType(source, R.id.boT, "field 'boT'", ImageView.class);
    // A missing R.id.recordingFrameT throws here, after the views above it have already been
    // bound.
    view = Utils.findRequiredView(source, R.id.recordingFrameT, "field 'recordingFrameT' and method 'onViewClicked'");
    target.recordingFrameT = Utils.castView(view, R.id.recordingFrameT, "field 'recordingFrameT'", FrameLayout.class);
    recordingFrameT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recordTimeT = Utils.findRequiredViewAsType(source, R.id.recordTimeT, "field 'recordTimeT'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.mVoiceContent = Utils.findRequiredViewAsType(source, R.id.mVoiceContent, "field 'mVoiceContent'", TextView.class);
    // Last binding; the constructor returns only when every lookup above succeeded.
    target.voiceLinear = Utils.findRequiredViewAsType(source, R.id.voiceLinear, "field 'voiceLinear'", LinearLayout.class);
  }

  /**
   * A repeated call throws because target is already null; CallSuper requires overrides to call
   * through.
   */
  @Override
  @CallSuper
  public void unbind() {
    LookHomeworkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops holding the activity.
    this.target = null;

    // Nulls each activity field the constructor set, so code that runs after unbind must not read
    // these views.
    target.back = null;
    target.homeworkLeavl = null;
    target.recordLinear = null;
    target.homeworkWriteTitle = null;
    target.homeworkState = null;
    target.homeworkWriteState = null;
    target.homeworkWriteTime = null;
    target.homeworkWriteRecycler = null;
    target.homeworkWriteRead = null;
    target.homeworkRequest = null;
    target.mStateLinear = null;
    target.mLinearLayout = null;
    target.pinji = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.mContent = null;
    target.mState = null;
    target.mRecycler = null;
    target.homeworkTime = null;
    target.homeworkWriteRecordBtn = null;
    target.homeworkWriteToast = null;
    target.readLinear = null;
    target.recording = null;
    target.bo = null;
    target.recordTime = null;
    target.recordingFrame = null;
    target.recordingT = null;
    target.boT = null;
    target.recordingFrameT = null;
    target.recordTimeT = null;
    target.titleName = null;
    target.mVoiceContent = null;
    target.voiceLinear = null;

    // Listeners are removed through the private references because the matching activity fields
    // are already null; this also drops the views' hold on listeners that capture the activity.
    back.setOnClickListener(null);
    back = null;
    homeworkWriteRecordBtn.setOnClickListener(null);
    homeworkWriteRecordBtn = null;
    recordingFrame.setOnClickListener(null);
    recordingFrame = null;
    recordingFrameT.setOnClickListener(null);
    recordingFrameT = null;
  }
}
