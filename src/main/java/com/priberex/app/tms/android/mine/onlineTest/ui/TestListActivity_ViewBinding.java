/*
 * Connects TestListActivity's annotated fields to views in a view tree and wires its two clickable
 * views to onViewClicked. The constructor looks up each required view by id and casts it to the
 * field's type. It keeps the clickable ones so unbind can later detach their listeners. unbind may
 * run once, and afterwards the activity's view fields are null.
 */
package com.priberex.app.tms.android.mine.onlineTest.ui;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priberex.app.tms.android.R;

public class TestListActivity_ViewBinding implements Unbinder {
    private TestListActivity target;

    /**
     * Holds the back view so unbind can remove the click listener set on it.
     */
    private View view2131296413;
    /**
     * Holds the level label for the same reason as the back view.
     */
    private View view2131296989;

    @UiThread
    public TestListActivity_ViewBinding(TestListActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestListActivity_ViewBinding(final TestListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the field and method if the id is not in the
        // tree. The same view then serves as both the field value and the click target.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        view2131296413 = view;
        // The debouncing listener ignores a tap that arrives before the previous one has been
        // handled, then forwards the tapped view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.leavlSelect, "field 'leavlSelect' and method 'onViewClicked'");
        target.leavlSelect = Utils.castView(view, R.id.leavlSelect, "field 'leavlSelect'", TextView.class);
        view2131296989 = view;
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
        TestListActivity target = this.target;
        // A second call throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.titleName = null;
        target.mRecycler = null;
        target.refreshLayout = null;
        target.mLinearLayout = null;
        target.leavlSelect = null;

        // Detaching the listeners drops their references to the activity.
        view2131296413.setOnClickListener(null);
        view2131296413 = null;
        view2131296989.setOnClickListener(null);
        view2131296989 = null;
    }
}
