/*
 * Binds KeJianWebViewActivity's back icon and DWebView fields to the views with matching ids, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * root to search.
 */
package com.priberex.app.tms.android;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wendu.dsbridge.DWebView;

public class KeJianWebViewActivity_ViewBinding implements Unbinder {
  private KeJianWebViewActivity target;

  @UiThread
  public KeJianWebViewActivity_ViewBinding(KeJianWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeJianWebViewActivity_ViewBinding(KeJianWebViewActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or the view has another type; the quoted field name goes into
    // that error message.
    target.mKejianTitleLeftIv = Utils.findRequiredViewAsType(source, R.id.kejian_title_left_iv, "field 'mKejianTitleLeftIv'", ImageView.class);
    target.mCommonWebView = Utils.findRequiredViewAsType(source, R.id.common_webView, "field 'mCommonWebView'", DWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeJianWebViewActivity target = this.target;
    // The first unbind clears the target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKejianTitleLeftIv = null;
    target.mCommonWebView = null;
  }
}
