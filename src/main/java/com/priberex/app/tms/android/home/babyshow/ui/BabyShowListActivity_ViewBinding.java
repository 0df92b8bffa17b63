/*
 * Looks up the list activity's views by id within a root view and stores them in the activity's
 * fields. Clicks on back, mRight and babyshow_add are routed through debouncing listeners to the
 * activity's onViewClicked(View). The binding keeps the activity and the three clickable views
 * until unbind. Unbind clears every field and listener it set, so it must run at most once and
 * only after construction.
 */
package com.priberex.app.tms.android.home.babyshow.ui;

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

public class BabyShowListActivity_ViewBinding implements Unbinder {
  private BabyShowListActivity target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * activity's own fields have been nulled.
   */
  private View backClickView;
  private View mRightClickView;
  private View babbyshowAddClickView;

  @UiThread
  public BabyShowListActivity_ViewBinding(BabyShowListActivity target) {
    // With no root given, lookups search the window's decor view, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyShowListActivity_ViewBinding(final BabyShowListActivity target, View source) {
    this.target = target;

    View view;
    // If no view has this id the lookup throws, and the quoted text names the field and method in
    // the error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backClickView = view;
    // Each of the three listeners passes on the clicked view, so onViewClicked must tell back,
    // mRight and babyshow_add apart by the view it receives; the debouncing wrapper ignores rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    // The layout id is babyshow_add while the field keeps the spelling babbyshowAdd, and the
    // message text uses the field's spelling.
    view = Utils.findRequiredView(source, R.id.babyshow_add, "field 'babbyshowAdd' and method 'onViewClicked'");
    target.babbyshowAdd = Utils.castView(view, R.id.babyshow_add, "field 'babbyshowAdd'", ImageView.class);
    babbyshowAddClickView = view;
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
    BabyShowListActivity target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.mRight = null;
    target.mRecycler = null;
    target.smartRefreshLayout = null;
    target.mLinearLayout = null;
    target.babbyshowAdd = null;

    // The stored views are used here because the activity's fields were nulled just above.
    backClickView.setOnClickListener(null);
    backClickView = null;
    mRightClickView.setOnClickListener(null);
    mRightClickView = null;
    babbyshowAddClickView.setOnClickListener(null);
    babbyshowAddClickView = null;
  }
}
