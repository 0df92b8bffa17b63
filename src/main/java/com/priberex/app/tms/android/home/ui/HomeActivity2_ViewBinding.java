/*
 * Binds twelve clickable layouts and one text view of HomeActivity2 into its fields, and sends
 * every click on those layouts to the single onViewClicked(View) method, which gets the clicked
 * view so it can tell them apart. The constructor looks up each view in the source hierarchy,
 * casts it to its declared type, keeps a private reference to it and attaches a debouncing
 * listener. unbind reverses this: it clears the activity fields, detaches each listener and drops
 * the private references. unbind must be called at most once, and only after construction.
 */
package com.priberex.app.tms.android.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class HomeActivity2_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which also marks this binding
     * as cleared.
     */
    private HomeActivity2 target;

    /**
     * There is one field per clickable view. Each is kept so unbind can still detach that view's
     * listener after the matching activity field has been set to null.
     */
    private View view731;
    private View view691;
    private View view731808;
    private View view731793;
    private View view731799;
    private View view731804;
    private View view731803;
    private View view731802;
    private View view731801;
    private View view731805;
    private View view731798;
    private View view731800;

    @UiThread
    public HomeActivity2_ViewBinding(HomeActivity2 target) {
        // Uses the window's decor view as the root, so every id below is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity2_ViewBinding(final HomeActivity2 target, View source) {
        this.target = target;

        // This variable is reused for each lookup. After each block its value is copied into the
        // matching private field before the next lookup overwrites it.
        View view;
        // findRequiredView throws an exception naming both the field and onViewClicked if
        // home_tms_ll is absent from the layout.
        view = Utils.findRequiredView(source, R.id.home_tms_ll, "field 'home_tms_ll' and method 'onViewClicked'");
        // The cast is checked, so a layout that gives this id to a view that is not a LinearLayout
        // fails here rather than at first use.
        target.home_tms_ll = Utils.castView(view, R.id.home_tms_ll, "field 'home_tms_ll'", LinearLayout.class);
        view731 = view;
        // The debouncing listener drops a click that arrives before the library has reset after
        // the previous one, so a double tap does not run onViewClicked twice. The anonymous class
        // captures target, which is why unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_course_ll, "field 'home_course_ll' and method 'onViewClicked'");
        target.home_course_ll = Utils.castView(view, R.id.home_course_ll, "field 'home_course_ll'", LinearLayout.class);
        view691 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_evaluation_ll, "field 'home_evaluation_ll' and method 'onViewClicked'");
        // This id and the next two are cast to RelativeLayout, unlike the first two. If the layout
        // type changes in XML, the class passed here must change with it.
        target.home_evaluation_ll = Utils.castView(view, R.id.home_evaluation_ll, "field 'home_evaluation_ll'", RelativeLayout.class);
        view731808 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_paradise_ll, "field 'home_paradise_ll' and method 'onViewClicked'");
        target.home_paradise_ll = Utils.castView(view, R.id.home_paradise_ll, "field 'home_paradise_ll'", RelativeLayout.class);
        view731793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_campus_ll, "field 'home_campus_ll' and method 'onViewClicked'");
        target.home_campus_ll = Utils.castView(view, R.id.home_campus_ll, "field 'home_campus_ll'", RelativeLayout.class);
        view731799 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining clickable ids are LinearLayouts again, and each is wired the same way.
        view = Utils.findRequiredView(source, R.id.home_school_ll, "field 'home_school_ll' and method 'onViewClicked'");
        target.home_school_ll = Utils.castView(view, R.id.home_school_ll, "field 'home_school_ll'", LinearLayout.class);
        view731804 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_china_ll, "field 'home_china_ll' and method 'onViewClicked'");
        target.home_china_ll = Utils.castView(view, R.id.home_china_ll, "field 'home_china_ll'", LinearLayout.class);
        view731803 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_foreign_ll, "field 'home_foreign_ll' and method 'onViewClicked'");
        target.home_foreign_ll = Utils.castView(view, R.id.home_foreign_ll, "field 'home_foreign_ll'", LinearLayout.class);
        view731802 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_info_ll, "field 'home_info_ll' and method 'onViewClicked'");
        target.home_info_ll = Utils.castView(view, R.id.home_info_ll, "field 'home_info_ll'", LinearLayout.class);
        view731801 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_task_ll, "field 'home_task_ll' and method 'onViewClicked'");
        target.home_task_ll = Utils.castView(view, R.id.home_task_ll, "field 'home_task_ll'", LinearLayout.class);
        view731805 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_resources_ll, "field 'home_resources_ll' and method 'onViewClicked'");
        target.home_resources_ll = Utils.castView(view, R.id.home_resources_ll, "field 'home_resources_ll'", LinearLayout.class);
        view731798 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_message_ll, "field 'home_message_ll' and method 'onViewClicked'");
        target.home_message_ll = Utils.castView(view, R.id.home_message_ll, "field 'home_message_ll'", LinearLayout.class);
        view731800 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This text view is bound without a listener. It therefore has no private field, and
        // unbind only clears the activity's reference to it.
        target.tv_message_small_read = Utils.findRequiredViewAsType(source, R.id.tv_message_small_read, "field 'tv_message_small_read'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and then nulled before any views are touched. A second
        // call therefore sees null and throws instead of running twice.
        HomeActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the activity no longer holds these views, so any later access to them from
        // the activity sees null.
        target.home_tms_ll = null;
        target.home_course_ll = null;
        target.home_evaluation_ll = null;
        target.home_paradise_ll = null;
        target.home_campus_ll = null;
        target.home_school_ll = null;
        target.home_china_ll = null;
        target.home_foreign_ll = null;
        target.home_info_ll = null;
        target.home_task_ll = null;
        target.home_resources_ll = null;
        target.home_message_ll = null;
        target.tv_message_small_read = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // holds the activity. The private field is then dropped as well.
        view731.setOnClickListener(null);
        view731 = null;
        view691.setOnClickListener(null);
        view691 = null;
        view731808.setOnClickListener(null);
        view731808 = null;
        view731793.setOnClickListener(null);
        view731793 = null;
        view731799.setOnClickListener(null);
        view731799 = null;
        view731804.setOnClickListener(null);
        view731804 = null;
        view731803.setOnClickListener(null);
        view731803 = null;
        view731802.setOnClickListener(null);
        view731802 = null;
        view731801.setOnClickListener(null);
        view731801 = null;
        view731805.setOnClickListener(null);
        view731805 = null;
        view731798.setOnClickListener(null);
        view731798 = null;
        view731800.setOnClickListener(null);
        view731800 = null;
    }
}
