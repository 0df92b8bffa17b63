/*
 * Connects an IntegralMallActivity to its layout. The constructor looks up each required view
 * under a root view and stores it in the activity's field. It wires four clickable views to the
 * activity's single onViewClicked(View) handler. unbind reverses this by nulling those fields and
 * detaching the listeners, and it may run only once per binding.
 */
package com.priberex.app.tms.android.mine.Integralmall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class IntegralMallActivity_ViewBinding implements Unbinder {
    private IntegralMallActivity target;

    /**
     * These four fields keep the views given click listeners (back, mIntegral, mOrder, rule, in
     * the order assigned below) so that unbind can remove each listener later.
     */
    private View view7f09009d;
    private View view7f09039e;
    private View view7f0903ba;
    private View view7f09056e;

    @UiThread
    public IntegralMallActivity_ViewBinding(IntegralMallActivity target) {
        // The window's decor view is the search root, so every bound id must exist somewhere in
        // the activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralMallActivity_ViewBinding(final IntegralMallActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming this description if the id is absent, so a
        // layout without back cannot be bound; castView then checks that the view is a
        // RelativeLayout.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        view7f09009d = view;
        // All four listeners forward the clicked view itself, so onViewClicked must tell them
        // apart by that view or its id; the debouncing base ignores rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.topBanner = Utils.findRequiredViewAsType(source, R.id.topBanner, "field 'topBanner'", ImageView.class);
        target.intergralText = Utils.findRequiredViewAsType(source, R.id.intergralText, "field 'intergralText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mIntegral, "field 'mIntegral' and method 'onViewClicked'");
        target.mIntegral = Utils.castView(view, R.id.mIntegral, "field 'mIntegral'", FrameLayout.class);
        view7f09039e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.orderText = Utils.findRequiredViewAsType(source, R.id.orderText, "field 'orderText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mOrder, "field 'mOrder' and method 'onViewClicked'");
        target.mOrder = Utils.castView(view, R.id.mOrder, "field 'mOrder'", FrameLayout.class);
        view7f0903ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rule, "field 'rule' and method 'onViewClicked'");
        target.rule = Utils.castView(view, R.id.rule, "field 'rule'", ImageView.class);
        view7f09056e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mGrid is kept as a plain View, so no type check is made for it.
        target.mGrid = Utils.findRequiredView(source, R.id.mGrid, "field 'mGrid'");
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralMallActivity target = this.target;
        // A second unbind finds target already null and throws here, before it reaches the
        // listener fields, which are null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means this binding no longer holds the activity, even while the
        // fields below are still being reset.
        this.target = null;

        target.back = null;
        target.titleName = null;
        target.mRecycler = null;
        target.topBanner = null;
        target.intergralText = null;
        target.mIntegral = null;
        target.orderText = null;
        target.mOrder = null;
        target.rule = null;
        target.mGrid = null;
        target.mLinearLayout = null;

        // The listeners capture the activity, so removing them keeps a view that outlives the
        // activity from keeping it reachable.
        view7f09009d.setOnClickListener(null);
        view7f09009d = null;
        view7f09039e.setOnClickListener(null);
        view7f09039e = null;
        view7f0903ba.setOnClickListener(null);
        view7f0903ba = null;
        view7f09056e.setOnClickListener(null);
        view7f09056e = null;
    }
}
