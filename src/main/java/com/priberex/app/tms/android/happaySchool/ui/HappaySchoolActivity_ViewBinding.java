/*
 * Connects HappaySchoolActivity to its layout: the constructor finds each required view under
 * source, assigns it to the activity's fields, and sends clicks from four views to onViewClicked.
 * The clickable views are kept so that unbind can detach their listeners. unbind clears the
 * activity's fields and may be called only once.
 */
package com.priberex.app.tms.android.happaySchool.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class HappaySchoolActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that null as the sign that the bindings are already
     * cleared.
     */
    private HappaySchoolActivity target;

    /**
     * These four views are kept only so that unbind can remove their click listeners.
     */
    private View viewAfterClassData;
    private View viewRlSelect;
    private View viewBack;
    private View viewBeforeClassData;

    @UiThread
    public HappaySchoolActivity_ViewBinding(HappaySchoolActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HappaySchoolActivity_ViewBinding(final HappaySchoolActivity target, View source) {
        this.target = target;

        View view;
        target.schoolSelect = Utils.findRequiredViewAsType(source, R.id.schoolSelect, "field 'schoolSelect'", ImageView.class);
        target.rv_before_class = Utils.findRequiredViewAsType(source, R.id.rv_before_class, "field 'rv_before_class'", RecyclerView.class);
        target.rv_after_class = Utils.findRequiredViewAsType(source, R.id.rv_after_class, "field 'rv_after_class'", RecyclerView.class);
        // Each tab is both a field and a click source, so it is looked up once, cast to TextView,
        // and then given its listener.
        view = Utils.findRequiredView(source, R.id.before_class_data_tv, "field 'before_class_data_tv' and method 'onViewClicked'");
        target.before_class_data_tv = Utils.castView(view, R.id.before_class_data_tv, "field 'before_class_data_tv'", TextView.class);
        viewBeforeClassData = view;
        // DebouncingOnClickListener drops a second click that arrives before the previous one has
        // been handled, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.after_class_data_tv, "field 'after_class_data_tv' and method 'onViewClicked'");
        target.after_class_data_tv = Utils.castView(view, R.id.after_class_data_tv, "field 'after_class_data_tv'", TextView.class);
        viewAfterClassData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_lv_name = Utils.findRequiredViewAsType(source, R.id.tv_lv_name, "field 'tv_lv_name'", TextView.class);
        // back and rl_select only handle clicks and are not stored in any activity field.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select, "method 'onViewClicked'");
        viewRlSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HappaySchoolActivity target = this.target;
        // A second unbind throws here instead of clearing views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.schoolSelect = null;
        target.rv_before_class = null;
        target.rv_after_class = null;
        target.before_class_data_tv = null;
        target.after_class_data_tv = null;
        target.tv_lv_name = null;

        // Removing the listeners keeps the views from holding a reference to the activity through
        // the click callbacks.
        viewBeforeClassData.setOnClickListener(null);
        viewBeforeClassData = null;
        viewAfterClassData.setOnClickListener(null);
        viewAfterClassData = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRlSelect.setOnClickListener(null);
        viewRlSelect = null;
    }
}
