/*
 * Connects HomeFollowRankingActivity to its layout: it fills seven view fields and routes clicks
 * on back, mRight and goText to the activity's onViewClicked. The constructor does every lookup,
 * cast and listener setup in one pass over the source view. unbind clears the fields and detaches
 * the three listeners, and it may run only once.
 */
package com.priberex.app.tms.android.home.follow.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class HomeFollowRankingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which then uses that null to reject a repeated call.
   */
  private HomeFollowRankingActivity target;

  /**
   * Kept only so unbind can detach the click listeners it installed.
   */
  private View backClickView;
  private View mRightClickView;
  private View goTextClickView;

  @UiThread
  public HomeFollowRankingActivity_ViewBinding(HomeFollowRankingActivity target) {
    // Searches from the window's decor view, which requires the activity's layout to be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeFollowRankingActivity_ViewBinding(final HomeFollowRankingActivity target, View source) {
    this.target = target;

    View view;
    // This view is both stored in the back field and given a click listener, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleName, mRecycler, mLinear and noResLinear take no clicks and are only looked up and
    // cast.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRight, "field 'mRight' and method 'onViewClicked'");
    target.mRight = Utils.castView(view, R.id.mRight, "field 'mRight'", ImageView.class);
    mRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.mLinear, "field 'mLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goText, "field 'goText' and method 'onViewClicked'");
    target.goText = Utils.castView(view, R.id.goText, "field 'goText'", TextView.class);
    goTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noResLinear = Utils.findRequiredViewAsType(source, R.id.noResLinear, "field 'noResLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFollowRankingActivity target = this.target;
    // Guards against unbinding twice by throwing IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven fields are nulled so the activity no longer holds its views.
    target.back = null;
    target.titleName = null;
    target.mRight = null;
    target.mRecycler = null;
    target.mLinear = null;
    target.goText = null;
    target.noResLinear = null;

    // Listeners are cleared before the references are dropped, so the views no longer call back
    // into the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    mRightClickView.setOnClickListener(null);
    mRightClickView = null;
    goTextClickView.setOnClickListener(null);
    goTextClickView = null;
  }
}
