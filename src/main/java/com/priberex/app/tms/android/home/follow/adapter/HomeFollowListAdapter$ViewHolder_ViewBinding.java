/*
 * Connects the four views of a follow-list row to the fields of its view holder by id when the
 * holder is created, and drops those references again when unbound. The constructor fills the
 * fields. `unbind` clears them and may run only once per binding.
 */
package com.priberex.app.tms.android.home.follow.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class HomeFollowListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeFollowListAdapter.ViewHolder target;

    @UiThread
    public HomeFollowListAdapter$ViewHolder_ViewBinding(HomeFollowListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the layout lacks the id or the view has another type. The
        // quoted field name is used only in that error message.
        target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", ImageView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.mStatus, "field 'mStatus'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", TextView.class);
        target.mLinear = Utils.findRequiredViewAsType(source, R.id.mLinear, "field 'mLinear'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFollowListAdapter.ViewHolder target = this.target;
        // A second unbind throws. Nulling `this.target` before clearing the fields is what makes
        // any later call land on this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
        target.mStatus = null;
        target.mContent = null;
        target.mLinear = null;
    }
}
