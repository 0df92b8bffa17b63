/*
 * Binds OrderListAdapter.ViewHolder's seven order-row views to the inflated order item layout:
 * order number, picture, name, unit price, summary, courier line and status label. unbind nulls
 * them and the stored target.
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

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.ViewHolder target;

  @UiThread
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each call looks the id up in source and casts it; a missing id or wrong view class fails
    // here, with the quoted field name in the message.
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", TextView.class);
    target.goodsPicture = Utils.findRequiredViewAsType(source, R.id.goodsPicture, "field 'goodsPicture'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
    target.goodsText = Utils.findRequiredViewAsType(source, R.id.goodsText, "field 'goodsText'", TextView.class);
    target.expressMessage = Utils.findRequiredViewAsType(source, R.id.expressMessage, "field 'expressMessage'", TextView.class);
    target.statuText = Utils.findRequiredViewAsType(source, R.id.statuText, "field 'statuText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind throw IllegalStateException, so each
    // binding clears exactly once.
    this.target = null;

    target.orderNumber = null;
    target.goodsPicture = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.goodsText = null;
    target.expressMessage = null;
    target.statuText = null;
  }
}
