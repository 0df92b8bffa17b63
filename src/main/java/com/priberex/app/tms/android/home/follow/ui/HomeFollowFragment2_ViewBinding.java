/*
 * Binds the views of a HomeFollowFragment2 layout to the fragment's fields and routes clicks on
 * three of them to its onViewClicked method. unbind undoes both. The constructor looks up each
 * view under the given source view by resource id, and it fails at once if a view is missing or
 * has the wrong type. It keeps its own references to the three clickable views so that unbind can
 * detach their listeners later. A binding can be unbound once only: unbind nulls the fragment's
 * fields and the listeners, and a second call throws.
 */
package com.priberex.app.tms.android.home.follow.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

import jaygoo.widget.wlv.WaveLineView;

public class HomeFollowFragment2_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind. A null here is how a repeated
     * unbind is detected.
     */
    private HomeFollowFragment2 target;

    /**
     * Held only so that unbind can remove the click listener. The fragment's own mRecord field is
     * nulled separately.
     */
    private View mRecordView;
    private View mPlayView;
    private View mListenerView;

    @UiThread
    public HomeFollowFragment2_ViewBinding(final HomeFollowFragment2 target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view is not a
        // TextView. The quoted string names the field in that error.
        target.mGradeText = Utils.findRequiredViewAsType(source, R.id.mGradeText, "field 'mGradeText'", TextView.class);
        target.waveLineView = Utils.findRequiredViewAsType(source, R.id.waveLineView, "field 'waveLineView'", WaveLineView.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", ImageView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", TextView.class);
        target.mContentChinese = Utils.findRequiredViewAsType(source, R.id.mContentChinese, "field 'mContentChinese'", TextView.class);
        // Clickable views are fetched untyped first, so the same View can be cast into the field
        // and also receive the listener.
        view = Utils.findRequiredView(source, R.id.mRecord, "field 'mRecord' and method 'onViewClicked'");
        target.mRecord = Utils.castView(view, R.id.mRecord, "field 'mRecord'", ImageView.class);
        mRecordView = view;
        // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a
        // burst of taps reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views share this handler, and the fragment tells them apart
                // by the view passed in.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mPlay, "field 'mPlay' and method 'onViewClicked'");
        target.mPlay = Utils.castView(view, R.id.mPlay, "field 'mPlay'", ImageView.class);
        mPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The view is looked up by gl_mListener but stored in the mListener field, cast to
        // RelativeLayout.
        view = Utils.findRequiredView(source, R.id.gl_mListener, "field 'mListener' and method 'onViewClicked'");
        target.mListener = Utils.castView(view, R.id.gl_mListener, "field 'mListener'", RelativeLayout.class);
        mListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.read_num = Utils.findRequiredViewAsType(source, R.id.read_num, "field 'read_num'", TextView.class);
        target.mPlay_gray = Utils.findRequiredViewAsType(source, R.id.mPlay_gray, "field 'mPlay_gray'", ImageView.class);
        target.playImage = Utils.findRequiredViewAsType(source, R.id.playImage, "field 'playImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFollowFragment2 target = this.target;
        // Guards against a second unbind on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field nulling, so even a failure later in this method leaves the
        // binding marked as unbound.
        this.target = null;

        target.mGradeText = null;
        target.waveLineView = null;
        target.mImage = null;
        target.mContent = null;
        target.mContentChinese = null;
        target.mRecord = null;
        target.mPlay = null;
        target.mListener = null;
        target.read_num = null;
        target.mPlay_gray = null;
        target.playImage = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture the fragment.
        mRecordView.setOnClickListener(null);
        mRecordView = null;
        mPlayView.setOnClickListener(null);
        mPlayView = null;
        mListenerView.setOnClickListener(null);
        mListenerView = null;
    }
}
