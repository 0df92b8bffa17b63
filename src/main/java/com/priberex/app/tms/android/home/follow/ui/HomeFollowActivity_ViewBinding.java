/*
 * Wires a HomeFollowActivity's views into its fields. The constructor finds four required views by
 * id under a source view, stores them in the target's fields, and sends clicks on back and mRight
 * to the target's onViewClicked. unbind reverses this once, clearing the fields and listeners, and
 * a second call throws.
 */
package com.priberex.app.tms.android.home.follow.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class HomeFollowActivity_ViewBinding implements Unbinder {
  private HomeFollowActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's fields are cleared.
   */
  private View backView;
  private View mRightView;

  @UiThread
  public HomeFollowActivity_ViewBinding(HomeFollowActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeFollowActivity_ViewBinding(final HomeFollowActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if no view with the id exists under source.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRight, "field 'mRight' and method 'onViewClicked'");
    target.mRight = Utils.castView(view, R.id.mRight, "field 'mRight'", ImageView.class);
    mRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail the check above.
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.mRight = null;
    target.mViewPager = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    backView.setOnClickListener(null);
    backView = null;
    mRightView.setOnClickListener(null);
    mRightView = null;
  }
}
