/*
 * Connects TestMainActivity's three annotated fields to views and sends clicks on mBack and mStart
 * to onViewClicked. mBG is only looked up and cast, while the two clickable views are also stored
 * so unbind can remove their listeners. unbind may run once and leaves all three fields null.
 */
package com.priberex.app.tms.android.mine.onlineTest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class TestMainActivity_ViewBinding implements Unbinder {
    private TestMainActivity target;

    private View view2131297132;
    private View view2131297237;

    @UiThread
    public TestMainActivity_ViewBinding(TestMainActivity target) {
        // The search root is the decor view, so the activity's layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestMainActivity_ViewBinding(final TestMainActivity target, View source) {
        this.target = target;

        View view;
        target.mBG = Utils.findRequiredViewAsType(source, R.id.mBG, "field 'mBG'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mBack, "field 'mBack' and method 'onViewClicked'");
        target.mBack = Utils.castView(view, R.id.mBack, "field 'mBack'", LinearLayout.class);
        view2131297132 = view;
        // Debounced listener that ignores a tap arriving before the last one is handled and
        // forwards the tapped view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mStart, "field 'mStart' and method 'onViewClicked'");
        target.mStart = Utils.castView(view, R.id.mStart, "field 'mStart'", ImageView.class);
        view2131297237 = view;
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
        TestMainActivity target = this.target;
        // Guards against a second unbind, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBG = null;
        target.mBack = null;
        target.mStart = null;

        // Clearing the listeners drops their references to the activity.
        view2131297132.setOnClickListener(null);
        view2131297132 = null;
        view2131297237.setOnClickListener(null);
        view2131297237 = null;
    }
}
