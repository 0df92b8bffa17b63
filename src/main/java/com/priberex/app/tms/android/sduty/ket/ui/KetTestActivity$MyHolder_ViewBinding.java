/*
 * Connects the text and image views inside one KetTestActivity grid cell to its MyHolder fields,
 * and clears them again once on unbind.
 */
package com.priberex.app.tms.android.sduty.ket.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.view.CircleImageView;

public class KetTestActivity$MyHolder_ViewBinding implements Unbinder {
  private KetTestActivity.MyHolder target;

  @UiThread
  public KetTestActivity$MyHolder_ViewBinding(KetTestActivity.MyHolder target, View source) {
    this.target = target;

    // The source is the cell's item view, so these ids are searched only inside that one cell and
    // not in the whole activity.
    target.textView = Utils.findRequiredViewAsType(source, R.id.mTextView, "field 'textView'", TextView.class);
    // The view must really be a CircleImageView; any other type makes the lookup throw with the
    // field name in its message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'imageView'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KetTestActivity.MyHolder target = this.target;
    // A repeated unbind throws, so each holder binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.imageView = null;
  }
}
