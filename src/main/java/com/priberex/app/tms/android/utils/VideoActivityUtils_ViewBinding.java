/*
 * Connects a VideoActivityUtils screen to its player view: the constructors find the view with id
 * res_video_play under a root view and store it in detailPlayer, and unbind clears that field.
 */
package com.priberex.app.tms.android.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Binds VideoActivityUtils: 1 view. unbind undoes it.
 */
public class VideoActivityUtils_ViewBinding implements Unbinder {
  private VideoActivityUtils target;

  @UiThread
  public VideoActivityUtils_ViewBinding(VideoActivityUtils target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivityUtils_ViewBinding(VideoActivityUtils target, View source) {
    this.target = target;

    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.res_video_play, "field 'detailPlayer'", StandardGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivityUtils target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailPlayer = null;
  }
}
