/*
 * Connects TestListInfoActivity's annotated fields to views in a view tree and wires back, mRight,
 * mLast and mNext to onViewClicked. The constructor resolves each id to a required view of the
 * field's type. For the four clickable views it also stores the view so unbind can remove its
 * listener. The pager, caption, counter and timer are bound as plain fields with no listener, and
 * unbind clears target first, so a second call throws.
 */
package com.priberex.app.tms.android.mine.onlineTest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.view.IndexViewPager;

public class TestListInfoActivity_ViewBinding implements Unbinder {
    private TestListInfoActivity target;

    /**
     * These four fields keep the clickable views after binding; unbind reads them to clear each
     * click listener.
     */
    private View view2131296413;
    private View view2131297230;
    private View view2131297187;
    private View view2131297205;

    @UiThread
    public TestListInfoActivity_ViewBinding(TestListInfoActivity target) {
        // Binds against the decor view, so the activity's content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in a fixed order and stop at the first missing id, with an error naming the
     * field.
     */
    @UiThread
    public TestListInfoActivity_ViewBinding(final TestListInfoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        view2131296413 = view;
        // Each clickable view gets its own debouncing listener that passes the tapped view to
        // onViewClicked, which then switches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mRight, "field 'mRight' and method 'onViewClicked'");
        target.mRight = Utils.castView(view, R.id.mRight, "field 'mRight'", ImageView.class);
        view2131297230 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast together, and fails if the view
        // exists but has another type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", IndexViewPager.class);
        target.mQuestion = Utils.findRequiredViewAsType(source, R.id.mQuestion, "field 'mQuestion'", TextView.class);
        target.mNumber = Utils.findRequiredViewAsType(source, R.id.mNumber, "field 'mNumber'", TextView.class);
        target.mTimer = Utils.findRequiredViewAsType(source, R.id.mTimer, "field 'mTimer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mLast, "field 'mLast' and method 'onViewClicked'");
        target.mLast = Utils.castView(view, R.id.mLast, "field 'mLast'", TextView.class);
        view2131297187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mNext, "field 'mNext' and method 'onViewClicked'");
        target.mNext = Utils.castView(view, R.id.mNext, "field 'mNext'", TextView.class);
        view2131297205 = view;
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
        TestListInfoActivity target = this.target;
        // Throws on a second call, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, any activity code that touches these fields sees null.
        target.back = null;
        target.titleName = null;
        target.mRight = null;
        target.mViewPager = null;
        target.mQuestion = null;
        target.mNumber = null;
        target.mTimer = null;
        target.mLast = null;
        target.mNext = null;

        // Removing the listeners releases their hold on the activity.
        view2131296413.setOnClickListener(null);
        view2131296413 = null;
        view2131297230.setOnClickListener(null);
        view2131297230 = null;
        view2131297187.setOnClickListener(null);
        view2131297187 = null;
        view2131297205.setOnClickListener(null);
        view2131297205 = null;
    }
}
