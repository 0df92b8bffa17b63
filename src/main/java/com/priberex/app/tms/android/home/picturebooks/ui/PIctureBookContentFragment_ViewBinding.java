/*
 * Assigns the fragment's mPicture field from the inflated view and clears it again on unbind. The
 * lookup fails if the layout lacks the mPicture id or if that view is not an ImageView. unbind may
 * run once; a second call throws.
 */
package com.priberex.app.tms.android.home.picturebooks.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class PIctureBookContentFragment_ViewBinding implements Unbinder {
  private PIctureBookContentFragment target;

  @UiThread
  public PIctureBookContentFragment_ViewBinding(PIctureBookContentFragment target, View source) {
    this.target = target;

    target.mPicture = Utils.findRequiredViewAsType(source, R.id.mPicture, "field 'mPicture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PIctureBookContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field makes a second unbind stop at the check above.
    this.target = null;

    target.mPicture = null;
  }
}
