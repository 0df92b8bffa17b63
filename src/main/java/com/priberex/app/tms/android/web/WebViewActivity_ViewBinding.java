/*
 * Binds a WebViewActivity to its views. The constructor looks up the web view and title views and
 * stores them in the activity's fields, and it connects the back view to backAction. unbind
 * releases all of these.
 */
package com.priberex.app.tms.android.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

/**
 * Binds WebViewActivity's web view and title and sends back clicks to backAction. ButterKnife also
 * uses it for the subclasses of WebViewActivity, which have no binding of their own.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View viewBack;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // findRequiredView fails with an exception that names 'method backAction' if the layout has no
    // view with the back id.
    view = Utils.findRequiredView(source, R.id.back, "method 'backAction'");
    viewBack = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a fast double tap runs backAction
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.titleName = null;

    // Removing the listener also drops the listener's reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
