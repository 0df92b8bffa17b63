/*
 * Shows a list of picture books in a RecyclerView. Each row inflates picturebook_list and shows
 * the book's cover through GlideUtils and its title. Tapping a row opens PictureDemoActivity with
 * that book's fields packed into a Bundle. The constructor keeps a reference to the caller's list
 * and Context, so the shown data changes when that list is changed and the adapter is notified.
 */
package com.priberex.app.tms.android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.home.picturebooks.entity.PictrueBookBean;
import com.priberex.app.tms.android.home.picturebooks.ui.PictureDemoActivity;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.util.List;

public class PictureBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int success = 0;
    private int normal = 1;

    public PictureBookAdapter(List<PictrueBookBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    private List<PictrueBookBean> mList;
    private Context mContext;
    private ViewHolder viewHolder;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself; the parent is still passed so
        // the layout's params are applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.picturebook_list, parent, false);
        viewHolder = new ViewHolder(view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        GlideUtils.loadArtRectPic(mContext, mList.get(position).getCover(), itemHolder.mBG, 12);
        itemHolder.mContent.setText(mList.get(position).getTitle());
        //点击进入新的页面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // These keys are what the opened activity receives: pbId goes in as an int, the
                // rest as strings. Each value is read from mList at click time, using the position
                // captured when the row was bound.
                bundle.putString("cover", mList.get(position).getCover());
                bundle.putString("shareContent", mList.get(position).getShareContent());
                bundle.putString("shareTitle", mList.get(position).getShareTitle());
                bundle.putString("shareUrl", mList.get(position).getShareUrl());
                bundle.putString("title", mList.get(position).getTitle());
                bundle.putInt("pbId", mList.get(position).getPbId());
                PictureDemoActivity.start(mContext, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * The view fields are filled by ButterKnife.bind through the matching _ViewBinding class
     * during the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mBG)
        ImageView mBG;
        @BindView(R.id.mContent)
        TextView mContent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Returning the position makes each position its own view type, so RecyclerView only reuses a
     * holder for the same position. onCreateViewHolder ignores viewType and inflates the same
     * layout for all of them.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
