/*
 * Puts OnlineStudyInfoActivity's title and three step labels into its fields and attaches one
 * listener to the steps and the back view. Each clicked view is kept here, so unbind can detach
 * the listener before nulling both these references and the activity's fields.
 */
package com.priberex.app.tms.android.sduty.online.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

/**
 * Binds OnlineStudyInfoActivity's title and three steps; back and the steps' clicks go to
 * onViewClicked.
 */
public class OnlineStudyInfoActivity_ViewBinding implements Unbinder {
  private OnlineStudyInfoActivity target;

  private View viewBack;

  private View viewPicture;

  private View viewCartoon;

  private View viewWord;

  @UiThread
  public OnlineStudyInfoActivity_ViewBinding(OnlineStudyInfoActivity target) {
    // Uses the window's decor view as the root, so the ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineStudyInfoActivity_ViewBinding(final OnlineStudyInfoActivity target, View source) {
    this.target = target;

    // One debouncing listener serves all four views. It passes on the clicked view, and
    // onViewClicked switches on that view's id.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // The raw view is kept for removing its listener later, while the cast TextView goes into the
    // activity's field.
    viewPicture = Utils.findRequiredView(source, R.id.mPicture, "field 'mPicture' and method 'onViewClicked'");
    target.mPicture = Utils.castView(viewPicture, R.id.mPicture, "field 'mPicture'", TextView.class);
    viewPicture.setOnClickListener(listener);
    viewCartoon = Utils.findRequiredView(source, R.id.mCartoon, "field 'mCartoon' and method 'onViewClicked'");
    target.mCartoon = Utils.castView(viewCartoon, R.id.mCartoon, "field 'mCartoon'", TextView.class);
    viewCartoon.setOnClickListener(listener);
    viewWord = Utils.findRequiredView(source, R.id.mWord, "field 'mWord' and method 'onViewClicked'");
    target.mWord = Utils.castView(viewWord, R.id.mWord, "field 'mWord'", TextView.class);
    viewWord.setOnClickListener(listener);
    // Back has no field in the activity, so it is looked up only to attach the listener.
    viewBack = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineStudyInfoActivity target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.mPicture = null;
    target.mCartoon = null;
    target.mWord = null;

    // Detaching the listeners stops the views from holding the listener, which refers to the
    // activity.
    viewPicture.setOnClickListener(null);
    viewPicture = null;
    viewCartoon.setOnClickListener(null);
    viewCartoon = null;
    viewWord.setOnClickListener(null);
    viewWord = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
