/*
 * Fills the four view fields of AfterStudyAdapter.ViewHolder from an inflated afterstudy_item view
 * and nulls them again on unbind. Only the two-argument constructor exists, because a view holder
 * has no window to take a root view from. The holder passes its own item view as source.
 */
package com.priberex.app.tms.android.sduty.online.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class AfterStudyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AfterStudyAdapter.ViewHolder target;

    @UiThread
    public AfterStudyAdapter$ViewHolder_ViewBinding( AfterStudyAdapter.ViewHolder target,  View source) {
        this.target = target;

        // Each lookup throws if its id is missing or has a different view type, so the item layout
        // must hold three ImageViews and one TextView under these ids.
        target.mLock = Utils.findRequiredViewAsType(source, R.id.mLock, "field 'mLock'", ImageView.class);
        target.mLessonName = Utils.findRequiredViewAsType(source, R.id.mLessonName, "field 'mLessonName'", TextView.class);
        target.rl_alpha = Utils.findRequiredViewAsType(source, R.id.rl_alpha, "field 'rl_alpha'", ImageView.class);
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
         AfterStudyAdapter.ViewHolder target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLock = null;
        target.mLessonName = null;
        target.rl_alpha = null;
        target.iv_image = null;
    }
}
