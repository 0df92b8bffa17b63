/*
 * Connects GuideActivity's annotated fields and its click handler to views in the layout, and
 * detaches them again. The constructor looks up each id in the source view and assigns mViewPager
 * and guideStart. It keeps the button in view2131296721 so unbind can later remove its listener.
 * unbind clears the fields and the listener, and it may run only once per binding.
 */
package com.priberex.app.tms.android.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;
    private View view2131296721;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        // With only the activity given, its window's decor view is the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.guide_start, "field 'guideStart' and method 'onViewClicked'");
        target.guideStart = Utils.castView(view, R.id.guide_start, "field 'guideStart'", ImageButton.class);
        view2131296721 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.guideStart = null;

        view2131296721.setOnClickListener(null);
        view2131296721 = null;
    }
}
