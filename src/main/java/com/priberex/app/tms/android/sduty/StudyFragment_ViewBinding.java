/*
 * Attaches StudyFragment's web view, page layout and two course tiles to the views found under the
 * given root, and sends taps on either tile to the fragment's single onViewClicked, which receives
 * the tapped view. The constructor does all the binding at once; unbind reverses it and works only
 * once, since a second call finds target already null and throws.
 */
package com.priberex.app.tms.android.sduty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.view.ProgressBarWebView;

/**
 * Binds StudyFragment: 4 views and the click handler. unbind undoes it.
 */
public class StudyFragment_ViewBinding implements Unbinder {
  private StudyFragment target;

  /**
   * Kept so unbind can take the listener off this exact view after the fragment's own field has
   * been cleared.
   */
  private View kidsEnglishView;

  private View childrenEnglishView;

  @UiThread
  public StudyFragment_ViewBinding(final StudyFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired calls throw when the id is missing from the layout or the view
    // has another type, so a layout change fails here at bind time instead of later as a null
    // field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", ProgressBarWebView.class);
    target.normalPage = Utils.findRequiredViewAsType(source, R.id.normalPage, "field 'normalPage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.kids_english, "field 'kidsEnglish' and method 'onViewClicked'");
    target.kidsEnglish = Utils.castView(view, R.id.kids_english, "field 'kidsEnglish'", LinearLayout.class);
    kidsEnglishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so onViewClicked tells the two tiles apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.children_english, "field 'childrenEnglish' and method 'onViewClicked'");
    target.childrenEnglish = Utils.castView(view, R.id.children_english, "field 'childrenEnglish'", LinearLayout.class);
    childrenEnglishView = view;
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
    StudyFragment target = this.target;
    // A second unbind fails loudly rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.normalPage = null;
    target.kidsEnglish = null;
    target.childrenEnglish = null;

    // The anonymous listeners hold the fragment, so they are removed before the views are dropped.
    kidsEnglishView.setOnClickListener(null);
    kidsEnglishView = null;
    childrenEnglishView.setOnClickListener(null);
    childrenEnglishView = null;
  }
}
