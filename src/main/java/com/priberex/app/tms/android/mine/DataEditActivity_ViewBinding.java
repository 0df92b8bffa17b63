/*
 * The back row and the submit button both call onViewClicked with the tapped view, so the handler
 * must tell them apart by id. The title text and the edit field are only looked up. unbind clears
 * the four fields and then the two listeners, and it works once.
 */
package com.priberex.app.tms.android.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

/**
 * Binds DataEditActivity: 4 views and the click handler. unbind undoes it.
 */
public class DataEditActivity_ViewBinding implements Unbinder {
  private DataEditActivity target;

  /**
   * Kept only so unbind can remove the listeners on these two views.
   */
  private View backView;

  private View submitBtnView;

  @UiThread
  public DataEditActivity_ViewBinding(DataEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataEditActivity_ViewBinding(final DataEditActivity target, View source) {
    this.target = target;

    View view;
    // Back is both a field and a click source, so it is found once, cast to RelativeLayout, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found by R.id.title, not by the field name: the id alone decides which view is bound.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.changeEt = Utils.findRequiredViewAsType(source, R.id.change_et, "field 'changeEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title_tv = null;
    target.submitBtn = null;
    target.changeEt = null;

    backView.setOnClickListener(null);
    backView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
