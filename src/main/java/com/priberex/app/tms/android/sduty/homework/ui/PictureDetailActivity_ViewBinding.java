/*
 * Binds PictureDetailActivity's cover image and book name fields and its three clickable views.
 * All clicks are routed to onViewClicked through debouncing listeners. The constructor must run
 * after the activity's content is set, because the lookups fail on missing ids. unbind nulls the
 * two activity fields, removes the listeners and clears this object's references. Calling it a
 * second time throws.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class PictureDetailActivity_ViewBinding implements Unbinder {
  private PictureDetailActivity target;

  private View view2131296413;

  private View view2131296922;

  private View view2131296923;

  @UiThread
  public PictureDetailActivity_ViewBinding(PictureDetailActivity target) {
    // The decor view is the search root, so every id must be inside the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureDetailActivity_ViewBinding(final PictureDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up and checked against ImageView in one step. A view of another type
    // makes this throw instead of failing later in initData.
    target.iv_book_cove = Utils.findRequiredViewAsType(source, R.id.iv_book_cove, "field 'iv_book_cove'", ImageView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    // back and the two image views are click-only, so they are kept in this object's fields and
    // not on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296413 = view;
    // Clicks on all three views reach the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_picture_detail_image_1, "method 'onViewClicked'");
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_picture_detail_image_2, "method 'onViewClicked'");
    view2131296923 = view;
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
    // this.target is cleared before the fields are nulled, so a second unbind finds null and
    // throws.
    PictureDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_book_cove = null;
    target.tv_book_name = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the activity.
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
  }
}
