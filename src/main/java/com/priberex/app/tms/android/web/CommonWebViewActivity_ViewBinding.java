/*
 * Looks up the activity's views under a source view and stores them in its fields. It wires the
 * back icon and the set-URL button to the activity's action methods through debounced click
 * listeners. unbind reverses this and may run only once.
 */
package com.priberex.app.tms.android.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

import wendu.dsbridge.DWebView;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
  private CommonWebViewActivity target;

  /**
   * Holds the clicked views so unbind can remove their listeners.
   */
  private View view7f090136;

  private View view7f0900d1;

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
    // With no source given, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebViewActivity_ViewBinding(final CommonWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has a different type.
    target.mCommonWebView = Utils.findRequiredViewAsType(source, R.id.common_webView, "field 'mCommonWebView'", DWebView.class);
    view = Utils.findRequiredView(source, R.id.common_webView_back, "field 'mCommonWebViewBack' and method 'CommonWebViewBackAction'");
    target.mCommonWebViewBack = Utils.castView(view, R.id.common_webView_back, "field 'mCommonWebViewBack'", ImageView.class);
    view7f090136 = view;
    // The debounced listener ignores a second click that arrives during the same dispatch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CommonWebViewBackAction();
      }
    });
    target.mCommonWebViewTitle = Utils.findRequiredViewAsType(source, R.id.common_webView_title, "field 'mCommonWebViewTitle'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // This button is bound only for its click, so it is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.setUrl_btn, "method 'setUrlBtnAction'");
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUrlBtnAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebViewActivity target = this.target;
    // A second call fails here, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonWebView = null;
    target.mCommonWebViewBack = null;
    target.mCommonWebViewTitle = null;
    target.mFrameLayout = null;
    target.progressBar = null;

    view7f090136.setOnClickListener(null);
    view7f090136 = null;
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
  }
}
