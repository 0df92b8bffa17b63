/*
 * Wires GameActivity2 to its layout. The constructor finds seven views under the root and stores
 * each in a field of the activity. Only back gets a click listener, which calls onViewClicked with
 * no arguments. That is why back is the only view kept here. unbind runs once: it nulls the seven
 * fields and detaches that one listener.
 */
package com.priberex.app.tms.android.campus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds GameActivity2: 7 views and the click handler. unbind undoes it.
 */
public class GameActivity2_ViewBinding implements Unbinder {
  private GameActivity2 target;

  /**
   * Kept so that unbind can still remove the listener after target.back has been nulled.
   */
  private View backView;

  @UiThread
  public GameActivity2_ViewBinding(GameActivity2 target) {
    // The decor view is the root, so every id must be present in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameActivity2_ViewBinding(final GameActivity2 target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View and then cast, so the same view fills the back field and
    // receives the listener. castView throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is not passed on, since back is the only clicked view this binding wires.
        target.onViewClicked();
      }
    });
    target.gameSelect = Utils.findRequiredViewAsType(source, R.id.gameSelect, "field 'gameSelect'", ImageView.class);
    // The refresh layouts and recyclers are bound as two separate pairs. Each id must exist in the
    // layout, or binding throws.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.smartRefreshLayout2 = Utils.findRequiredViewAsType(source, R.id.refreshLayout2, "field 'smartRefreshLayout2'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRecycler2 = Utils.findRequiredViewAsType(source, R.id.mRecycler2, "field 'mRecycler2'", RecyclerView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameActivity2 target = this.target;
    // The next line nulls target, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.gameSelect = null;
    target.smartRefreshLayout = null;
    target.smartRefreshLayout2 = null;
    target.mRecycler = null;
    target.mRecycler2 = null;
    target.mLinearLayout = null;

    // Detaching the listener releases its reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
