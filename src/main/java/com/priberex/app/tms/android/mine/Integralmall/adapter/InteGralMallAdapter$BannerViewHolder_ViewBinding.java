/*
 * Wires a BannerViewHolder to its banner row. The constructor finds each of the holder's five
 * views in the inflated row by id and assigns them, and unbind later drops those references. The
 * constructor must run before the holder's fields are read, and unbind may run only once.
 */
package com.priberex.app.tms.android.mine.Integralmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class InteGralMallAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private InteGralMallAdapter.BannerViewHolder target;

  @UiThread
  public InteGralMallAdapter$BannerViewHolder_ViewBinding(InteGralMallAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or names a view of another type, so the banner layout
    // must contain all five ids.
    target.topBanner = Utils.findRequiredViewAsType(source, R.id.topBanner, "field 'topBanner'", ImageView.class);
    target.intergralText = Utils.findRequiredViewAsType(source, R.id.intergralText, "field 'intergralText'", TextView.class);
    target.mIntegral = Utils.findRequiredViewAsType(source, R.id.mIntegral, "field 'mIntegral'", FrameLayout.class);
    target.orderText = Utils.findRequiredViewAsType(source, R.id.orderText, "field 'orderText'", TextView.class);
    target.mOrder = Utils.findRequiredViewAsType(source, R.id.mOrder, "field 'mOrder'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteGralMallAdapter.BannerViewHolder target = this.target;
    // A second unbind call reaches here and throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBanner = null;
    target.intergralText = null;
    target.mIntegral = null;
    target.orderText = null;
    target.mOrder = null;
  }
}
