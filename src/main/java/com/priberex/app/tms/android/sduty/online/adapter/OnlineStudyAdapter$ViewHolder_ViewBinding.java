/*
 * Binds the seven views of an online-study course row to its ViewHolder by id, and nulls them on
 * unbind. These are three star images, the lock, the course name, an overlay image and the course
 * picture. Every lookup is required, so a layout missing any of these ids fails when the binding
 * is constructed. Unbind throws if it is called a second time.
 */
package com.priberex.app.tms.android.sduty.online.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class OnlineStudyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OnlineStudyAdapter.ViewHolder target;

  @UiThread
  public OnlineStudyAdapter$ViewHolder_ViewBinding(OnlineStudyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing or wrongly typed view reports which
    // field failed.
    target.studyStar1 = Utils.findRequiredViewAsType(source, R.id.studyStar1, "field 'studyStar1'", ImageView.class);
    target.studyStar2 = Utils.findRequiredViewAsType(source, R.id.studyStar2, "field 'studyStar2'", ImageView.class);
    target.studyStar3 = Utils.findRequiredViewAsType(source, R.id.studyStar3, "field 'studyStar3'", ImageView.class);
    target.mLock = Utils.findRequiredViewAsType(source, R.id.mLock, "field 'mLock'", ImageView.class);
    target.mLessonName = Utils.findRequiredViewAsType(source, R.id.mLessonName, "field 'mLessonName'", TextView.class);
    target.rl_alpha = Utils.findRequiredViewAsType(source, R.id.rl_alpha, "field 'rl_alpha'", ImageView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineStudyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails at once rather than
    // nulling the fields a second time.
    this.target = null;

    target.studyStar1 = null;
    target.studyStar2 = null;
    target.studyStar3 = null;
    target.mLock = null;
    target.mLessonName = null;
    target.rl_alpha = null;
    target.iv_image = null;
  }
}
