/*
 * Connects TranslateActivity's annotated fields to views found under a root view, and routes
 * back-button clicks to onViewClicked. The one-argument constructor uses the activity window's
 * decor view as that root. Every field is looked up as a required view, so a layout lacking any of
 * these ids fails during binding. unbind clears all eight fields and the back listener, and it may
 * run only once.
 */
package com.priberex.app.tms.android.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class TranslateActivity_ViewBinding implements Unbinder {
    private TranslateActivity target;

    /**
     * Kept so unbind can remove the click listener after target has been cleared.
     */
    private View backView;

    @UiThread
    public TranslateActivity_ViewBinding(TranslateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TranslateActivity_ViewBinding(final TranslateActivity target, View source) {
        this.target = target;

        View view;
        // The back view gets both a field and a click handler, which is why the failure message
        // names both.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        backView = view;
        // Debouncing drops rapid repeat taps, so finish is requested once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Each lookup throws if the id is missing or the view is not of the given class.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        target.personalDataTv = Utils.findRequiredViewAsType(source, R.id.personal_data_tv, "field 'personalDataTv'", TextView.class);
        target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
        target.translateResult = Utils.findRequiredViewAsType(source, R.id.translate_result, "field 'translateResult'", LinearLayout.class);
        target.translatePlay = Utils.findRequiredViewAsType(source, R.id.translate_play, "field 'translatePlay'", ImageView.class);
        // The field translateEvaluate is bound to the view with id translate_evaluating, the same
        // id that onClick switches on.
        target.translateEvaluate = Utils.findRequiredViewAsType(source, R.id.translate_evaluating, "field 'translateEvaluate'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TranslateActivity target = this.target;
        // A second unbind throws, because the first already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.content = null;
        target.personalDataTv = null;
        target.result = null;
        target.translateResult = null;
        target.translatePlay = null;
        target.translateEvaluate = null;

        // Only the back view had a listener set here; play and evaluate listeners set in initView
        // are left in place.
        backView.setOnClickListener(null);
        backView = null;
    }
}
