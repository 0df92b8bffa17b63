/*
 * Binds MessageActivity's title bar views, message list and refresh layout to the views with
 * matching ids, and clears them on unbind. The one-argument constructor searches under the
 * window's decor view, so the activity's content view must already be set. unbind takes the
 * target, clears it, then sets each field to null, and a second call throws IllegalStateException.
 * The fields are assigned directly here, so they cannot be private in the activity.
 */
package com.priberex.app.tms.android;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.view.CustomSwipeToRefresh;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.mCommonTitleLeftIv = Utils.findRequiredViewAsType(source, R.id.common_title_left_iv, "field 'mCommonTitleLeftIv'", ImageView.class);
    target.mCommonTitleTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_title_tv, "field 'mCommonTitleTitleTv'", TextView.class);
    target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    target.mMessageLv = Utils.findRequiredViewAsType(source, R.id.message_lv, "field 'mMessageLv'", ListView.class);
    // The refresh layout is looked up as the app's own CustomSwipeToRefresh type, so the layout
    // must use that class for this id.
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
