/*
 * Binds the WordListActivity view fields to views in a root view and connects the back view's
 * clicks to onViewClicked; unbind clears those references again. The constructor stores the target
 * and a reference to the back view, and unbind uses both to undo the bindings.
 */
package com.priberex.app.tms.android.home.word.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priberex.app.tms.android.R;

public class WordListActivity_ViewBinding implements Unbinder {
    private WordListActivity target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View backView;

    @UiThread
    public WordListActivity_ViewBinding(WordListActivity target) {
        // Uses the activity window's decor view as the root to search for the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WordListActivity_ViewBinding(final WordListActivity target, View source) {
        this.target = target;

        View view;
        // Lookup fails if the view is absent; the description names the field and method in that
        // failure message.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        backView = view;
        // A debouncing listener drops clicks that arrive in quick succession, so onViewClicked
        // runs once for a rapid double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WordListActivity target = this.target;
        // A second unbind call throws instead of failing on nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.titleName = null;
        target.mRecycler = null;
        target.smartRefreshLayout = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
