/*
 * Binds IntegralMallItemAdapter.ItemViewHolder's picture, name and integral views to the inflated
 * item layout and releases them in unbind; target holds the holder between the two calls.
 */
package com.priberex.app.tms.android.mine.Integralmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class IntegralMallItemAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private IntegralMallItemAdapter.ItemViewHolder target;

  @UiThread
  public IntegralMallItemAdapter$ItemViewHolder_ViewBinding(IntegralMallItemAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or its view is not the requested class,
    // and names the quoted field in the message.
    target.goodsPicture = Utils.findRequiredViewAsType(source, R.id.goodsPicture, "field 'goodsPicture'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target.goodsIntegral = Utils.findRequiredViewAsType(source, R.id.goodsIntegral, "field 'goodsIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralMallItemAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    this.target = null;

    target.goodsPicture = null;
    target.goodsName = null;
    target.goodsIntegral = null;
  }
}
