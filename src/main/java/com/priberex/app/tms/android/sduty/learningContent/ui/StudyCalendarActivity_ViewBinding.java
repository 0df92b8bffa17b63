/*
 * Binds the views of a StudyCalendarActivity layout to its fields and routes clicks on the back
 * view to the activity's no-argument onViewClicked, then clears all of it again in unbind. The
 * one-argument constructor searches from the window's decor view, while the two-argument one
 * searches any given root. Each lookup is a required one, so a layout without one of these ids
 * fails at bind time instead of leaving a null field.
 */
package com.priberex.app.tms.android.sduty.learningContent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.necer.calendar.Miui9Calendar;
import com.priberex.app.tms.android.R;

public class StudyCalendarActivity_ViewBinding implements Unbinder {
    private StudyCalendarActivity target;

    /**
     * Keeps the back view after binding so unbind can detach its click listener; the field name
     * comes from the view's resource id.
     */
    private View view2131296413;

    @UiThread
    public StudyCalendarActivity_ViewBinding(StudyCalendarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudyCalendarActivity_ViewBinding(final StudyCalendarActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        view2131296413 = view;
        // Butterknife's debouncing listener drops a further click that arrives before the current
        // one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.Title = Utils.findRequiredViewAsType(source, R.id.personal_data_tv, "field 'Title'", TextView.class);
        target.mContentRecycler = Utils.findRequiredViewAsType(source, R.id.mContentRecycler, "field 'mContentRecycler'", RecyclerView.class);
        target.miui9Calendar=Utils.findRequiredViewAsType(source,R.id.miui9Calendar,"field 'miui9Calendar'",Miui9Calendar.class);
        target.mLinearLayout=Utils.findRequiredViewAsType(source,R.id.mLinearLayout,"field 'mLinearLayout'",LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyCalendarActivity target = this.target;
        // Unbinding is allowed once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.Title = null;
        target.mContentRecycler = null;
        target.miui9Calendar=null;
        target.mLinearLayout=null;

        // The listener is removed from the stored view so it stops holding a reference to the
        // finished activity.
        view2131296413.setOnClickListener(null);
        view2131296413 = null;
    }
}
