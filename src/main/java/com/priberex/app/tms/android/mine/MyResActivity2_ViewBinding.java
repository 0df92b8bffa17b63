/*
 * Connects MyResActivity2's annotated fields to views in its layout and sends clicks on the back,
 * redeem and scan views to onViewClicked. The constructor looks up each id under the given root. A
 * missing view, or one of the wrong type, fails there with the quoted field description in the
 * message. The three clickable views are kept in private fields so that unbind can detach their
 * listeners, and unbind can run only once.
 */
package com.priberex.app.tms.android.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class MyResActivity2_ViewBinding implements Unbinder {
  private MyResActivity2 target;

  private View backView;
  private View mExchangeView;
  private View ivScanView;

  @UiThread
  public MyResActivity2_ViewBinding(MyResActivity2 target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyResActivity2_ViewBinding(final MyResActivity2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread
    // re-enables it, so a fast double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mExchange, "field 'mExchange' and method 'onViewClicked'");
    target.mExchange = Utils.castView(view, R.id.mExchange, "field 'mExchange'", TextView.class);
    mExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that have no click handler are looked up and cast in a single call.
    target.mCode = Utils.findRequiredViewAsType(source, R.id.mCode, "field 'mCode'", EditText.class);
    target.mNoRes = Utils.findRequiredViewAsType(source, R.id.mNoRes, "field 'mNoRes'", RelativeLayout.class);
    target.noRes = Utils.findRequiredViewAsType(source, R.id.no_res, "field 'noRes'", ImageView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'onViewClicked'");
    target.iv_scan = Utils.castView(view, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyResActivity2 target = this.target;
    // A second call throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mExchange = null;
    target.mCode = null;
    target.mNoRes = null;
    target.noRes = null;
    target.mRecycler = null;
    target.mLinearLayout = null;
    target.iv_scan = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    mExchangeView.setOnClickListener(null);
    mExchangeView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
