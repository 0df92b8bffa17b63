/*
 * Fills ChinaClassActivity's bound fields from its layout and sends clicks on back, tv_study and
 * tv_studyover to onViewClicked through debouncing listeners. The three clickable views are also
 * kept in fields here. unbind nulls the activity's fields, then uses those kept views to detach
 * their listeners. Calling unbind a second time throws IllegalStateException.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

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

public class ChinaClassActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind nulls it so a second unbind can be detected.
   */
  private ChinaClassActivity target;

  /**
   * This and the two fields below hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View view2131296413;

  private View view2131297969;

  private View view2131297970;

  @UiThread
  public ChinaClassActivity_ViewBinding(ChinaClassActivity target) {
    // The decor view is the search root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChinaClassActivity_ViewBinding(final ChinaClassActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view is not the field's type, so the
    // layout must contain all eight views.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296413 = view;
    // All three listeners forward to the same onViewClicked, which receives the clicked view to
    // tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_study, "field 'tvStudy' and method 'onViewClicked'");
    target.tvStudy = Utils.castView(view, R.id.tv_study, "field 'tvStudy'", TextView.class);
    view2131297969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_studyover, "field 'tvStudyOver' and method 'onViewClicked'");
    target.tvStudyOver = Utils.castView(view, R.id.tv_studyover, "field 'tvStudyOver'", TextView.class);
    view2131297970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyStudy = Utils.findRequiredViewAsType(source, R.id.recy_study, "field 'recyStudy'", RecyclerView.class);
    // The ids recy_stydyover and content differ from the field names recyStudyOver and
    // noDataContent; the id is what the layout must declare.
    target.recyStudyOver = Utils.findRequiredViewAsType(source, R.id.recy_stydyover, "field 'recyStudyOver'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNoData'", LinearLayout.class);
    target.noDataContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'noDataContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChinaClassActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind fails here before reaching the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.tvStudy = null;
    target.tvStudyOver = null;
    target.recyStudy = null;
    target.recyStudyOver = null;
    target.llNoData = null;
    target.noDataContent = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131297969.setOnClickListener(null);
    view2131297969 = null;
    view2131297970.setOnClickListener(null);
    view2131297970 = null;
  }
}
