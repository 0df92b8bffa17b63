/*
 * Connects KetTestActivity's three header views to its fields, sends their clicks to onViewClicked
 * through debouncing listeners, and undoes all of this once on unbind.
 */
package com.priberex.app.tms.android.sduty.ket.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class KetTestActivity_ViewBinding implements Unbinder {
  private KetTestActivity target;

  private View view2131297817;

  private View view2131296966;

  private View view2131296965;

  @UiThread
  public KetTestActivity_ViewBinding(KetTestActivity target) {
    // Searches the window's decor view, so the activity's layout must already be inflated when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KetTestActivity_ViewBinding(final KetTestActivity target, View source) {
    this.target = target;

    View view;
    // The description text only appears in the exception thrown when the id is missing or the view
    // type does not match.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", LinearLayout.class);
    view2131297817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same handler, which switches on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ket_music, "field 'ketMusic' and method 'onViewClicked'");
    target.ketMusic = Utils.castView(view, R.id.ket_music, "field 'ketMusic'", ImageView.class);
    view2131296966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ket_collect, "field 'ketCollect' and method 'onViewClicked'");
    target.ketCollect = Utils.castView(view, R.id.ket_collect, "field 'ketCollect'", ImageView.class);
    view2131296965 = view;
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
    KetTestActivity target = this.target;
    // A second unbind throws, so callers must release this binding exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ketMusic = null;
    target.ketCollect = null;

    // Removing the listeners drops their captured reference to the activity, so these views stop
    // holding it.
    view2131297817.setOnClickListener(null);
    view2131297817 = null;
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
  }
}
