/*
 * ButterKnife binding for WebViewFragment. The constructor fills the fragment's DWebView field
 * from the layout, and unbind nulls it again. A second unbind throws because the target is already
 * cleared.
 */
package com.priberex.app.tms.android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;
import wendu.dsbridge.DWebView;

/**
 * Binds WebViewFragment: 1 view. unbind undoes it.
 */
public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    target.mCommonWebView = Utils.findRequiredViewAsType(source, R.id.common_webView, "field 'mCommonWebView'", DWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code reading mCommonWebView sees null, so it must not touch the web
    // view once the bindings are cleared.
    target.mCommonWebView = null;
  }
}
