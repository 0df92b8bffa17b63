/*
 * Binds MessageFeedback's views by id and routes taps on back and submit to its onViewClicked
 * through debouncing listeners, which drop rapid repeat taps. unbind clears every bound field and
 * both listeners.
 */
package com.priberex.app.tms.android.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.view.TypeLabelGridLayout;

public class MessageFeedback_ViewBinding implements Unbinder {
  private MessageFeedback target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296413;

  private View view2131297778;

  @UiThread
  public MessageFeedback_ViewBinding(MessageFeedback target) {
    // With only the activity given, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageFeedback_ViewBinding(final MessageFeedback target, View source) {
    this.target = target;

    View view;
    // A required view that is absent makes binding fail at once.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.feedbackEt = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'feedbackEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    view2131297778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.numberText = Utils.findRequiredViewAsType(source, R.id.numberText, "field 'numberText'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.mRight, "field 'mRight'", ImageView.class);
    target.lglLabel = Utils.findRequiredViewAsType(source, R.id.lgl_label, "field 'lglLabel'", TypeLabelGridLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFeedback target = this.target;
    // target is cleared first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.feedbackEt = null;
    target.submitBtn = null;
    target.numberText = null;
    target.titleName = null;
    target.mRight = null;
    target.lglLabel = null;
    target.recyclerView = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the bound callbacks.
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131297778.setOnClickListener(null);
    view2131297778 = null;
  }
}
