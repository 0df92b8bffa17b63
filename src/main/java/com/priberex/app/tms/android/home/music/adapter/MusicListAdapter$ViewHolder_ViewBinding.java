/*
 * Binds a music list row's two views into a MusicListAdapter.ViewHolder: the constructor finds the
 * image and text views under the given root and stores them in the holder's fields, and unbind
 * clears those fields again.
 */
package com.priberex.app.tms.android.home.music.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class MusicListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MusicListAdapter.ViewHolder target;

  @UiThread
  public MusicListAdapter$ViewHolder_ViewBinding(MusicListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mBG = Utils.findRequiredViewAsType(source, R.id.mBG, "field 'mBG'", ImageView.class);
    target.mCOntent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mCOntent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicListAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of quietly doing nothing, because the first one already
    // set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBG = null;
    target.mCOntent = null;
  }
}
