/*
 * Binds the views of a LessonIntensifycopyActivity layout into that activity's fields and clears
 * them again. Both constructors look up each id under a root view, and the one-argument form uses
 * the window's decor view. Either constructor throws if a view is missing or has the wrong type.
 * unbind may run only once: it drops the stored target first, so a second call throws
 * IllegalStateException, and then it nulls every bound field.
 */
package com.priberex.app.tms.android.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class LessonIntensifycopyActivity_ViewBinding implements Unbinder {
    private LessonIntensifycopyActivity target;

    @UiThread
    public LessonIntensifycopyActivity_ViewBinding(LessonIntensifycopyActivity target) {
        // The lookup starts at the whole window, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LessonIntensifycopyActivity_ViewBinding(LessonIntensifycopyActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not an instance of
        // the given class. The quoted text names the field in that error.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.mNumber = Utils.findRequiredViewAsType(source, R.id.mNumber, "field 'mNumber'", ImageView.class);
        target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
        target.lastWeek = Utils.findRequiredViewAsType(source, R.id.lastWeek, "field 'lastWeek'", LinearLayout.class);
        target.nextWeek = Utils.findRequiredViewAsType(source, R.id.nextWeek, "field 'nextWeek'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LessonIntensifycopyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.mNumber = null;
        target.week = null;
        target.lastWeek = null;
        target.nextWeek = null;
        target.mViewPager = null;
    }
}
