/*
 * Connects PictureDemoFragment's mImage view to its mPicture field, and clears the field on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.priberex.app.tms.android.home.picturebooks.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class PictureDemoFragment_ViewBinding implements Unbinder {
  private PictureDemoFragment target;

  @UiThread
  public PictureDemoFragment_ViewBinding(PictureDemoFragment target, View source) {
    this.target = target;

    // Throws if source has no mImage view or that view is not an ImageView.
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mPicture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureDemoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails the check above.
    this.target = null;

    target.mPicture = null;
  }
}
