/*
 * Fills the mBG and textView fields of TestListAdapter2.ViewHolder from the item layout and nulls
 * them on unbind. textView is read from the id mContent. A missing id or a wrong view type makes
 * the lookup fail.
 */
package com.priberex.app.tms.android.mine.onlineTest.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class TestListAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private TestListAdapter2.ViewHolder target;

  @UiThread
  public TestListAdapter2$ViewHolder_ViewBinding(TestListAdapter2.ViewHolder target, View source) {
    this.target = target;

    target.mBG = Utils.findRequiredViewAsType(source, R.id.mBG, "field 'mBG'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestListAdapter2.ViewHolder target = this.target;
    // A repeated unbind throws here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBG = null;
    target.textView = null;
  }
}
