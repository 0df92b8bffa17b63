/*
 * Binds HomeFollowListActivity's header, list and refresh-layout views to its fields and sends
 * clicks on back to its onViewClicked method; unbind undoes both. The one-argument constructor
 * searches from the window's decor view. unbind may be called only once, because a second call
 * finds target null and throws.
 */
package com.priberex.app.tms.android.home.follow.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priberex.app.tms.android.R;

public class HomeFollowListActivity_ViewBinding implements Unbinder {
    private HomeFollowListActivity target;

    /**
     * Kept so that unbind can remove the back button's listener.
     */
    private View backView;

    @UiThread
    public HomeFollowListActivity_ViewBinding(HomeFollowListActivity target) {
        // Searches the whole window, so the activity's content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeFollowListActivity_ViewBinding(final HomeFollowListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // Repeat taps in quick succession are ignored, so a burst of taps on back reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        target.mRight = Utils.findRequiredViewAsType(source, R.id.mRight, "field 'mRight'", ImageView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        // The layout id refreshLayout is bound to the differently named field smartRefreshLayout.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFollowListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, which marks the binding as used before any field is nulled.
        this.target = null;

        target.back = null;
        target.titleName = null;
        target.mRight = null;
        target.mRecycler = null;
        target.smartRefreshLayout = null;

        // Detaching the listener drops the back view's reference to the activity through the
        // anonymous listener.
        backView.setOnClickListener(null);
        backView = null;
    }
}
