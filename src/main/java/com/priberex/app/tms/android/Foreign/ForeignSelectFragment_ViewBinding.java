/*
 * Attaches ForeignSelectFragment's back, title, play and sign-up fields to views in its layout and
 * sends taps on play and sign-up to onViewClicked; unbind clears both the fields and the
 * listeners. Every lookup is required, so a missing id fails in the constructor.
 */
package com.priberex.app.tms.android.Foreign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class ForeignSelectFragment_ViewBinding implements Unbinder {
  private ForeignSelectFragment target;

  private View mPlayView;

  private View mSignView;

  @UiThread
  public ForeignSelectFragment_ViewBinding(final ForeignSelectFragment target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    View view;
    // Fetched once, kept for unbind, and given a debouncing listener so that rapid repeat taps are
    // dropped.
    view = Utils.findRequiredView(source, R.id.mPlay, "field 'mPlay' and method 'onViewClicked'");
    target.mPlay = Utils.castView(view, R.id.mPlay, "field 'mPlay'", ImageView.class);
    mPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSign, "field 'mSign' and method 'onViewClicked'");
    target.mSign = Utils.castView(view, R.id.mSign, "field 'mSign'", ImageView.class);
    mSignView = view;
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
    ForeignSelectFragment target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws here instead of
    // touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.mPlay = null;
    target.mSign = null;

    mPlayView.setOnClickListener(null);
    mPlayView = null;
    mSignView.setOnClickListener(null);
    mSignView = null;
  }
}
