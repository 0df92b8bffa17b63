/*
 * Fills the four TextView fields of a message list row holder by finding each one by id inside the
 * row view, and clears them again in unbind. The constructor runs once per holder; unbind may run
 * only once, because it drops the stored target and a second call finds null and throws.
 */
package com.priberex.app.tms.android.home.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class MessageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageListAdapter.ViewHolder target;

  @UiThread
  public MessageListAdapter$ViewHolder_ViewBinding(MessageListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view is not a
    // TextView, and the quoted text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_message_small_read = Utils.findRequiredViewAsType(source, R.id.tv_message_small_read, "field 'tv_message_small_read'", TextView.class);
    target.tv_message_type = Utils.findRequiredViewAsType(source, R.id.tv_message_type, "field 'tv_message_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call hits the check above.
    this.target = null;

    target.tv_title = null;
    target.tv_time = null;
    target.tv_message_small_read = null;
    target.tv_message_type = null;
  }
}
