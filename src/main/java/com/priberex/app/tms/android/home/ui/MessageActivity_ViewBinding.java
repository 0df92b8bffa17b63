/*
 * Fills MessageActivity's five @BindView fields from the given view tree and clears them again on
 * unbind. Each lookup throws an exception naming the field if the id is missing or the view has
 * another type. unbind throws if called a second time, because it nulls its target reference
 * before clearing the fields.
 */
package com.priberex.app.tms.android.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.view.CustomSwipeToRefresh;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Defaults the search root to the window's decor view, so ids anywhere in the activity window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.mCommonTitleLeftIv = Utils.findRequiredViewAsType(source, R.id.common_title_left_iv, "field 'mCommonTitleLeftIv'", ImageView.class);
    target.mCommonTitleTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_title_tv, "field 'mCommonTitleTitleTv'", TextView.class);
    target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    target.mMessageLv = Utils.findRequiredViewAsType(source, R.id.message_lv, "field 'mMessageLv'", ListView.class);
    // The cast is checked, so the layout must use CustomSwipeToRefresh or a subclass of it for
    // this id.
    target.mMessageListSrl = Utils.findRequiredViewAsType(source, R.id.message_list_srl, "field 'mMessageListSrl'", CustomSwipeToRefresh.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleLeftIv = null;
    target.mCommonTitleTitleTv = null;
    target.mCommonTitleRightTv = null;
    target.mMessageLv = null;
    target.mMessageListSrl = null;
  }
}
