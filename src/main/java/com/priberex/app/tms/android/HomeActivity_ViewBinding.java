/*
 * Connects HomeActivity's mHomeFragment field to the home_fragment frame layout in the activity's
 * view tree, and clears it again on unbind. The one-argument constructor searches the window's
 * decor view, and each binding object can be unbound only once.
 */
package com.priberex.app.tms.android;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds HomeActivity: 1 view. unbind undoes it.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // The quoted field description goes into the error raised when no view has this id or the view
    // is not a FrameLayout.
    target.mHomeFragment = Utils.findRequiredViewAsType(source, R.id.home_fragment, "field 'mHomeFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the field so that a second unbind call fails at the check
    // above.
    this.target = null;

    target.mHomeFragment = null;
  }
}
