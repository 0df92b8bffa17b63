/*
 * Binds SchoolMessageActivity's four view fields from its layout and routes clicks on the back
 * view to onViewClicked. unbind nulls the fields and detaches the click listener, and throws if it
 * is called a second time.
 */
package com.priberex.app.tms.android.sduty.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class SchoolMessageActivity_ViewBinding implements Unbinder {
    private SchoolMessageActivity target;

    private View backView;

    @UiThread
    public SchoolMessageActivity_ViewBinding(SchoolMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SchoolMessageActivity_ViewBinding( SchoolMessageActivity target,  View source) {
        this.target = target;

        View view;
        // The back view serves as both a field and a click source. It is kept in backView so
        // unbind can remove the listener later.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        backView = view;
        // Butterknife's DebouncingOnClickListener ignores further clicks until the current one has
        // been dispatched, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0) {
                target.onViewClicked();
            }
        });
        // Each lookup throws if its id is missing from the layout or the view has another type.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mRelative = Utils.findRequiredViewAsType(source, R.id.mRelative, "field 'mRelative'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
         SchoolMessageActivity target = this.target;
        // Clearing target before the fields makes any later unbind fail with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.titleName = null;
        target.mRecycler = null;
        target.mRelative = null;

        // Removing the listener drops the anonymous class's reference to the activity it captured.
        backView.setOnClickListener(null);
        backView = null;
    }
}
