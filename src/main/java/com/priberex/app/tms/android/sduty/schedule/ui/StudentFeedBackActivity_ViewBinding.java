/*
 * Connects StudentFeedBackActivity's three view fields to views in its layout, sends clicks on the
 * back and submit views to onViewClicked, and undoes all of it in unbind. The one-argument
 * constructor searches from the window's decor view. Each lookup throws if the id is missing or
 * has the wrong type, and the quoted text names the field in the exception message. Clicks reach
 * the activity through DebouncingOnClickListener.
 */
package com.priberex.app.tms.android.sduty.schedule.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class StudentFeedBackActivity_ViewBinding implements Unbinder {
  private StudentFeedBackActivity target;

  private View backView;
  private View submitBtnView;

  @UiThread
  public StudentFeedBackActivity_ViewBinding(StudentFeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentFeedBackActivity_ViewBinding(final StudentFeedBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.feedbackEt = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'feedbackEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentFeedBackActivity target = this.target;
    // The first unbind nulls target, so a second unbind fails fast. Clearing the fields and
    // listeners drops this binding's references to the activity's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.feedbackEt = null;
    target.submitBtn = null;

    backView.setOnClickListener(null);
    backView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
