/*
 * Looks up the activity's back icon and web view and stores them in its fields; unbind clears both
 * fields.
 */
package com.priberex.app.tms.android.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

import wendu.dsbridge.DWebView;

public class KeJianWebViewActivity_ViewBinding implements Unbinder {
  private KeJianWebViewActivity target;

  @UiThread
  public KeJianWebViewActivity_ViewBinding(KeJianWebViewActivity target) {
    // With no source given, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeJianWebViewActivity_ViewBinding(KeJianWebViewActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or has the wrong type.
    target.mKejianTitleLeftIv = Utils.findRequiredViewAsType(source, R.id.kejian_title_left_iv, "field 'mKejianTitleLeftIv'", ImageView.class);
    target.mCommonWebView = Utils.findRequiredViewAsType(source, R.id.common_webView, "field 'mCommonWebView'", DWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeJianWebViewActivity target = this.target;
    // A second call fails here, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKejianTitleLeftIv = null;
    target.mCommonWebView = null;
  }
}
