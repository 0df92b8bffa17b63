/*
 * Connects a PictureBookAdapter.ViewHolder to its row view. The constructor looks up the
 * background image and the text view by id and stores them in the holder, and unbind clears them
 * again.
 */
package com.priberex.app.tms.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class PictureBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PictureBookAdapter.ViewHolder target;

  @UiThread
  public PictureBookAdapter$ViewHolder_ViewBinding(PictureBookAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not an
    // ImageView, and the quoted field name goes into that error.
    target.mBG = Utils.findRequiredViewAsType(source, R.id.mBG, "field 'mBG'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureBookAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBG = null;
    target.mContent = null;
  }
}
