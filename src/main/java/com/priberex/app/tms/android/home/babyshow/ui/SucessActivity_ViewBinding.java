/*
 * Wires SucessActivity's layout to its fields and click handler. The constructor looks up each
 * required view, casts it and stores it in the activity. Each of the five clickable views gets a
 * debouncing listener that forwards to onViewClicked. unbind undoes everything and may run only
 * once.
 */
package com.priberex.app.tms.android.home.babyshow.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class SucessActivity_ViewBinding implements Unbinder {
  private SucessActivity target;

  /**
   * These keep the clickable views so that unbind can detach their listeners after the activity's
   * fields have been cleared.
   */
  private View backClick;
  private View mBackBtnClick;
  private View mAddBtnClick;
  private View mPengClick;
  private View mWxClick;

  @UiThread
  public SucessActivity_ViewBinding(SucessActivity target) {
    // Binding from the activity alone uses its window's decor view as the root, so every id is
    // searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SucessActivity_ViewBinding(final SucessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backClick = view;
    // ButterKnife's DebouncingOnClickListener drops extra taps that come during the same frame as
    // a handled one, so a quick double tap cannot start the same screen or share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are only looked up and cast to the declared type; a type
    // mismatch fails here at bind time.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.mRight, "field 'mRight'", ImageView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBack_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.mBack_btn, "field 'mBackBtn'", TextView.class);
    mBackBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAdd_btn, "field 'mAddBtn' and method 'onViewClicked'");
    target.mAddBtn = Utils.castView(view, R.id.mAdd_btn, "field 'mAddBtn'", TextView.class);
    mAddBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.numberText = Utils.findRequiredViewAsType(source, R.id.numberText, "field 'numberText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mPeng, "field 'mPeng' and method 'onViewClicked'");
    target.mPeng = Utils.castView(view, R.id.mPeng, "field 'mPeng'", LinearLayout.class);
    mPengClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mWx, "field 'mWx' and method 'onViewClicked'");
    target.mWx = Utils.castView(view, R.id.mWx, "field 'mWx'", LinearLayout.class);
    mWxClick = view;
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
    SucessActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.mRight = null;
    target.mImage = null;
    target.textView = null;
    target.mBackBtn = null;
    target.mAddBtn = null;
    target.numberText = null;
    target.mPeng = null;
    target.mWx = null;

    // Detaching the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    backClick.setOnClickListener(null);
    backClick = null;
    mBackBtnClick.setOnClickListener(null);
    mBackBtnClick = null;
    mAddBtnClick.setOnClickListener(null);
    mAddBtnClick = null;
    mPengClick.setOnClickListener(null);
    mPengClick = null;
    mWxClick.setOnClickListener(null);
    mWxClick = null;
  }
}
