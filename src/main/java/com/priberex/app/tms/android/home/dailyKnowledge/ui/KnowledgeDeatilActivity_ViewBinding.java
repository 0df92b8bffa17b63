/*
 * Binds the back container, the title text and the grid of KnowledgeDeatilActivity, and sends back
 * taps to its no-argument onViewClicked; unbind undoes each of these.
 */
package com.priberex.app.tms.android.home.dailyKnowledge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class KnowledgeDeatilActivity_ViewBinding implements Unbinder {
  private KnowledgeDeatilActivity target;

  /**
   * Kept so unbind can detach the back view's click listener.
   */
  private View view2131296413;

  @UiThread
  public KnowledgeDeatilActivity_ViewBinding(KnowledgeDeatilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeDeatilActivity_ViewBinding(final KnowledgeDeatilActivity target, View source) {
    this.target = target;

    View view;
    // The back view is looked up once and used both as the field, after castView checks it is a
    // RelativeLayout, and as the click source.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because the handler takes no argument.
        target.onViewClicked();
      }
    });
    // A missing title or grid id throws here, after the click listener is already set.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeDeatilActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.mRecycler = null;

    // Detaching the listener drops its captured reference to the activity.
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
  }
}
