/*
 * Binds PictureFragment's eight view fields to views looked up by id under a source view, and
 * clears them again on unbind. The constructor stores the target and fetches each view with a type
 * check, so a missing id or a widget of the wrong class fails at bind time rather than on first
 * use. unbind may run only once: it nulls the stored target before clearing the fields, so a
 * second call finds null and throws.
 */
package com.priberex.app.tms.android.home.picturebooks.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

import jaygoo.widget.wlv.WaveLineView;

public class PictureFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private PictureFragment target;

  @UiThread
  public PictureFragment_ViewBinding(PictureFragment target, View source) {
    this.target = target;

    target.mPicture = Utils.findRequiredViewAsType(source, R.id.mPicture, "field 'mPicture'", ImageView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.mPager, "field 'mPager'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", TextView.class);
    target.mRecord = Utils.findRequiredViewAsType(source, R.id.mRecord, "field 'mRecord'", ImageView.class);
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.mPlay, "field 'mPlay'", ImageView.class);
    target.mgrade = Utils.findRequiredViewAsType(source, R.id.mgrade, "field 'mgrade'", TextView.class);
    target.mgradeFrame = Utils.findRequiredViewAsType(source, R.id.mgradeFrame, "field 'mgradeFrame'", LinearLayout.class);
    target.waveLineView = Utils.findRequiredViewAsType(source, R.id.waveLineView, "field 'waveLineView'", WaveLineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset so the fragment holds no references to views from a layout it no
    // longer shows.
    target.mPicture = null;
    target.mPager = null;
    target.mContent = null;
    target.mRecord = null;
    target.mPlay = null;
    target.mgrade = null;
    target.mgradeFrame = null;
    target.waveLineView = null;
  }
}
