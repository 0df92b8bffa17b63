/*
 * Connects a StudyResuleAdapter.ViewHolder to its item view. The constructor finds the question,
 * correct-answer and user-answer text views by id and stores them in the holder. unbind clears
 * them, and it may run only once.
 */
package com.priberex.app.tms.android.sduty.learningContent.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class StudyResuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudyResuleAdapter.ViewHolder target;

  @UiThread
  public StudyResuleAdapter$ViewHolder_ViewBinding(StudyResuleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not a TextView.
    target.QuestionText = Utils.findRequiredViewAsType(source, R.id.QuestionText, "field 'QuestionText'", TextView.class);
    target.rightAnswer = Utils.findRequiredViewAsType(source, R.id.rightAnswer, "field 'rightAnswer'", TextView.class);
    target.myAnswer = Utils.findRequiredViewAsType(source, R.id.myAnswer, "field 'myAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyResuleAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.QuestionText = null;
    target.rightAnswer = null;
    target.myAnswer = null;
  }
}
