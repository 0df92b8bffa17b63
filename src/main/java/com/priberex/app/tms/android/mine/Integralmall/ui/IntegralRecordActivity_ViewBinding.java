/*
 * Binds an IntegralRecordActivity's views from its layout and routes the back view's clicks to
 * onViewClicked. unbind, allowed only once, nulls those fields and removes the listener.
 */
package com.priberex.app.tms.android.mine.Integralmall.ui;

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

public class IntegralRecordActivity_ViewBinding implements Unbinder {
    private IntegralRecordActivity target;

    /**
     * Keeps the back view so that unbind can detach its click listener.
     */
    private View view7f09009d;

    @UiThread
    public IntegralRecordActivity_ViewBinding(IntegralRecordActivity target) {
        // The decor view is the search root, so every bound id must be in the activity's view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralRecordActivity_ViewBinding(final IntegralRecordActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws with this description in the message; castView then requires a
        // RelativeLayout.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        view7f09009d = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap calls onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        target.intergralText = Utils.findRequiredViewAsType(source, R.id.intergralText, "field 'intergralText'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        // The field smartRefreshLayout is bound from the id refreshLayout, so a rename on either
        // side must keep this pairing.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralRecordActivity target = this.target;
        // Calling unbind a second time throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.titleName = null;
        target.intergralText = null;
        target.mRecycler = null;
        target.smartRefreshLayout = null;
        target.mLinearLayout = null;

        // Detaching the listener stops the back view from keeping the activity reachable.
        view7f09009d.setOnClickListener(null);
        view7f09009d = null;
    }
}
