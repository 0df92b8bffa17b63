/*
 * Fills TestHomeworkActivity's titleName, goMy and mRecycler fields from the view tree. It wires
 * back and goMy to one debouncing listener that calls onViewClicked. goMy is both a field and a
 * click source, so it is found once as a plain View and then cast to Button. unbind nulls the
 * three fields, removes both listeners and throws if the bindings were already cleared.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

/**
 * Binds TestHomeworkActivity's title, goMy button and list; back and goMy clicks go to
 * onViewClicked.
 */
public class TestHomeworkActivity_ViewBinding implements Unbinder {
  private TestHomeworkActivity target;

  private View viewBack;

  private View viewGoMy;

  @UiThread
  public TestHomeworkActivity_ViewBinding(TestHomeworkActivity target) {
    // Uses the window's decor view as root, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestHomeworkActivity_ViewBinding(final TestHomeworkActivity target, View source) {
    this.target = target;

    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    viewGoMy = Utils.findRequiredView(source, R.id.goMy, "field 'goMy' and method 'onViewClicked'");
    // castView throws if the view under goMy is not a Button, naming the field in the message.
    target.goMy = Utils.castView(viewGoMy, R.id.goMy, "field 'goMy'", Button.class);
    viewGoMy.setOnClickListener(listener);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    viewBack = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, which makes a second
    // call fail at the check.
    TestHomeworkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.goMy = null;
    target.mRecycler = null;

    // The listeners are removed so the views no longer hold a reference back to the activity
    // through the listener.
    viewGoMy.setOnClickListener(null);
    viewGoMy = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
