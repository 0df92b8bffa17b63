/*
 * Binds the views of a HomeFollowFragment layout to the fragment's fields and sends clicks on the
 * record, play and listener views to its onViewClicked method. The constructor finds each view
 * under source by resource id and throws if a view is absent or has the wrong type. Compared with
 * the HomeFollowFragment2 binding, this one also fills the grade and import layouts, does not fill
 * the reading-count or gray-play views, and binds mListener as an ImageView. unbind may run only
 * once; it nulls every field it filled and detaches the three listeners.
 */
package com.priberex.app.tms.android.home.follow.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

import jaygoo.widget.wlv.WaveLineView;

public class HomeFollowFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind tests it to reject a second call.
     */
    private HomeFollowFragment target;

    /**
     * These three views are kept only so their listeners can be removed in unbind.
     */
    private View mRecordView;
    private View mPlayView;
    private View mListenerView;

    @UiThread
    public HomeFollowFragment_ViewBinding(final HomeFollowFragment target, View source) {
        this.target = target;

        View view;
        target.mGradeText = Utils.findRequiredViewAsType(source, R.id.mGradeText, "field 'mGradeText'", TextView.class);
        // mGradeLinear and mImportLinear are bound as LinearLayout, so a layout change to another
        // container type makes this lookup throw.
        target.mGradeLinear = Utils.findRequiredViewAsType(source, R.id.mGradeLinear, "field 'mGradeLinear'", LinearLayout.class);
        target.mImport = Utils.findRequiredViewAsType(source, R.id.mImport, "field 'mImport'", TextView.class);
        target.mImportLinear = Utils.findRequiredViewAsType(source, R.id.mImportLinear, "field 'mImportLinear'", LinearLayout.class);
        target.waveLineView = Utils.findRequiredViewAsType(source, R.id.waveLineView, "field 'waveLineView'", WaveLineView.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", ImageView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", TextView.class);
        target.mContentChinese = Utils.findRequiredViewAsType(source, R.id.mContentChinese, "field 'mContentChinese'", TextView.class);
        // The description string lists both the field and the click method, so a missing view
        // names both in its error.
        view = Utils.findRequiredView(source, R.id.mRecord, "field 'mRecord' and method 'onViewClicked'");
        target.mRecord = Utils.castView(view, R.id.mRecord, "field 'mRecord'", ImageView.class);
        mRecordView = view;
        // Repeat clicks in quick succession are filtered out before they reach the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The fragment's single onViewClicked receives the clicked view and tells record,
                // play and listener apart by it.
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
        // Unlike the HomeFollowFragment2 binding, the id here is mListener and the view is cast to
        // ImageView.
        view = Utils.findRequiredView(source, R.id.mListener, "field 'mListener' and method 'onViewClicked'");
        target.mListener = Utils.castView(view, R.id.mListener, "field 'mListener'", ImageView.class);
        mListenerView = view;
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
        HomeFollowFragment target = this.target;
        // A binding whose target is already null was unbound before, so it throws instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGradeText = null;
        target.mGradeLinear = null;
        target.mImport = null;
        target.mImportLinear = null;
        target.waveLineView = null;
        target.mImage = null;
        target.mContent = null;
        target.mContentChinese = null;
        target.mRecord = null;
        target.mPlay = null;
        target.mListener = null;

        // Detaching listeners stops the views from keeping the fragment reachable through the
        // anonymous listener classes.
        mRecordView.setOnClickListener(null);
        mRecordView = null;
        mPlayView.setOnClickListener(null);
        mPlayView = null;
        mListenerView.setOnClickListener(null);
        mListenerView = null;
    }
}
