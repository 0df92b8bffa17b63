/*
 * Connects SchoolActivity's annotated fields and its back-button click handler to views found
 * under a root view, and undoes this in unbind. The one-argument constructor uses the activity
 * window's decor view as that root. unbind clears the fields and the click listener, and it may
 * run only once.
 */
package com.priberex.app.tms.android.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class SchoolActivity_ViewBinding implements Unbinder {
    private SchoolActivity target;

    /**
     * Kept so that unbind can detach the click listener after the target reference has been
     * cleared.
     */
    private View backView;

    @UiThread
    public SchoolActivity_ViewBinding(SchoolActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SchoolActivity_ViewBinding(final SchoolActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the root has no view with this id; the message names both the field and the
        // method that need it.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        backView = view;
        // The debouncing listener drops rapid repeat clicks, so one burst of taps runs
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SchoolActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.mContent = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
