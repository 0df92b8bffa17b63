/*
 * Connects TestActivity's annotated fields and its onViewClicked handler to views found under a
 * root view. Each clickable view is looked up, cast into the activity field and kept in a private
 * field here. It then gets a debouncing listener that forwards the clicked view to onViewClicked.
 * The other views are only looked up and cast, and any missing id or wrong view type throws during
 * construction. unbind may run only once: it drops the target first, so a second call throws
 * IllegalStateException. It then nulls the activity's fields and removes every click listener it
 * added.
 */
package com.priberex.app.tms.android.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class TestActivity_ViewBinding implements Unbinder {
    private TestActivity target;

    private View backView;
    private View weekView;
    private View lastWeekView;
    private View nextWeekView;
    private View mRightView;

    @UiThread
    public TestActivity_ViewBinding(TestActivity target) {
        // The lookup starts at the window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestActivity_ViewBinding(final TestActivity target, View source) {
        this.target = target;

        View view;
        // The message names both the field and the method, so a failed lookup shows which binding
        // needs the id.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        // The view is kept here so unbind can remove its listener after the activity field has
        // been nulled.
        backView = view;
        // The debouncing listener ignores a rapid repeat tap, so a double tap runs onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mRight, "field 'mRight' and method 'onViewClicked'");
        target.mRight = Utils.castView(view, R.id.mRight, "field 'mRight'", ImageView.class);
        mRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.week, "field 'week' and method 'onViewClicked'");
        target.week = Utils.castView(view, R.id.week, "field 'week'", TextView.class);
        weekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lastWeek, "field 'lastWeek' and method 'onViewClicked'");
        target.lastWeek = Utils.castView(view, R.id.lastWeek, "field 'lastWeek'", LinearLayout.class);
        lastWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nextWeek, "field 'nextWeek' and method 'onViewClicked'");
        target.nextWeek = Utils.castView(view, R.id.nextWeek, "field 'nextWeek'", LinearLayout.class);
        nextWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views get no click handler here, so they are only looked up and cast.
        target.myLayout = Utils.findRequiredViewAsType(source, R.id.myLayout, "field 'myLayout'", MyLayout.class);
        target.LessonRec = Utils.findRequiredViewAsType(source, R.id.LessonRec, "field 'LessonRec'", RecyclerView.class);
        target.res = Utils.findRequiredViewAsType(source, R.id.res, "field 'res'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.titleName = null;
        target.mRight = null;
        target.week = null;
        target.lastWeek = null;
        target.nextWeek = null;
        target.myLayout = null;
        target.LessonRec = null;
        target.res = null;

        // The five clickable views stay referenced here until their listeners are removed, after
        // which each reference is dropped.
        backView.setOnClickListener(null);
        backView = null;
        mRightView.setOnClickListener(null);
        mRightView = null;
        weekView.setOnClickListener(null);
        weekView = null;
        lastWeekView.setOnClickListener(null);
        lastWeekView = null;
        nextWeekView.setOnClickListener(null);
        nextWeekView = null;
    }
}
