/*
 * Wires a HomeworkInfoAdapter.DataViewHolder's three TextView fields to views inside the item
 * layout and later releases them. The constructor looks each id up under the given source view,
 * and Butter Knife's required lookup throws when an id is missing or of another type.
 */
package com.priberex.app.tms.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class HomeworkInfoAdapter$DataViewHolder_ViewBinding implements Unbinder {
    private HomeworkInfoAdapter.DataViewHolder target;

    @UiThread
    public HomeworkInfoAdapter$DataViewHolder_ViewBinding(HomeworkInfoAdapter.DataViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.homeBtn = Utils.findRequiredViewAsType(source, R.id.homeBtn, "field 'homeBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeworkInfoAdapter.DataViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means any later unbind call hits the null check
        // above and throws, so each binding can be released only once.
        this.target = null;

        target.title = null;
        target.time = null;
        target.homeBtn = null;
    }
}
