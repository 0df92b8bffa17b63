/*
 * Binds SchoolMessageInfoActivity's back, titleName and mWebView fields from its layout and sends
 * clicks on the back view to onViewClicked. unbind nulls those fields and removes the click
 * listener, and it may run only once.
 */
package com.priberex.app.tms.android.sduty.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class SchoolMessageInfoActivity_ViewBinding implements Unbinder {
    private SchoolMessageInfoActivity target;

    private View backView;

    @UiThread
    public SchoolMessageInfoActivity_ViewBinding(SchoolMessageInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SchoolMessageInfoActivity_ViewBinding( SchoolMessageInfoActivity target,  View source) {
        this.target = target;

        View view;
        // The back view is looked up once and used for both the field and the click handler.
        // backView keeps it so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        backView = view;
        // The debouncing listener drops repeat clicks until the current one has been dispatched,
        // so a double tap finishes the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0) {
                target.onViewClicked();
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        // The layout must contain a WebView with id mWebView, or this lookup throws.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
         SchoolMessageInfoActivity target = this.target;
        // target is cleared first, so a second unbind fails with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.titleName = null;
        target.mWebView = null;

        // Detaching the listener releases the anonymous class's hold on the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
