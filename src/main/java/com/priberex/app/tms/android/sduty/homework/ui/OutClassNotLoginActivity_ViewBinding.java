/*
 * Connects OutClassNotLoginActivity's three buttons to its onViewClicked. The constructor finds
 * back, btn_apply and btn_touch under a root view. It keeps each one in a field and gives it a
 * debouncing listener that passes the clicked view to target.onViewClicked. unbind later removes
 * those listeners and clears the fields, and it may be called once only.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class OutClassNotLoginActivity_ViewBinding implements Unbinder {
  private OutClassNotLoginActivity target;

  private View view2131296413;

  private View view2131296452;

  private View view2131296475;

  @UiThread
  public OutClassNotLoginActivity_ViewBinding(OutClassNotLoginActivity target) {
    // This constructor uses the activity's decor view as the search root. The activity's content
    // must therefore be set before it runs, or the views will not be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutClassNotLoginActivity_ViewBinding(final OutClassNotLoginActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source. Its text names the method the
    // view was needed for.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296413 = view;
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so one
    // tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_touch, "method 'onViewClicked'");
    view2131296475 = view;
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
    // target doubles as the "still bound" flag, so a second unbind fails fast and does not work on
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
  }
}
