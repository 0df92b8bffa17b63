/*
 * Connects the eight views of a ranking row to the fields of its view holder by id: rank label,
 * avatar, name, like icon, like count, like area, grade and play button. The constructor assigns
 * every field from the row view. `unbind` sets them all back to null. The binding can be released
 * only once, and a second `unbind` throws.
 */
package com.priberex.app.tms.android.home.follow.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class HomeFollowRankingListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeFollowRankingListAdapter.ViewHolder target;

    @UiThread
    public HomeFollowRankingListAdapter$ViewHolder_ViewBinding(HomeFollowRankingListAdapter.ViewHolder target,
                                                               View source) {
        this.target = target;

        // Each lookup fails at once if the row layout lacks the id or the view is of another
        // class. The quoted name appears only in that error message. A change to
        // `layout_homefollowranking_item` must keep all eight ids and their view types.
        target.rankingText = Utils.findRequiredViewAsType(source, R.id.rankingText, "field 'rankingText'", TextView.class);
        target.iconImage = Utils.findRequiredViewAsType(source, R.id.iconImage, "field 'iconImage'", ImageView.class);
        target.iconText = Utils.findRequiredViewAsType(source, R.id.iconText, "field 'iconText'", TextView.class);
        target.zanImage = Utils.findRequiredViewAsType(source, R.id.zanImage, "field 'zanImage'", ImageView.class);
        target.zanText = Utils.findRequiredViewAsType(source, R.id.zanText, "field 'zanText'", TextView.class);
        target.zanRela = Utils.findRequiredViewAsType(source, R.id.zanRela, "field 'zanRela'", RelativeLayout.class);
        target.mGradeText = Utils.findRequiredViewAsType(source, R.id.mGradeText, "field 'mGradeText'", TextView.class);
        target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFollowRankingListAdapter.ViewHolder target = this.target;
        // Clearing `this.target` first makes any repeated unbind fail here instead of silently
        // nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rankingText = null;
        target.iconImage = null;
        target.iconText = null;
        target.zanImage = null;
        target.zanText = null;
        target.zanRela = null;
        target.mGradeText = null;
        target.play = null;
    }
}
