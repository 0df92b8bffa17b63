/*
 * Connects StudentFeedbackAdapter.ViewHolder to its row view. The constructor fills the holder's
 * avatar, name, time, content, comment container, comment button and delete area from the row, and
 * unbind clears the same seven fields.
 */
package com.priberex.app.tms.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class StudentFeedbackAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudentFeedbackAdapter.ViewHolder target;

  @UiThread
  public StudentFeedbackAdapter$ViewHolder_ViewBinding(StudentFeedbackAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The ids use underscores (author_icon, comment_list, btn_input_comment) while the fields are
    // camelCase. Each lookup throws, naming the field, if its id is missing or belongs to a view
    // of another class.
    target.authorIcon = Utils.findRequiredViewAsType(source, R.id.author_icon, "field 'authorIcon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", LinearLayout.class);
    target.btnInputComment = Utils.findRequiredViewAsType(source, R.id.btn_input_comment, "field 'btnInputComment'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentFeedbackAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than writing into a holder
    // that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authorIcon = null;
    target.name = null;
    target.time = null;
    target.content = null;
    target.commentList = null;
    target.btnInputComment = null;
    target.delete = null;
  }
}
