/*
 * Binds BinderOtherUserActivity's view fields to views found under a root view and sends clicks on
 * the binding text view to target.bindingAction(). The constructor must run before those fields
 * are used, and unbind() reverses it by nulling every field and removing the one click listener.
 * unbind() may be called only once.
 */
package com.priberex.app.tms.android.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class BinderOtherUserActivity_ViewBinding implements Unbinder {
  private BinderOtherUserActivity target;

  private View view7f0800e3;

  @UiThread
  public BinderOtherUserActivity_ViewBinding(BinderOtherUserActivity target) {
    // Uses the activity window's decor view as the search root, so every id below must be in the
    // activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BinderOtherUserActivity_ViewBinding(final BinderOtherUserActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleLeftIv = Utils.findRequiredViewAsType(source, R.id.common_title_left_iv, "field 'mCommonTitleLeftIv'", ImageView.class);
    target.mCommonTitleTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_title_tv, "field 'mCommonTitleTitleTv'", TextView.class);
    target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    target.mELearningEt = Utils.findRequiredViewAsType(source, R.id.e_learning_et, "field 'mELearningEt'", EditText.class);
    target.mELearningKeyEd = Utils.findRequiredViewAsType(source, R.id.e_learning_key_ed, "field 'mELearningKeyEd'", EditText.class);
    // This view needs a field and a click handler, so it is found once, cast separately, and kept
    // in view7f0800e3 so unbind() can detach the listener later.
    view = Utils.findRequiredView(source, R.id.binding_e_learning_tv, "field 'mBindingELearningTv' and method 'bindingAction'");
    target.mBindingELearningTv = Utils.castView(view, R.id.binding_e_learning_tv, "field 'mBindingELearningTv'", TextView.class);
    view7f0800e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindingAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BinderOtherUserActivity target = this.target;
    // Clearing target first makes a second unbind() call fail fast with this exception instead of
    // dereferencing nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleLeftIv = null;
    target.mCommonTitleTitleTv = null;
    target.mCommonTitleRightTv = null;
    target.mELearningEt = null;
    target.mELearningKeyEd = null;
    target.mBindingELearningTv = null;

    view7f0800e3.setOnClickListener(null);
    view7f0800e3 = null;
  }
}
