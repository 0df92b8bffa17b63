/*
 * Connects InteGralMallAdapter2.BannerViewHolder to its inflated layout. The constructor finds the
 * banner image, the two text views and the two clickable frames in source and stores them in the
 * holder's fields. unbind nulls them again, and target keeps the holder between the two calls.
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

public class InteGralMallAdapter2$BannerViewHolder_ViewBinding implements Unbinder {
  private InteGralMallAdapter2.BannerViewHolder target;

  @UiThread
  public InteGralMallAdapter2$BannerViewHolder_ViewBinding(InteGralMallAdapter2.BannerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or its view is not the given class; the
    // quoted field name appears in that error.
    target.topBanner = Utils.findRequiredViewAsType(source, R.id.topBanner, "field 'topBanner'", ImageView.class);
    target.intergralText = Utils.findRequiredViewAsType(source, R.id.intergralText, "field 'intergralText'", TextView.class);
    target.mIntegral = Utils.findRequiredViewAsType(source, R.id.mIntegral, "field 'mIntegral'", FrameLayout.class);
    target.orderText = Utils.findRequiredViewAsType(source, R.id.orderText, "field 'orderText'", TextView.class);
    target.mOrder = Utils.findRequiredViewAsType(source, R.id.mOrder, "field 'mOrder'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteGralMallAdapter2.BannerViewHolder target = this.target;
    // Because target is nulled below, a second unbind always lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBanner = null;
    target.intergralText = null;
    target.mIntegral = null;
    target.orderText = null;
    target.mOrder = null;
  }
}
