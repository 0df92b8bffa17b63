/*
 * Binds the back view of a RuleActivity and routes its debounced clicks to onViewClicked. unbind,
 * allowed only once, nulls the field and removes the listener.
 */
package com.priberex.app.tms.android.mine.Integralmall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class RuleActivity_ViewBinding implements Unbinder {
    private RuleActivity target;

    private View view7f09009d;

    @UiThread
    public RuleActivity_ViewBinding(RuleActivity target) {
        // The search starts at the decor view, so the back id must be in the activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RuleActivity_ViewBinding(final RuleActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        view7f09009d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RuleActivity target = this.target;
        // A second unbind throws here rather than reaching the listener removal below, where the
        // view is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;

        view7f09009d.setOnClickListener(null);
        view7f09009d = null;
    }
}
