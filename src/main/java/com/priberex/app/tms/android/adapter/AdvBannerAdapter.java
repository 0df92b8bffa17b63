/*
 * Feeds a RecyclerView-based picker with local drawables, one per item, given as resource ids.
 * Each item inflates banner_layout, and the Glide helper loads the id into the item's image with
 * 10 as its last argument. The list is kept by reference, so edits by its owner appear only after
 * that owner calls a notify method.
 */
package com.priberex.app.tms.android.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.util.List;

/**
 * 优势 banner: one local drawable per page, given by resource id.
 */
public class AdvBannerAdapter extends RecyclerView.Adapter<AdvBannerAdapter.ViewHolder> {

    /**
     * May be null; getItemCount then reports 0, so onBindViewHolder is never called with it.
     */
    private List<Integer> mList;

    public AdvBannerAdapter(List<Integer> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself, while passing the
        // parent still gives it matching layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position is always below getItemCount, so the get stays in range.
        GlideUtils.loadLocalRectPic(holder.itemView.getContext(), mList.get(position), holder.mIndexVpIv, 10);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIndexVpIv;

        public ViewHolder(View itemView) {
            super(itemView);
            mIndexVpIv = itemView.findViewById(R.id.index_vp_iv);
        }
    }
}
