/*
 * Binds the video player view from a VideoPlayActivity layout into the activity's detailPlayer
 * field, and clears that field again on unbind. The binding keeps the activity reference until
 * unbind, and unbind can run only once.
 */
package com.priberex.app.tms.android.sduty.learningContent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.priberex.app.tms.android.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    private VideoPlayActivity target;

    @UiThread
    public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoPlayActivity_ViewBinding( VideoPlayActivity target,  View source) {
        this.target = target;

        // findRequiredViewAsType throws if res_video_play is missing under source or is not a
        // StandardGSYVideoPlayer.
        target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.res_video_play, "field 'detailPlayer'", StandardGSYVideoPlayer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
         VideoPlayActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of clearing the field again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detailPlayer = null;
    }
}
