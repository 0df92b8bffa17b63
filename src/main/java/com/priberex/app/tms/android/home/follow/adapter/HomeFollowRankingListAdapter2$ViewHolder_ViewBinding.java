/*
 * Binds each view field of a ranking-row holder to its view in the row layout, and clears those
 * fields again. The constructor looks every id up under the given source view with a required,
 * typed lookup, so a missing id or a view of the wrong class fails at construction. unbind drops
 * the held target first and then nulls every field.
 */
package com.priberex.app.tms.android.home.follow.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class HomeFollowRankingListAdapter2$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled in; set to null by unbind, which marks the bindings as
     * cleared.
     */
    private HomeFollowRankingListAdapter2.ViewHolder target;

    @UiThread
    public HomeFollowRankingListAdapter2$ViewHolder_ViewBinding(HomeFollowRankingListAdapter2.ViewHolder target, View source) {
        this.target = target;

        // The quoted field name is only used in the error message when the id is missing or the
        // view has another class.
        target.rankingText = Utils.findRequiredViewAsType(source, R.id.rankingText, "field 'rankingText'", TextView.class);
        target.iconText = Utils.findRequiredViewAsType(source, R.id.iconText, "field 'iconText'", TextView.class);
        target.zanImage = Utils.findRequiredViewAsType(source, R.id.zanImage, "field 'zanImage'", ImageView.class);
        target.zanText = Utils.findRequiredViewAsType(source, R.id.zanText, "field 'zanText'", TextView.class);
        target.zanRela = Utils.findRequiredViewAsType(source, R.id.zanRela, "field 'zanRela'", ConstraintLayout.class);
        target.mGradeText = Utils.findRequiredViewAsType(source, R.id.mGradeText, "field 'mGradeText'", TextView.class);
        target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFollowRankingListAdapter2.ViewHolder target = this.target;
        // A second call to unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rankingText = null;
        target.iconText = null;
        target.zanImage = null;
        target.zanText = null;
        target.zanRela = null;
        target.mGradeText = null;
        target.play = null;
    }
}
