/*
 * Shows a list of follow entries in a RecyclerView. Each row has a cover image, the entry's
 * English name and a read or unread label with a matching background. Tapping a row opens
 * `HomeFollowActivity` for that entry's id with the tag "list" and then finishes the hosting
 * activity. Rows are inflated from `layout_homefollowlist_item`, and `ViewHolder` looks up its
 * views once when it is created. The list is kept by reference, so the caller's later edits show
 * up the next time rows are bound or counted.
 */
package com.priberex.app.tms.android.home.follow.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.home.follow.model.HomeFollowListBean;
import com.priberex.app.tms.android.home.follow.ui.HomeFollowActivity;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.util.List;

public class HomeFollowListAdapter extends RecyclerView.Adapter<HomeFollowListAdapter.ViewHolder> {
    /**
     * This is an `Activity` rather than a plain `Context` because the row click calls `finish()`
     * on it.
     */
    private Activity context;
    private List<HomeFollowListBean> mList;

    public HomeFollowListAdapter(List<HomeFollowListBean> list, Activity context) {
        this.mList = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_homefollowlist_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        GlideUtils.loadArtRectPic(context, mList.get(position).getCover(), holder.mImage, R.drawable.homefollow_p, R.drawable.homefollowlist_p, 55);
        holder.mContent.setText(mList.get(position).getEnglishName());
        // Only `isRead == 0` counts as unread. Any other value, for example 1 or 2, takes the read
        // branch. Both branches set the text and the background, so a recycled row never keeps the
        // previous item's state.
        if (mList.get(position).getIsRead() == 0) {
            holder.mStatus.setText("未读");
            holder.mLinear.setBackgroundResource(R.drawable.follow_no);
        } else {
            holder.mStatus.setText("已读");
            holder.mLinear.setBackgroundResource(R.drawable.follow_yes);
        }
        // The listener looks up the item at the position captured when the row was bound. The row
        // must therefore be rebound after any change that moves items.
        holder.itemView.setOnClickListener(view->{
            HomeFollowActivity.start(context, "list", mList.get(position).getId());
            context.finish();
        });
    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list, so an empty list shows no rows.
        return mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mImage)
        ImageView mImage;
        @BindView(R.id.mStatus)
        TextView mStatus;
        @BindView(R.id.mContent)
        TextView mContent;
        @BindView(R.id.mLinear)
        LinearLayout mLinear;

        public ViewHolder(View v) {
            super(v);
            // Fills the four annotated fields from the row view through the matching binding
            // class.
            ButterKnife.bind(this, v);
        }
    }
}
