/*
 * Connects HomeFollowActivity2's fields and its onViewClicked handler to the views of a layout.
 * The constructor looks up each required view under the source view and assigns the five annotated
 * fields. It also gives six views a DebouncingOnClickListener that calls onViewClicked and keeps
 * those views so unbind can clear them. unbind works once: it nulls target, then the fields and
 * listeners, and any later call throws IllegalStateException.
 */
package com.priberex.app.tms.android.home.follow.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.view.MyViewPager;

public class HomeFollowActivity2_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it to detect a second call.
     */
    private HomeFollowActivity2 target;

    /**
     * Views that received click listeners, kept only so unbind can remove those listeners.
     */
    private View view2131296473;
    private View view2131296474;
    private View view2131296462;
    private View view2131296413;
    private View view2131296887;
    private View view2131296939;

    @UiThread
    public HomeFollowActivity2_ViewBinding(HomeFollowActivity2 target) {
        // Binds against the window's decor view, so every view in the window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeFollowActivity2_ViewBinding(final HomeFollowActivity2 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, with a message naming the field and method
        // that need it.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", ImageView.class);
        view2131296473 = view;
        // The debouncing listener drops clicks that arrive right after one it has already passed
        // on, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mViewPagerTody = Utils.findRequiredViewAsType(source, R.id.mViewPager_tody, "field 'mViewPagerTody'", MyViewPager.class);
        target.mViewPagerHistory = Utils.findRequiredViewAsType(source, R.id.mViewPager_history, "field 'mViewPagerHistory'", MyViewPager.class);
        view = Utils.findRequiredView(source, R.id.btn_today, "field 'btn_today' and method 'onViewClicked'");
        target.btn_today = Utils.castView(view, R.id.btn_today, "field 'btn_today'", TextView.class);
        view2131296474 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_history, "field 'btn_history' and method 'onViewClicked'");
        target.btn_history = Utils.castView(view, R.id.btn_history, "field 'btn_history'", TextView.class);
        view2131296462 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // back, iv_award and iv_share have no field, so they are looked up only to attach
        // listeners.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131296413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_award, "method 'onViewClicked'");
        view2131296887 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        view2131296939 = view;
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
        HomeFollowActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so any later call hits the exception above, even if this call
        // stops partway.
        this.target = null;

        target.btn_submit = null;
        target.mViewPagerTody = null;
        target.mViewPagerHistory = null;
        target.btn_today = null;
        target.btn_history = null;

        // Removing the listeners drops their references to the activity they call.
        view2131296473.setOnClickListener(null);
        view2131296473 = null;
        view2131296474.setOnClickListener(null);
        view2131296474 = null;
        view2131296462.setOnClickListener(null);
        view2131296462 = null;
        view2131296413.setOnClickListener(null);
        view2131296413 = null;
        view2131296887.setOnClickListener(null);
        view2131296887 = null;
        view2131296939.setOnClickListener(null);
        view2131296939 = null;
    }
}
