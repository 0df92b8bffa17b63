/*
 * Binds the circular image and the text view of a KetListAdapter row holder by id; unbind clears
 * both and lets go of the holder, and may run only once.
 */
package com.priberex.app.tms.android.sduty.ket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.view.CircleImageView;

public class KetListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KetListAdapter.ViewHolder target;

  @UiThread
  public KetListAdapter$ViewHolder_ViewBinding(KetListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming its field, when the row layout lacks the id or holds another view
    // type there.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'imageView'", CircleImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.mTextView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KetListAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
