/*
 * Connects a PictureBookActivity's layout views to its fields and sends clicks on the back and
 * mToast views to the activity's onViewClicked. The two-argument constructor finds each id under
 * the source view, checks its type, and assigns it to the target. The one-argument form searches
 * the window's decor view. unbind sets every field back to null and removes both listeners. It may
 * be called only once; a second call throws IllegalStateException.
 */
package com.priberex.app.tms.android.home.picturebooks.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priberex.app.tms.android.R;

public class PictureBookActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private PictureBookActivity target;

  /**
   * Kept so unbind can remove the click listener after target.back has been cleared.
   */
  private View backView;

  private View mToastView;

  @UiThread
  public PictureBookActivity_ViewBinding(PictureBookActivity target) {
    // The search starts at the whole window, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureBookActivity_ViewBinding(final PictureBookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string goes
    // into that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // back and mToast share this handler, so onViewClicked must tell them apart by the clicked
        // view's id.
        target.onViewClicked(v);
      }
    });
    // Each typed lookup throws if the view is missing or has another class, for example a
    // refreshLayout that is not a SmartRefreshLayout.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mToast, "field 'mToast' and method 'onViewClicked'");
    target.mToast = Utils.castView(view, R.id.mToast, "field 'mToast'", TextView.class);
    mToastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the null check above.
    this.target = null;

    target.back = null;
    target.mRecycler = null;
    target.mLinearLayout = null;
    target.smartRefreshLayout = null;
    target.titleName = null;
    target.mToast = null;

    // Removing the listeners drops their references to the activity, so the activity can be
    // released even if the views live longer.
    backView.setOnClickListener(null);
    backView = null;
    mToastView.setOnClickListener(null);
    mToastView = null;
  }
}
