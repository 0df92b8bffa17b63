/*
 * Binds AdvertisingActivity's views from a layout root. The constructor finds skipImage and
 * advertisingImage and stores them on the activity. It also sends clicks on skipImage through a
 * debouncing listener to onViewClicked. unbind undoes this by nulling the activity's fields and
 * removing the listener, and it can run only once per binding.
 */
package com.priberex.app.tms.android.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class AdvertisingActivity_ViewBinding implements Unbinder {
  private AdvertisingActivity target;

  /**
   * Kept so unbind can remove the click listener from skipImage after the activity's own field is
   * nulled.
   */
  private View view2131297717;

  @UiThread
  public AdvertisingActivity_ViewBinding(AdvertisingActivity target) {
    // With only the activity given, the window's decor view is the root searched for both views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisingActivity_ViewBinding(final AdvertisingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.skipImage, "field 'skipImage' and method 'onViewClicked'");
    target.skipImage = Utils.castView(view, R.id.skipImage, "field 'skipImage'", ImageView.class);
    view2131297717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.advertisingImage = Utils.findRequiredViewAsType(source, R.id.advertisingImage, "field 'advertisingImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisingActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skipImage = null;
    target.advertisingImage = null;

    view2131297717.setOnClickListener(null);
    view2131297717 = null;
  }
}
