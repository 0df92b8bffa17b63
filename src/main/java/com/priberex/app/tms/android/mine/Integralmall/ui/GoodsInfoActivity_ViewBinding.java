/*
 * Connects GoodsInfoActivity's fields to the views in its layout and routes its clicks. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * looks up each id under that root and assigns the view, cast to the field's type, to the matching
 * field. For the back and exchange views it also installs a debouncing click listener that calls
 * onViewClicked. unbind undoes all of this and clears the target, so a second call throws
 * IllegalStateException.
 */
package com.priberex.app.tms.android.mine.Integralmall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.view.AmountView;

public class GoodsInfoActivity_ViewBinding implements Unbinder {
  private GoodsInfoActivity target;

  /**
   * These keep the two clicked views so unbind can detach their listeners after the target's
   * fields have been nulled.
   */
  private View backView;
  private View exchangeBtnView;

  @UiThread
  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
    // The decor view is the root of the activity window, so every id in the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
    this.target = target;

    View view;
    // The lookup is required: the description string names the field and the method so the error
    // raised for a missing id is readable.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // Repeated taps that arrive in quick succession are dropped, so onViewClicked runs once for a
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target.goodsIntegral = Utils.findRequiredViewAsType(source, R.id.goodsIntegral, "field 'goodsIntegral'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
    target.goodsNumber = Utils.findRequiredViewAsType(source, R.id.goodsNumber, "field 'goodsNumber'", TextView.class);
    target.mRelative = Utils.findRequiredViewAsType(source, R.id.mRelative, "field 'mRelative'", RelativeLayout.class);
    target.goodsInfo = Utils.findRequiredViewAsType(source, R.id.goodsInfo, "field 'goodsInfo'", LinearLayout.class);
    // The field is typed as a plain View, so the found view is assigned without a cast.
    target.xian = Utils.findRequiredView(source, R.id.xian, "field 'xian'");
    target.goodsIntegralNumber = Utils.findRequiredViewAsType(source, R.id.goodsIntegralNumber, "field 'goodsIntegralNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mExchangeBtn, "field 'mExchangeBtn' and method 'onViewClicked'");
    target.mExchangeBtn = Utils.castView(view, R.id.mExchangeBtn, "field 'mExchangeBtn'", Button.class);
    exchangeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", RelativeLayout.class);
    target.goodsPicture = Utils.findRequiredViewAsType(source, R.id.goodsPicture, "field 'goodsPicture'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amountView, "field 'amountView'", AmountView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsInfoActivity target = this.target;
    // The null target marks a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mFrameLayout = null;
    target.goodsName = null;
    target.goodsIntegral = null;
    target.goodsPrice = null;
    target.goodsNumber = null;
    target.mRelative = null;
    target.goodsInfo = null;
    target.xian = null;
    target.goodsIntegralNumber = null;
    target.mExchangeBtn = null;
    target.bottomBar = null;
    target.goodsPicture = null;
    target.mWebView = null;
    target.amountView = null;

    // The listeners are removed through the saved views because target.back and
    // target.mExchangeBtn are already null at this point.
    backView.setOnClickListener(null);
    backView = null;
    exchangeBtnView.setOnClickListener(null);
    exchangeBtnView = null;
  }
}
