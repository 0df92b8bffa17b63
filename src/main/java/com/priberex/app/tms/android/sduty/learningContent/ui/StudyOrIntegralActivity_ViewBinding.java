/*
 * Binds the fragment container and the two tab text views of StudyOrIntegralActivity, and sends
 * clicks on the study tab, the integral tab and the back view to the activity's
 * onViewClicked(View). Each listener passes the clicked view along, so the activity tells the
 * three apart by view id. unbind clears the fields and detaches all three listeners, once only.
 */
package com.priberex.app.tms.android.sduty.learningContent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class StudyOrIntegralActivity_ViewBinding implements Unbinder {
    private StudyOrIntegralActivity target;

    /**
     * These three keep the clicked views so unbind can remove their listeners; the names come from
     * the resource ids.
     */
    private View view2131297969;
    private View view2131297922;
    private View view2131296413;

    @UiThread
    public StudyOrIntegralActivity_ViewBinding(StudyOrIntegralActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudyOrIntegralActivity_ViewBinding(final StudyOrIntegralActivity target, View source) {
        this.target = target;

        View view;
        target.study_fragment = Utils.findRequiredViewAsType(source, R.id.study_fragment, "field 'study_fragment'", FrameLayout.class);
        // The study tab is bound both as a field and as a click source, so the required lookup is
        // done once and the result is cast.
        view = Utils.findRequiredView(source, R.id.tv_study, "field 'tv_study' and method 'onViewClicked'");
        target.tv_study = Utils.castView(view, R.id.tv_study, "field 'tv_study'", TextView.class);
        view2131297969 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_integral, "field 'tv_integral' and method 'onViewClicked'");
        target.tv_integral = Utils.castView(view, R.id.tv_integral, "field 'tv_integral'", TextView.class);
        view2131297922 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back view has no field in the activity, so it is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131296413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyOrIntegralActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.study_fragment = null;
        target.tv_study = null;
        target.tv_integral = null;

        // Removing each listener releases the reference it holds to the activity.
        view2131297969.setOnClickListener(null);
        view2131297969 = null;
        view2131297922.setOnClickListener(null);
        view2131297922 = null;
        view2131296413.setOnClickListener(null);
        view2131296413 = null;
    }
}
