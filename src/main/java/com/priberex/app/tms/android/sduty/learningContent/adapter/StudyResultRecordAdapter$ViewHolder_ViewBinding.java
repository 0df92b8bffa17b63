/*
 * Connects a StudyResultRecordAdapter.ViewHolder to its row layout. The constructor finds five
 * views in the source view by id, casts each to its expected type and stores it in the holder's
 * matching field. unbind() sets those fields back to null. Butter Knife's findRequiredViewAsType
 * throws when a view is absent, so the layout must contain all five ids.
 */
package com.priberex.app.tms.android.sduty.learningContent.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class StudyResultRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StudyResultRecordAdapter.ViewHolder target;

    @UiThread
    public StudyResultRecordAdapter$ViewHolder_ViewBinding(StudyResultRecordAdapter.ViewHolder target, View source) {
        this.target = target;

        target.answerImg = Utils.findRequiredViewAsType(source, R.id.answer_img, "field 'answerImg'", ImageView.class);
        target.recording = Utils.findRequiredViewAsType(source, R.id.recording, "field 'recording'", ImageView.class);
        target.bo = Utils.findRequiredViewAsType(source, R.id.bo, "field 'bo'", ImageView.class);
        target.recordTime = Utils.findRequiredViewAsType(source, R.id.recordTime, "field 'recordTime'", TextView.class);
        target.recordingFrame = Utils.findRequiredViewAsType(source, R.id.recordingFrame, "field 'recordingFrame'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyResultRecordAdapter.ViewHolder target = this.target;
        // unbind() works once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the holder.
        this.target = null;

        target.answerImg = null;
        target.recording = null;
        target.bo = null;
        target.recordTime = null;
        target.recordingFrame = null;
    }
}
