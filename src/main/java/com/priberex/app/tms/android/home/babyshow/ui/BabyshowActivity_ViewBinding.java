/*
 * Binds a title bar, a text input, a counter text, two layout containers, an import button, a
 * video icon, a recycler view and a label grid to the activity's fields. Clicks on back,
 * babyshow_import and videoIcon all go through debouncing listeners to onViewClicked(View). unbind
 * nulls all twelve fields and detaches the three listeners, and it throws if it is called a second
 * time.
 */
package com.priberex.app.tms.android.home.babyshow.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.view.TypeLabelGridLayout;

public class BabyshowActivity_ViewBinding implements Unbinder {
  private BabyshowActivity target;

  /**
   * These three views are kept only so unbind can detach their listeners.
   */
  private View backClickView;
  private View babyshowImportClickView;
  private View videoIconClickView;

  @UiThread
  public BabyshowActivity_ViewBinding(BabyshowActivity target) {
    // Lookups search the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyshowActivity_ViewBinding(final BabyshowActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // Here mRight is bound without a click listener, unlike on the list screen.
    target.mRight = Utils.findRequiredViewAsType(source, R.id.mRight, "field 'mRight'", ImageView.class);
    target.titleFlag = Utils.findRequiredViewAsType(source, R.id.title_flag, "field 'titleFlag'", TextView.class);
    // titleText is an EditText, the only input field bound here.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", EditText.class);
    target.numberText = Utils.findRequiredViewAsType(source, R.id.numberText, "field 'numberText'", TextView.class);
    target.editLinear = Utils.findRequiredViewAsType(source, R.id.edit_linear, "field 'editLinear'", LinearLayout.class);
    target.showFlag = Utils.findRequiredViewAsType(source, R.id.show_flag, "field 'showFlag'", LinearLayout.class);
    // babyshow_import and videoIcon share onViewClicked with back, so the handler must branch on
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.babyshow_import, "field 'babyshowImport' and method 'onViewClicked'");
    target.babyshowImport = Utils.castView(view, R.id.babyshow_import, "field 'babyshowImport'", Button.class);
    babyshowImportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoIcon, "field 'videoIcon' and method 'onViewClicked'");
    target.videoIcon = Utils.castView(view, R.id.videoIcon, "field 'videoIcon'", ImageView.class);
    videoIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view with id lgl_label must be a TypeLabelGridLayout, or the type check in the lookup
    // throws.
    target.lglLabel = Utils.findRequiredViewAsType(source, R.id.lgl_label, "field 'lglLabel'", TypeLabelGridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyshowActivity target = this.target;
    // Throws on a repeat call because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.mRight = null;
    target.titleFlag = null;
    target.titleText = null;
    target.numberText = null;
    target.editLinear = null;
    target.showFlag = null;
    target.babyshowImport = null;
    target.videoIcon = null;
    target.recyclerView = null;
    target.lglLabel = null;

    // Listeners are detached through the views saved at bind time, since the activity's fields are
    // already null.
    backClickView.setOnClickListener(null);
    backClickView = null;
    babyshowImportClickView.setOnClickListener(null);
    babyshowImportClickView = null;
    videoIconClickView.setOnClickListener(null);
    videoIconClickView = null;
  }
}
