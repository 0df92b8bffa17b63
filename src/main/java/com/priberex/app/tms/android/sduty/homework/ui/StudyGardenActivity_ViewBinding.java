/*
 * Finds the back button and the five study entries of StudyGardenActivity in its view tree. It
 * gives all six one shared debouncing listener, which forwards each click to onViewClicked, where
 * the view id tells them apart. The views are kept so that unbind can take the listeners off
 * again, and unbind can run only once.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

/**
 * Sends the clicks of StudyGardenActivity's back button and five entries to onViewClicked.
 */
public class StudyGardenActivity_ViewBinding implements Unbinder {
  private StudyGardenActivity target;

  /**
   * The views are in the same order as ids, so views[i] is the view for ids[i]; the array is null
   * after unbind.
   */
  private View[] views;

  @UiThread
  public StudyGardenActivity_ViewBinding(StudyGardenActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyGardenActivity_ViewBinding(final StudyGardenActivity target, View source) {
    this.target = target;

    int[] ids = {R.id.back, R.id.garden_picture_book, R.id.garden_word_card, R.id.garden_happy_school,
        R.id.garden_animation, R.id.garden_music};
    views = new View[ids.length];
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    for (int i = 0; i < ids.length; i++) {
      // findRequiredView throws when an id is missing from the tree; the quoted text names
      // onViewClicked in that error.
      views[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      views[i].setOnClickListener(listener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled right after this check, so a second unbind fails here instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    for (View view : views) {
      view.setOnClickListener(null);
    }
    views = null;
  }
}
