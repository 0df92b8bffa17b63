/*
 * Binds the views in WorksDemoActivity's layout to the activity's fields, and sends clicks on four
 * of them to the activity's onViewClicked. The constructor looks up each required view and casts
 * it to its field type. It keeps each clickable view in a private field so that unbind can later
 * detach its listener. unbind clears the fields and the listeners, and it may run only once per
 * binding.
 */
package com.priberex.app.tms.android.campus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priberex.app.tms.android.R;

public class WorksDemoActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. unbind sets it to null, and that is how a second
     * unbind call is detected.
     */
    private WorksDemoActivity target;

    @UiThread
    public WorksDemoActivity_ViewBinding(WorksDemoActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorksDemoActivity_ViewBinding(WorksDemoActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails, using the quoted description, if the id is not found under
        // source. The view is also saved in a field so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296413 = view;
        // The debouncing listener drops a repeat click that arrives before it re-enables. All four
        // clickable views share onViewClicked, which tells them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.demo_partner_tv, "field 'demo_partner_tv' and method 'onViewClicked'");
        target.demo_partner_tv = Utils.castView(view, R.id.demo_partner_tv, "field 'demo_partner_tv'", TextView.class);
        view2131296569 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.demo_my_tv, "field 'demo_my_tv' and method 'onViewClicked'");
        target.demo_my_tv = Utils.castView(view, R.id.demo_my_tv, "field 'demo_my_tv'", TextView.class);
        view2131296568 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.demo_video_iv, "field 'demo_video_iv' and method 'onViewClicked'");
        target.demo_video_iv = Utils.castView(view, R.id.demo_video_iv, "field 'demo_video_iv'", ImageView.class);
        view2131296570 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        // These five views are only looked up and cast; they get no listener, so unbind only has
        // to null them.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecycler1 = Utils.findRequiredViewAsType(source, R.id.mRecycler1, "field 'mRecycler1'", RecyclerView.class);
        target.smartRefreshLayout2 = Utils.findRequiredViewAsType(source, R.id.refreshLayout2, "field 'smartRefreshLayout2'", SmartRefreshLayout.class);
        target.mRecycler2 = Utils.findRequiredViewAsType(source, R.id.mRecycler2, "field 'mRecycler2'", RecyclerView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorksDemoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field resets means any later call hits the exception just
        // above.
        this.target = null;

        target.back = null;
        target.demo_partner_tv = null;
        target.demo_my_tv = null;
        target.demo_video_iv = null;
        target.smartRefreshLayout = null;
        target.mRecycler1 = null;
        target.smartRefreshLayout2 = null;
        target.mRecycler2 = null;
        target.mLinearLayout = null;

        // Removing the listeners matters because each anonymous listener captures the activity, so
        // leaving them attached would keep the activity reachable from these views.
        view2131296413.setOnClickListener(null);
        view2131296413 = null;
        view2131296569.setOnClickListener(null);
        view2131296569 = null;
        view2131296568.setOnClickListener(null);
        view2131296568 = null;
        view2131296570.setOnClickListener(null);
        view2131296570 = null;
    }

    /**
     * Clickable views, kept only so that unbind can detach their listeners.
     */
    private View view2131296413;
    private View view2131296569;
    private View view2131296568;
    private View view2131296570;
}
