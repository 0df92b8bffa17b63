/*
 * Connects a list row holder to its layout: the constructor looks up the class-name TextView in
 * the row view and stores it on the holder, and unbind clears both that field and the binding's
 * own reference to the holder.
 */
package com.priberex.app.tms.android.sduty.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class StudyFragment$ClassesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudyFragment.ClassesAdapter.ViewHolder target;

  @UiThread
  public StudyFragment$ClassesAdapter$ViewHolder_ViewBinding(StudyFragment.ClassesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup is required, so a row layout that lacks R.id.mClassName, or has a view there that
    // is not a TextView, fails here instead of leaving the field null.
    target.mClassName = Utils.findRequiredViewAsType(source, R.id.mClassName, "field 'mClassName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyFragment.ClassesAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call on the same binding object lands on this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassName = null;
  }
}
