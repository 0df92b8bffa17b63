/*
 * Looks up the four views of HomeWorkNoVIPActivity by id, stores them in its fields and sends a
 * click on any of them to onViewClicked. unbind reverses this by clearing the fields and removing
 * the listeners.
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

 public class HomeWorkNoVIPActivity_ViewBinding implements Unbinder {
  private HomeWorkNoVIPActivity target;

  private View backView;
  private View tvAreaView;
  private View tvSchoolView;
  private View btnApplyView;

  @UiThread
  public HomeWorkNoVIPActivity_ViewBinding(HomeWorkNoVIPActivity target) {
    // Without a given root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkNoVIPActivity_ViewBinding(final HomeWorkNoVIPActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout;
    // castView checks the view's type before it is stored.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // A debouncing listener drops repeated clicks that arrive too close together before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onViewClicked'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_school, "field 'tv_school' and method 'onViewClicked'");
    target.tv_school = Utils.castView(view, R.id.tv_school, "field 'tv_school'", TextView.class);
    tvSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btn_apply' and method 'onViewClicked'");
    target.btn_apply = Utils.castView(view, R.id.btn_apply, "field 'btn_apply'", TextView.class);
    btnApplyView = view;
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
    HomeWorkNoVIPActivity target = this.target;
    // target is nulled first, so a second unbind fails here instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tv_area = null;
    target.tv_school = null;
    target.btn_apply = null;

    // Each listener is removed before the view reference is dropped, so the views no longer hold
    // click callbacks into the activity.
    backView.setOnClickListener(null);
    backView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvSchoolView.setOnClickListener(null);
    tvSchoolView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
  }
}
