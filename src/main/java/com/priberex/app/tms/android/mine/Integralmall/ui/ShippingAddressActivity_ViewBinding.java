/*
 * Connects ShippingAddressActivity's fields to the views in its layout and sends clicks on the
 * back view and the save button to its onViewClicked. The constructor looks up each view by id and
 * casts it to the field's type. The two clickable views are also stored here, so unbind can detach
 * their listeners. unbind clears every field and may run once; a second call throws
 * IllegalStateException.
 */
package com.priberex.app.tms.android.mine.Integralmall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class ShippingAddressActivity_ViewBinding implements Unbinder {
    private ShippingAddressActivity target;

    /**
     * The back view and the save button, kept only so unbind can remove their click listeners.
     */
    private View view2131296413;
    private View view2131297653;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    @UiThread
    public ShippingAddressActivity_ViewBinding(ShippingAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShippingAddressActivity_ViewBinding(final ShippingAddressActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an error naming the field and method when the layout has no view with this
        // id.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        view2131296413 = view;
        // The debouncing listener drops a click that arrives before the previous click's re-enable
        // post has run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", EditText.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.mPhone, "field 'mPhone'", EditText.class);
        target.mProvice = Utils.findRequiredViewAsType(source, R.id.mProvice, "field 'mProvice'", EditText.class);
        target.mAdress = Utils.findRequiredViewAsType(source, R.id.mAdress, "field 'mAdress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
        target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
        view2131297653 = view;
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
        ShippingAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared before the fields, which is what makes a repeated unbind hit the
        // exception above.
        this.target = null;

        target.back = null;
        target.titleName = null;
        target.mName = null;
        target.mPhone = null;
        target.mProvice = null;
        target.mAdress = null;
        target.saveBtn = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // the anonymous listeners.
        view2131296413.setOnClickListener(null);
        view2131296413 = null;
        view2131297653.setOnClickListener(null);
        view2131297653 = null;

    }
}
