/*
 * Looks up the five views of a knowledgeFragment's layout inside the given root and stores them in
 * the fragment's fields, and unbind sets those fields back to null. No listeners are attached
 * here, because the fragment wires its play icon itself. A missing id throws at construction, and
 * a second unbind throws IllegalStateException.
 */
package com.priberex.app.tms.android.home.dailyKnowledge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class knowledgeFragment_ViewBinding implements Unbinder {
    private knowledgeFragment target;

    @UiThread
    public knowledgeFragment_ViewBinding(knowledgeFragment target, View source) {
        this.target = target;

        target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", ImageView.class);
        target.englishName = Utils.findRequiredViewAsType(source, R.id.englishName, "field 'englishName'", TextView.class);
        target.chinseName = Utils.findRequiredViewAsType(source, R.id.chinseName, "field 'chinseName'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.iv_play_music = Utils.findRequiredViewAsType(source, R.id.iv_play_music, "field 'iv_play_music'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        knowledgeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so any later unbind call fails the check above.
        this.target = null;

        target.mImage = null;
        target.englishName = null;
        target.chinseName = null;
        target.tv_num = null;
        target.iv_play_music = null;
    }
}
