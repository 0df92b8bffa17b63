/*
 * Binds and releases the four views of a MyLexionAdapter.ViewHolder: two text fields and two
 * FrameLayout play buttons. The constructor finds each by id in the row's view, requiring that it
 * exists with the stated type. unbind() clears the fields and throws if it is called after the
 * bindings were already cleared.
 */
package com.priberex.app.tms.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class MyLexionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyLexionAdapter.ViewHolder target;

  @UiThread
  public MyLexionAdapter$ViewHolder_ViewBinding(MyLexionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.englishName = Utils.findRequiredViewAsType(source, R.id.englishName, "field 'englishName'", TextView.class);
    target.chineseName = Utils.findRequiredViewAsType(source, R.id.chineseName, "field 'chineseName'", TextView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", FrameLayout.class);
    target.myPlay = Utils.findRequiredViewAsType(source, R.id.myPlay, "field 'myPlay'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLexionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind() call fails at the check
    // above.
    this.target = null;

    target.englishName = null;
    target.chineseName = null;
    target.play = null;
    target.myPlay = null;
  }
}
