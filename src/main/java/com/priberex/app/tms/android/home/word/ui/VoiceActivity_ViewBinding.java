/*
 * Binds VoiceActivity's back ImageView and IndexViewPager from a root view, and clears them again
 * on unbind. A click on back goes through a DebouncingOnClickListener into onViewClicked, which
 * collapses rapid repeated taps. backView keeps that view so unbind can remove its listener.
 */
package com.priberex.app.tms.android.home.word.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.view.IndexViewPager;

public class VoiceActivity_ViewBinding implements Unbinder {
  private VoiceActivity target;

  private View backView;

  @UiThread
  public VoiceActivity_ViewBinding(VoiceActivity target) {
    // Activity form: searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceActivity_ViewBinding(final VoiceActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup throws if the layout has no back view; castView then checks that the view is
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", IndexViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceActivity target = this.target;
    // A second unbind throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mViewPager = null;

    // The listener is removed as well, so the view no longer calls into the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
