/*
 * Binds a HomeFragment to its layout. The constructor looks up each view by id and stores it into
 * the fragment's fields, then wires debounced click listeners on three of them and keeps those
 * three views here. unbind reverses this by nulling every field it set and detaching the three
 * listeners, and it may run only once per binding.
 */
package com.priberex.app.tms.android.fragment;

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

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.view.CustomSwipeToRefresh;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this to null, which is how a repeated unbind is detected.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view, and the next two fields
   * serve the same purpose.
   */
  private View view2131296510;

  private View view2131296296;

  private View view2131296852;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source and puts the description text in its
    // message. A layout missing this view therefore fails at bind time instead of producing a
    // later null.
    view = Utils.findRequiredView(source, R.id.home_message_iv, "field 'mHomeMessageIv' and method 'messageAction'");
    target.mHomeMessageIv = Utils.castView(view, R.id.home_message_iv, "field 'mHomeMessageIv'", ImageView.class);
    view2131296510 = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // re-enabled clicks, so a rapid double tap calls messageAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageAction();
      }
    });
    target.mVpPicker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'mVpPicker'", DiscreteScrollView.class);
    target.mPartParent = Utils.findRequiredViewAsType(source, R.id.part_parent, "field 'mPartParent'", LinearLayout.class);
    // Looked up without a type cast, so any View subclass satisfies this field.
    target.mRedPointView = Utils.findRequiredView(source, R.id.red_point_view, "field 'mRedPointView'");
    target.mHomeVpLl = Utils.findRequiredViewAsType(source, R.id.home_vp_ll, "field 'mHomeVpLl'", LinearLayout.class);
    target.mSwipeToRefresh = Utils.findRequiredViewAsType(source, R.id.home_fragment_cstf, "field 'mSwipeToRefresh'", CustomSwipeToRefresh.class);
    target.kidsEnglish = Utils.findRequiredViewAsType(source, R.id.kids_english, "field 'kidsEnglish'", LinearLayout.class);
    target.childrenEnglish = Utils.findRequiredViewAsType(source, R.id.children_english, "field 'childrenEnglish'", LinearLayout.class);
    target.online = Utils.findRequiredViewAsType(source, R.id.online, "field 'online'", ImageView.class);
    target.advantageBanner = Utils.findRequiredViewAsType(source, R.id.advantageBanner, "field 'advantageBanner'", DiscreteScrollView.class);
    target.headlinesRec = Utils.findRequiredViewAsType(source, R.id.headlinesRec, "field 'headlinesRec'", RecyclerView.class);
    target.kidImg = Utils.findRequiredViewAsType(source, R.id.kid_img, "field 'kidImg'", ImageView.class);
    target.eLearningImg = Utils.findRequiredViewAsType(source, R.id.e_learning_img, "field 'eLearningImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.anim_more, "field 'animMore' and method 'onViewClicked'");
    target.animMore = Utils.castView(view, R.id.anim_more, "field 'animMore'", RelativeLayout.class);
    view2131296296 = view;
    // This listener calls the no-argument onViewClicked, while the titleMore listener below passes
    // the clicked view to the overload that takes a View. Changing either signature in
    // HomeFragment breaks these calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_more, "field 'titleMore' and method 'onViewClicked'");
    target.titleMore = Utils.castView(view, R.id.title_more, "field 'titleMore'", RelativeLayout.class);
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeVpL2 = Utils.findRequiredViewAsType(source, R.id.home_vp_l2, "field 'homeVpL2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeMessageIv = null;
    target.mVpPicker = null;
    target.mPartParent = null;
    target.mRedPointView = null;
    target.mHomeVpLl = null;
    target.mSwipeToRefresh = null;
    target.kidsEnglish = null;
    target.childrenEnglish = null;
    target.online = null;
    target.advantageBanner = null;
    target.headlinesRec = null;
    target.kidImg = null;
    target.eLearningImg = null;
    target.animMore = null;
    target.titleMore = null;
    target.homeVpL2 = null;

    // Removing each listener drops the anonymous class that captured target, so these views no
    // longer keep the fragment reachable.
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
  }
}
