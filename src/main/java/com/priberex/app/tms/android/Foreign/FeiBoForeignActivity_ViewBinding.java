/*
 * Butter Knife binding for FeiBoForeignActivity. The constructor looks up the required WebView by
 * id and stores it in the activity's field. unbind clears that field and the target, so a second
 * unbind throws.
 */
package com.priberex.app.tms.android.Foreign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class FeiBoForeignActivity_ViewBinding implements Unbinder {
  private FeiBoForeignActivity target;

  @UiThread
  public FeiBoForeignActivity_ViewBinding(FeiBoForeignActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeiBoForeignActivity_ViewBinding(FeiBoForeignActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeiBoForeignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
