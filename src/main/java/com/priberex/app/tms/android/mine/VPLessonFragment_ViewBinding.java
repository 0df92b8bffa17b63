/*
 * Binds VPLessonFragment's LessonRec list and res placeholder to views found by id in the
 * fragment's root view. Unbind clears both fields, and a second unbind throws because target is
 * already null.
 */
package com.priberex.app.tms.android.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class VPLessonFragment_ViewBinding implements Unbinder {
  private VPLessonFragment target;

  @UiThread
  public VPLessonFragment_ViewBinding(VPLessonFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or names a view of another type.
    target.LessonRec = Utils.findRequiredViewAsType(source, R.id.LessonRec, "field 'LessonRec'", RecyclerView.class);
    target.res = Utils.findRequiredViewAsType(source, R.id.res, "field 'res'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VPLessonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LessonRec = null;
    target.res = null;
  }
}
