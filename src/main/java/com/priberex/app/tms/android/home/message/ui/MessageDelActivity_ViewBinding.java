/*
 * Connects MessageDelActivity's four view fields and its back button to the views in its layout,
 * and undoes both in unbind. The one-argument constructor binds against the window's decor view,
 * so the activity's content view must already be set when it runs. A click on rl_back goes through
 * a debouncing listener to onViewClicked.
 */
package com.priberex.app.tms.android.home.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class MessageDelActivity_ViewBinding implements Unbinder {
  private MessageDelActivity target;

  /**
   * Kept only so unbind can remove the click listener it installs.
   */
  private View rlBackView;

  @UiThread
  public MessageDelActivity_ViewBinding(MessageDelActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDelActivity_ViewBinding(final MessageDelActivity target, View source) {
    this.target = target;

    View view;
    target.tv_message_title = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tv_message_title'", TextView.class);
    target.tv_message_push_time = Utils.findRequiredViewAsType(source, R.id.tv_message_push_time, "field 'tv_message_push_time'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDelActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_message_title = null;
    target.tv_message_push_time = null;
    target.tv_message = null;
    target.mWebView = null;

    // Removing the listener stops the back view from holding the activity through the anonymous
    // class.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
