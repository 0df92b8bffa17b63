/*
 * Binds seven views from an activity's layout into the activity's fields. Clicks on two of them,
 * back and mExchange, reach the activity's onViewClicked(View) through debounced listeners. The
 * one-argument constructor searches the window's decor view, so it works only after the content
 * view has been set. unbind() clears the fields and detaches both listeners, and it throws if
 * called a second time.
 */
package com.priberex.app.tms.android.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class MyResActivity_ViewBinding implements Unbinder {
    private MyResActivity target;
    private View backClickable;
    private View mExchangeClickable;

    /**
     * The decor view is the root of the whole window, so the ids below are found wherever the
     * content layout placed them. If it is called before the content view exists, the required
     * lookups fail.
     */
    @UiThread
    public MyResActivity_ViewBinding(MyResActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyResActivity_ViewBinding(final MyResActivity target, View source) {
        this.target = target;

        View view;
        // Both clickable views follow the same pattern: a required lookup, a cast into the
        // activity field, saving the view for unbind(), and a listener that passes the clicked
        // view to onViewClicked.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        backClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mExchange, "field 'mExchange' and method 'onViewClicked'");
        target.mExchange = Utils.castView(view, R.id.mExchange, "field 'mExchange'", TextView.class);
        mExchangeClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These five views only need a typed reference, so the lookup and the cast happen in one
        // call, with no listener and no Clickable field.
        target.mCode = Utils.findRequiredViewAsType(source, R.id.mCode, "field 'mCode'", EditText.class);
        target.mNoRes = Utils.findRequiredViewAsType(source, R.id.mNoRes, "field 'mNoRes'", RelativeLayout.class);
        target.noRes = Utils.findRequiredViewAsType(source, R.id.no_res, "field 'noRes'", ImageView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.target first makes any repeated unbind() throw at the null check.
        MyResActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.back = null;
        target.mExchange = null;
        target.mCode = null;
        target.mNoRes = null;
        target.noRes = null;
        target.mRecycler = null;
        target.mLinearLayout = null;

        // Both listeners captured target, so they are detached before the view references are
        // dropped.
        backClickable.setOnClickListener(null);
        backClickable = null;
        mExchangeClickable.setOnClickListener(null);
        mExchangeClickable = null;
    }
}
