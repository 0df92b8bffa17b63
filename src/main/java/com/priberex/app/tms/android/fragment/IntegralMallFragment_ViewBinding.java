/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes clicks on
 * the three tab views and the rules view to onViewClicked. The constructor does all lookups and
 * listener wiring at once; unbind undoes them and may run only once. Each required lookup carries
 * a description string that names the field or method in the error raised when the id is missing
 * or the view has another type.
 */
package com.priberex.app.tms.android.fragment;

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

public class IntegralMallFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value marks the bindings as already
     * released.
     */
    private IntegralMallFragment target;

    /**
     * Clickable views are kept here so unbind can remove their listeners after the fragment fields
     * have been cleared; the rules view has no fragment field, so this is its only reference.
     */
    private View mallChangeCourseTvView;
    private View mallMyIntegralTvView;
    private View mallIntegralOrderTvView;
    private View mallIntegralRulesTvView;

    @UiThread
    public IntegralMallFragment_ViewBinding(IntegralMallFragment target, View source) {
        this.target = target;

        target.ll_mGrid = Utils.findRequiredViewAsType(source, R.id.ll_mGrid, "field 'll_mGrid'", LinearLayout.class);
        target.tv_mall_num = Utils.findRequiredViewAsType(source, R.id.tv_mall_num, "field 'tv_mall_num'", TextView.class);
        target.change_course_mRecycler = Utils.findRequiredViewAsType(source, R.id.change_course_mRecycler, "field 'change_course_mRecycler'", RecyclerView.class);
        target.grid_mLinearLayout = Utils.findRequiredViewAsType(source, R.id.grid_mLinearLayout, "field 'grid_mLinearLayout'", LinearLayout.class);
        target.ll_my_integral_tv = Utils.findRequiredViewAsType(source, R.id.ll_my_integral_tv, "field 'll_my_integral_tv'", LinearLayout.class);
        target.intergralText = Utils.findRequiredViewAsType(source, R.id.intergralText, "field 'intergralText'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
        target.rl_order = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rl_order'", RelativeLayout.class);
        target.order_mRecycler = Utils.findRequiredViewAsType(source, R.id.order_mRecycler, "field 'order_mRecycler'", RecyclerView.class);
        target.order_refreshLayout = Utils.findRequiredViewAsType(source, R.id.order_refreshLayout, "field 'order_refreshLayout'", SmartRefreshLayout.class);
        target.order_mLinearLayout = Utils.findRequiredViewAsType(source, R.id.order_mLinearLayout, "field 'order_mLinearLayout'", LinearLayout.class);
        View view;
        // One lookup serves both the field assignment and the click binding, so the view is found
        // once and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.mall_change_course_tv, "field 'mall_change_course_tv' and method 'onViewClicked'");
        target.mall_change_course_tv = Utils.castView(view, R.id.mall_change_course_tv, "field 'mall_change_course_tv'", TextView.class);
        this.mallChangeCourseTvView = view;
        // Butter Knife's debouncing listener drops repeated clicks that arrive in quick succession
        // before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mall_my_integral_tv, "field 'mall_my_integral_tv' and method 'onViewClicked'");
        target.mall_my_integral_tv = Utils.castView(view, R.id.mall_my_integral_tv, "field 'mall_my_integral_tv'", TextView.class);
        this.mallMyIntegralTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mall_integral_order_tv, "field 'mall_integral_order_tv' and method 'onViewClicked'");
        target.mall_integral_order_tv = Utils.castView(view, R.id.mall_integral_order_tv, "field 'mall_integral_order_tv'", TextView.class);
        this.mallIntegralOrderTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound for its click only; the fragment declares no field for the rules view.
        view = Utils.findRequiredView(source, R.id.mall_integral_rules_tv, "method 'onViewClicked'");
        this.mallIntegralRulesTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Calling this a second time throws IllegalStateException because target has already been
     * nulled.
     */
    @Override
    @CallSuper
    public void unbind() {
        IntegralMallFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so a repeated call fails at the check above
        // rather than clearing fields twice.
        this.target = null;

        target.ll_mGrid = null;
        target.tv_mall_num = null;
        target.change_course_mRecycler = null;
        target.grid_mLinearLayout = null;
        target.ll_my_integral_tv = null;
        target.intergralText = null;
        target.mRecycler = null;
        target.smartRefreshLayout = null;
        target.mLinearLayout = null;
        target.rl_order = null;
        target.order_mRecycler = null;
        target.order_refreshLayout = null;
        target.order_mLinearLayout = null;
        target.mall_change_course_tv = null;
        target.mall_my_integral_tv = null;
        target.mall_integral_order_tv = null;

        // Removing listeners stops the views from keeping the fragment reachable through the click
        // callbacks.
        this.mallChangeCourseTvView.setOnClickListener(null);
        this.mallChangeCourseTvView = null;
        this.mallMyIntegralTvView.setOnClickListener(null);
        this.mallMyIntegralTvView = null;
        this.mallIntegralOrderTvView.setOnClickListener(null);
        this.mallIntegralOrderTvView = null;
        this.mallIntegralRulesTvView.setOnClickListener(null);
        this.mallIntegralRulesTvView = null;
    }
}
