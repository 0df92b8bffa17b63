/*
 * Binds PictureSecondActivity's four view fields and routes taps on the back view to
 * onViewClicked, then undoes both in unbind. The one-argument constructor binds against the
 * window's decor view, so the activity's content view must already be set when it runs. unbind may
 * run only once; a second call throws because target is already null.
 */
package com.priberex.app.tms.android.home.picturebooks.ui;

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
import com.priberex.app.tms.android.view.IndexViewPager;

public class PictureSecondActivity_ViewBinding implements Unbinder {
  private PictureSecondActivity target;

  /**
   * Held separately from target.back so unbind can still detach the click listener after the
   * target's fields are cleared.
   */
  private View backView;

  @UiThread
  public PictureSecondActivity_ViewBinding(PictureSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureSecondActivity_ViewBinding(final PictureSecondActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked, which
    // finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.mRight, "field 'mRight'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", IndexViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.mRight = null;
    target.mViewPager = null;

    // Removing the listener keeps a later tap from calling into the released activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
