/*
 * Binds the four row views of a MessageAdapter.MessageAdapterViewHolder from a source view and
 * releases them on unbind. Three are looked up as typed views, one ImageView and two TextViews.
 * unbind drops the target reference before nulling the fields, so a second call throws.
 */
package com.priberex.app.tms.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class MessageAdapter$MessageAdapterViewHolder_ViewBinding implements Unbinder {
    private MessageAdapter.MessageAdapterViewHolder target;

    @UiThread
    public MessageAdapter$MessageAdapterViewHolder_ViewBinding(MessageAdapter.MessageAdapterViewHolder target,
            View source) {
        this.target = target;

        target.mMessageIconIv = Utils.findRequiredViewAsType(source, R.id.message_icon_iv, "field 'mMessageIconIv'", ImageView.class);
        target.mMessageContent = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'mMessageContent'", TextView.class);
        target.mMessageTimeTv = Utils.findRequiredViewAsType(source, R.id.message_time_tv, "field 'mMessageTimeTv'", TextView.class);
        // mRedView is declared as a plain View, so the untyped required lookup is enough and no
        // cast check is made.
        target.mRedView = Utils.findRequiredView(source, R.id.red_view, "field 'mRedView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageAdapter.MessageAdapterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMessageIconIv = null;
        target.mMessageContent = null;
        target.mMessageTimeTv = null;
        target.mRedView = null;
    }
}
