/*
 * Connects SubmitOrdersActivity's fields to the views in its layout, casting each one to its field
 * type. It sends clicks on the back view, the submit button, the address select bar and the change
 * link to onViewClicked. Those four views are kept in fields so unbind can detach their listeners.
 * The other views are plain lookups with no listener. unbind clears every bound field and may run
 * once; a second call throws IllegalStateException.
 */
package com.priberex.app.tms.android.mine.Integralmall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class SubmitOrdersActivity_ViewBinding implements Unbinder {
    private SubmitOrdersActivity target;

    /**
     * The clickable views in binding order: back, submit, select bar, change link. They are held
     * only for unbind.
     */
    private View view2131296413;
    private View view2131297247;
    private View view2131297694;
    private View view2131296511;

    /**
     * Searches from the window's decor view, so the content view must already be set when this
     * runs.
     */
    @UiThread
    public SubmitOrdersActivity_ViewBinding(SubmitOrdersActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitOrdersActivity_ViewBinding(final SubmitOrdersActivity target, View source) {
        this.target = target;

        View view;
        // A missing required view fails with an error whose text names the field and the method.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        view2131296413 = view;
        // The debouncing listener drops a click that comes before the previous click's re-enable
        // post has run on the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        target.mRight = Utils.findRequiredViewAsType(source, R.id.mRight, "field 'mRight'", ImageView.class);
        target.goodsIntegralNumber = Utils.findRequiredViewAsType(source, R.id.goodsIntegralNumber, "field 'goodsIntegralNumber'", TextView.class);
        // The submit button shares onViewClicked, where a missing address shows a toast and
        // otherwise the confirmation dialog opens.
        view = Utils.findRequiredView(source, R.id.mSubmit, "field 'mSubmit' and method 'onViewClicked'");
        target.mSubmit = Utils.castView(view, R.id.mSubmit, "field 'mSubmit'", Button.class);
        view2131297247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The select bar is both bound to a field and made clickable, because loadData toggles its
        // visibility and a click opens the address editor.
        view = Utils.findRequiredView(source, R.id.select_bar, "field 'selectBar' and method 'onViewClicked'");
        target.selectBar = Utils.castView(view, R.id.select_bar, "field 'selectBar'", RelativeLayout.class);
        view2131297694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views only display data and get no listener, so unbind just nulls them.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
        target.goodsIntegralPrice = Utils.findRequiredViewAsType(source, R.id.goodsIntegralPrice, "field 'goodsIntegralPrice'", TextView.class);
        target.goodsNumber = Utils.findRequiredViewAsType(source, R.id.goodsNumber, "field 'goodsNumber'", TextView.class);
        target.personalName = Utils.findRequiredViewAsType(source, R.id.personalName, "field 'personalName'", TextView.class);
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
        target.adressInfo = Utils.findRequiredViewAsType(source, R.id.adressInfo, "field 'adressInfo'", TextView.class);
        target.adressRela = Utils.findRequiredViewAsType(source, R.id.adressRela, "field 'adressRela'", RelativeLayout.class);
        // The change link also routes to onViewClicked, which opens the editor prefilled with the
        // cached address.
        view = Utils.findRequiredView(source, R.id.changeText, "field 'changeText' and method 'onViewClicked'");
        target.changeText = Utils.castView(view, R.id.changeText, "field 'changeText'", TextView.class);
        view2131296511 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitOrdersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the target first makes any repeated unbind fail at the check above instead of
        // nulling fields twice.
        this.target = null;

        target.back = null;
        target.titleName = null;
        target.mRight = null;
        target.goodsIntegralNumber = null;
        target.mSubmit = null;
        target.selectBar = null;
        target.imageView = null;
        target.goodsName = null;
        target.goodsIntegralPrice = null;
        target.goodsNumber = null;
        target.personalName = null;
        target.phoneNumber = null;
        target.adressInfo = null;
        target.adressRela = null;
        target.changeText = null;

        // Each listener is removed before its field is nulled, so the views stop referencing the
        // activity through the anonymous listeners.
        view2131296413.setOnClickListener(null);
        view2131296413 = null;
        view2131297247.setOnClickListener(null);
        view2131297247 = null;
        view2131297694.setOnClickListener(null);
        view2131297694 = null;
        view2131296511.setOnClickListener(null);
        view2131296511 = null;

    }
}
