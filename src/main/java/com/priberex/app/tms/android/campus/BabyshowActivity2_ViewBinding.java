/*
 * Connects ten view fields of BabyshowActivity2 to views found by id. Clicks on videoIcon, back
 * and babyshow_import go to the activity's single onViewClicked handler through debouncing
 * listeners. The three clickable views are also kept in this object so unbind can detach their
 * listeners after clearing the target's fields, and unbind works once.
 */
package com.priberex.app.tms.android.campus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.view.TypeLabelGridLayout;

/**
 * Binds BabyshowActivity2: 10 views and the click handler. unbind undoes it.
 */
public class BabyshowActivity2_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind call throw.
   */
  private BabyshowActivity2 target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View videoIconView;

  private View backView;

  private View babyshowImportView;

  @UiThread
  public BabyshowActivity2_ViewBinding(BabyshowActivity2 target) {
    // Searches the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyshowActivity2_ViewBinding(final BabyshowActivity2 target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first because the same view serves both as the field and as the click
    // listener's host. The description names both in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.videoIcon, "field 'videoIcon' and method 'onViewClicked'");
    target.videoIcon = Utils.castView(view, R.id.videoIcon, "field 'videoIcon'", ImageView.class);
    videoIconView = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // handled, so fast double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so the activity tells the three views apart by its id.
        target.onViewClicked(p0);
      }
    });
    // Required lookup: binding fails with the quoted description if this id is missing or has
    // another type.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.numberText = Utils.findRequiredViewAsType(source, R.id.numberText, "field 'numberText'", TextView.class);
    // The label grid is a custom layout class, cast here like the platform views.
    target.lglLabel = Utils.findRequiredViewAsType(source, R.id.lgl_label, "field 'lglLabel'", TypeLabelGridLayout.class);
    view = Utils.findRequiredView(source, R.id.babyshow_import, "field 'babyshowImport' and method 'onViewClicked'");
    target.babyshowImport = Utils.castView(view, R.id.babyshow_import, "field 'babyshowImport'", Button.class);
    babyshowImportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.showFlag = Utils.findRequiredViewAsType(source, R.id.show_flag, "field 'showFlag'", LinearLayout.class);
    target.titleFlag = Utils.findRequiredViewAsType(source, R.id.title_flag, "field 'titleFlag'", TextView.class);
    target.editLinear = Utils.findRequiredViewAsType(source, R.id.edit_linear, "field 'editLinear'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyshowActivity2 target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoIcon = null;
    target.titleText = null;
    target.back = null;
    target.numberText = null;
    target.lglLabel = null;
    target.babyshowImport = null;
    target.showFlag = null;
    target.titleFlag = null;
    target.editLinear = null;
    target.recyclerView = null;

    // Listeners are detached last, through the view references held here, because the target's
    // fields are already null by this point.
    videoIconView.setOnClickListener(null);
    videoIconView = null;
    backView.setOnClickListener(null);
    backView = null;
    babyshowImportView.setOnClickListener(null);
    babyshowImportView = null;
  }
}
