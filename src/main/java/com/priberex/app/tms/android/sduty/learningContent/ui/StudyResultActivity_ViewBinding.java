/*
 * Binds the eight views of StudyResultActivity to its fields and sends clicks on the back view and
 * the reset button to the activity's onViewClicked(View), which tells them apart by view id. Both
 * clickable views are stored so unbind can detach their listeners after clearing every field.
 * Every lookup is a required one, so the layout must contain all eight ids or binding fails at
 * once. unbind may run only once.
 */
package com.priberex.app.tms.android.sduty.learningContent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class StudyResultActivity_ViewBinding implements Unbinder {
    private StudyResultActivity target;

    /**
     * Hold the back view and the reset button after binding so unbind can remove their listeners;
     * the names come from the resource ids.
     */
    private View view2131296413;
    private View view2131297595;

    @UiThread
    public StudyResultActivity_ViewBinding(StudyResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudyResultActivity_ViewBinding(final StudyResultActivity target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click source is looked up once, cast to its field
        // type, and then gets the listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        view2131296413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Fields with no click handler are looked up and cast in one step.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        target.numberText = Utils.findRequiredViewAsType(source, R.id.numberText, "field 'numberText'", TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        // The reset button gets the same handler as back; the activity chooses the action by the
        // clicked view's id.
        view = Utils.findRequiredView(source, R.id.resetButton, "field 'resetButton' and method 'onViewClicked'");
        target.resetButton = Utils.castView(view, R.id.resetButton, "field 'resetButton'", Button.class);
        view2131297595 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.noResLinear = Utils.findRequiredViewAsType(source, R.id.noResLinear, "field 'noResLinear'", LinearLayout.class);
        target.titleNumber = Utils.findRequiredViewAsType(source, R.id.titleNumber, "field 'titleNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyResultActivity target = this.target;
        // target becomes null after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.titleName = null;
        target.numberText = null;
        target.timeText = null;
        target.mRecycler = null;
        target.resetButton = null;
        target.noResLinear = null;
        target.titleNumber = null;

        // Detaching the listeners ends their references to the activity; the stored views are then
        // dropped too.
        view2131296413.setOnClickListener(null);
        view2131296413 = null;
        view2131297595.setOnClickListener(null);
        view2131297595 = null;
    }
}
