/*
 * Connects CampusActivity to its inflated layout. The constructor finds the title and five
 * clickable views under the given root and writes the title into the activity's field. It gives
 * all five views one shared debouncing listener that passes the clicked view on to onViewClicked.
 * unbind must be called exactly once after construction, and it reverses both steps.
 */
package com.priberex.app.tms.android.campus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

/**
 * Binds CampusActivity's title and sends the clicks of back and the four entries to
 * onViewClicked.
 */
public class CampusActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. unbind nulls it and uses that null to reject a second
   * call.
   */
  private CampusActivity target;

  /**
   * These view fields exist only so unbind can detach the listener later.
   */
  private View viewBack;

  private View viewLearnTask;

  private View viewWorks;

  private View viewPublish;

  private View viewGame;

  /**
   * Uses the activity's decor view as the root, so every bound id must be somewhere in the
   * activity's window.
   */
  @UiThread
  public CampusActivity_ViewBinding(CampusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CampusActivity_ViewBinding(final CampusActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView. The description string names the
    // field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // One listener serves all five views because onViewClicked tells them apart by getId. The ids
    // bound below must therefore match the cases of its switch.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    viewBack = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack.setOnClickListener(listener);
    viewLearnTask = Utils.findRequiredView(source, R.id.campus_learn_task, "method 'onViewClicked'");
    viewLearnTask.setOnClickListener(listener);
    viewWorks = Utils.findRequiredView(source, R.id.campus_works, "method 'onViewClicked'");
    viewWorks.setOnClickListener(listener);
    viewPublish = Utils.findRequiredView(source, R.id.campus_publish, "method 'onViewClicked'");
    viewPublish.setOnClickListener(listener);
    viewGame = Utils.findRequiredView(source, R.id.campus_game, "method 'onViewClicked'");
    viewGame.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampusActivity target = this.target;
    // target is nulled on the next line, so a repeated unbind fails here instead of touching
    // fields that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;

    // Removing the listener drops the anonymous object that holds the activity, so views that
    // outlive it no longer keep it alive.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLearnTask.setOnClickListener(null);
    viewLearnTask = null;
    viewWorks.setOnClickListener(null);
    viewWorks = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewGame.setOnClickListener(null);
    viewGame = null;
  }
}
