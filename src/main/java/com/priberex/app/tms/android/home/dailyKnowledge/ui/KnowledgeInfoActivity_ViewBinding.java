/*
 * Connects a KnowledgeInfoActivity to the views of its layout. The constructors look up the back
 * button, title text, pager and the play, previous and next images by id, and store each in the
 * activity's matching field. Clicks on the four clickable views all go to the activity's single
 * onViewClicked handler. The four View fields keep those clickable views so unbind can detach
 * their listeners, and unbind may run only once after binding.
 */
package com.priberex.app.tms.android.home.dailyKnowledge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class KnowledgeInfoActivity_ViewBinding implements Unbinder {
    private KnowledgeInfoActivity target;
    /**
     * Each of these four fields holds one clickable view so unbind can clear its listener; all are
     * null after unbind.
     */
    private View view2131296413;
    private View view2131296976;
    private View view2131296974;
    private View view2131296975;

    @UiThread
    public KnowledgeInfoActivity_ViewBinding(KnowledgeInfoActivity target) {
        // The window's decor view is the search root, so each id is found anywhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KnowledgeInfoActivity_ViewBinding(final KnowledgeInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and its message names the field
        // and method, so a layout missing any of these views fails here at construction.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        view2131296413 = view;
        // The same handler receives every clickable view, so onViewClicked must tell them apart by
        // the view passed in; the debouncing listener collapses a rapid double tap into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // titleName and mViewPager get no listener, so they have no View field for unbind to
        // clear.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.know_play, "field 'knowPlay' and method 'onViewClicked'");
        target.knowPlay = Utils.castView(view, R.id.know_play, "field 'knowPlay'", ImageView.class);
        view2131296976 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.know_last, "field 'knowLast' and method 'onViewClicked'");
        target.knowLast = Utils.castView(view, R.id.know_last, "field 'knowLast'", ImageView.class);
        view2131296974 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.know_next, "field 'knowNext' and method 'onViewClicked'");
        target.knowNext = Utils.castView(view, R.id.know_next, "field 'knowNext'", ImageView.class);
        view2131296975 = view;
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
        KnowledgeInfoActivity target = this.target;
        // Because target is nulled right after this check, a second unbind stops here instead of
        // calling methods on view fields that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.titleName = null;
        target.mViewPager = null;
        target.knowPlay = null;
        target.knowLast = null;
        target.knowNext = null;

        // Removing the listeners means the views no longer hold anonymous listeners that reference
        // the activity.
        view2131296413.setOnClickListener(null);
        view2131296413 = null;
        view2131296976.setOnClickListener(null);
        view2131296976 = null;
        view2131296974.setOnClickListener(null);
        view2131296974 = null;
        view2131296975.setOnClickListener(null);
        view2131296975 = null;
    }
}
