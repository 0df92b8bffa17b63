/*
 * Connects CommonWebViewActivity's view fields and click methods to views found under a root view,
 * and undoes this in unbind, which may be called only once.
 */
package com.priberex.app.tms.android;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.view.ProgressBarWebView;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
  private CommonWebViewActivity target;

  private View view2131296375;

  private View view2131296782;

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebViewActivity_ViewBinding(final CommonWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing, and the quoted text names the field or method in the
    // error.
    target.mCommonWebView = Utils.findRequiredViewAsType(source, R.id.common_webView, "field 'mCommonWebView'", ProgressBarWebView.class);
    view = Utils.findRequiredView(source, R.id.common_webView_back, "field 'mCommonWebViewBack' and method 'CommonWebViewBackAction'");
    target.mCommonWebViewBack = Utils.castView(view, R.id.common_webView_back, "field 'mCommonWebViewBack'", ImageView.class);
    view2131296375 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // calls CommonWebViewBackAction only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CommonWebViewBackAction();
      }
    });
    target.mCommonWebViewTitle = Utils.findRequiredViewAsType(source, R.id.common_webView_title, "field 'mCommonWebViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setUrl_btn, "method 'setUrlBtnAction'");
    view2131296782 = view;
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
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonWebView = null;
    target.mCommonWebViewBack = null;
    target.mCommonWebViewTitle = null;

    // Clearing the listeners stops these views from referencing the activity through target.
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296782.setOnClickListener(null);
    view2131296782 = null;
  }
}
