/*
 * Connects GameActivity's annotated view fields to its layout, wires the back button to
 * onViewClicked, and undoes both on unbind. The one-argument constructor searches the window's
 * decor view, while the two-argument one accepts any root view that contains these ids.
 */
package com.priberex.app.tms.android.sduty.funLearning.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priberex.app.tms.android.R;

public class GameActivity_ViewBinding implements Unbinder {
  private GameActivity target;

  private View view2131296413;

  @UiThread
  public GameActivity_ViewBinding(GameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameActivity_ViewBinding(final GameActivity target, View source) {
    this.target = target;

    View view;
    // The back view is kept in a field because it is the only view here with a listener, which
    // unbind must detach. Its lookup message names both the field and the method, so a missing id
    // points at both.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131296413 = view;
    // ButterKnife's debouncing listener drops a click that follows another before the main thread
    // has moved on, so a rapid double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.gameSelect = Utils.findRequiredViewAsType(source, R.id.gameSelect, "field 'gameSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mRecycler = null;
    target.smartRefreshLayout = null;
    target.mLinearLayout = null;
    target.gameSelect = null;

    // Removing the listener stops any click that arrives after unbind from reaching the activity
    // through this stored view.
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
  }
}
