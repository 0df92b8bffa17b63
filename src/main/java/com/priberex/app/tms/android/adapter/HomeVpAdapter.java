/*
 * Supplies banner pictures for the home page's RecyclerView-based picker. Each item reuses
 * banner_layout, Glide loads the banner's url into the image, and tapping the image opens the
 * banner page. Unlike HomeHeadlinesAdapter, it takes its context from the parent or the view, so
 * none is passed in.
 */
package com.priberex.app.tms.android.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.entity.HomeInfoVoModel;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.web.CommonWebViewActivity;

import java.util.List;

/**
 * 轮播图: one picture per banner for the home picker; a tap opens the banner's page
 * (mWebUrl + mUrlVp + id).
 */
public class HomeVpAdapter extends RecyclerView.Adapter<HomeVpAdapter.ViewHolder> {

    private List<HomeInfoVoModel.BannersBean> mList;

    public HomeVpAdapter(List<HomeInfoVoModel.BannersBean> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // final so the lambda below can capture this item's id.
        final HomeInfoVoModel.BannersBean bean = mList.get(position);
        GlideUtils.loadArtRectPic(holder.itemView.getContext(), bean.getUrl(), holder.mIndexVpIv, 10);
        // The listener sits on the image, not on itemView, and is replaced on each bind so a
        // recycled holder opens its new banner. For example, id 7 opens mWebUrl + mUrlVp + "7".
        holder.mIndexVpIv.setOnClickListener(v -> CommonWebViewActivity.start(v.getContext(), Consts.mWebUrl + Consts.mUrlVp + bean.getId()));
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 pages.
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
