/*
 * Binds a SuccessPictureFragment to its layout. The constructor looks up four required views in
 * the given source view, stores them in the fragment's fields, and sends clicks on three of them
 * to the fragment's one onViewClicked(View) handler. The clickable views are also kept here so
 * unbind can detach their listeners. unbind may run only once; after it the fragment's bound
 * fields are null.
 */
package com.priberex.app.tms.android.home.picturebooks.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class SuccessPictureFragment_ViewBinding implements Unbinder {
  private SuccessPictureFragment target;

  /**
   * Each of these fields holds a clickable view only so that unbind can remove its listener later.
   */
  private View view2131296415;

  private View view2131297214;

  private View view2131297263;

  @UiThread
  public SuccessPictureFragment_ViewBinding(final SuccessPictureFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this id; the description text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.backList, "field 'backList' and method 'onViewClicked'");
    target.backList = Utils.castView(view, R.id.backList, "field 'backList'", Button.class);
    view2131296415 = view;
    // DebouncingOnClickListener ignores a click that arrives while another is being handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.numberText = Utils.findRequiredViewAsType(source, R.id.numberText, "field 'numberText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mPeng, "field 'mPeng' and method 'onViewClicked'");
    target.mPeng = Utils.castView(view, R.id.mPeng, "field 'mPeng'", LinearLayout.class);
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mWx, "field 'mWx' and method 'onViewClicked'");
    target.mWx = Utils.castView(view, R.id.mWx, "field 'mWx'", LinearLayout.class);
    view2131297263 = view;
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
    SuccessPictureFragment target = this.target;
    // target doubles as the "still bound" flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backList = null;
    target.numberText = null;
    target.mPeng = null;
    target.mWx = null;

    // Listeners are cleared so the views no longer hold references back to the fragment.
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131297263.setOnClickListener(null);
    view2131297263 = null;
  }
}
