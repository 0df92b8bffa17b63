/*
 * Binds SimplePlayer's tv_video_music TextView and clears it on unbind. The one-argument
 * constructor searches the activity window's decor view, and a second unbind throws
 * IllegalStateException because the first one nulled target.
 */
package com.priberex.app.tms.android.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class SimplePlayer_ViewBinding implements Unbinder {
  private SimplePlayer target;

  @UiThread
  public SimplePlayer_ViewBinding(SimplePlayer target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimplePlayer_ViewBinding(SimplePlayer target, View source) {
    this.target = target;

    // Required lookup: if the layout lacks this id, or holds a non-TextView under it, an exception
    // is thrown here.
    target.tv_video_music = Utils.findRequiredViewAsType(source, R.id.tv_video_music, "field 'tv_video_music'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimplePlayer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_video_music = null;
  }
}
