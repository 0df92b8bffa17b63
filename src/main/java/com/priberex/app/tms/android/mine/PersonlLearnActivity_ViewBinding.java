/*
 * Binds PersonlLearnActivity's views to its fields by id. It wires the back view to the
 * no-argument onViewClicked through a debouncing listener. The constructor that takes only the
 * activity searches from the window's decor view. unbind may be called once: it nulls the six
 * bound fields and removes the back listener, and a second call throws IllegalStateException.
 */
package com.priberex.app.tms.android.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priberex.app.tms.android.R;

public class PersonlLearnActivity_ViewBinding implements Unbinder {
  private PersonlLearnActivity target;

  /**
   * Kept so unbind can clear the back view's listener.
   */
  private View view2131296413;

  @UiThread
  public PersonlLearnActivity_ViewBinding(PersonlLearnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonlLearnActivity_ViewBinding(final PersonlLearnActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, matching the activity's onViewClicked(). Changing that
        // method's parameters requires changing this call.
        target.onViewClicked();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.mRight, "field 'mRight'", ImageView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.noResLinear = Utils.findRequiredViewAsType(source, R.id.noResLinear, "field 'noResLinear'", LinearLayout.class);
    // The id refreshLayout maps to the field smartRefreshLayout. A missing view, or one that is
    // not a SmartRefreshLayout, throws here.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonlLearnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.mRight = null;
    target.mRecycler = null;
    target.noResLinear = null;
    target.smartRefreshLayout = null;

    view2131296413.setOnClickListener(null);
    view2131296413 = null;
  }
}
