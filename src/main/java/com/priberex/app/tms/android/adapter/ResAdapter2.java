/*
 * Shows the user's books in a RecyclerView. Each item is inflated from item_res2 with the book's
 * cover and name, and a tap starts ResLevel2Activity with the book's id. nitify swaps in a whole
 * new list and redraws every item; the adapter never merges or diffs lists.
 */
package com.priberex.app.tms.android.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.entity.BookBean;
import com.priberex.app.tms.android.mine.ResLevel2Activity;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.util.ArrayList;

/**
 * 我的资源: one cell per owned book (cover, name); a tap opens the book's resources.
 */
public class ResAdapter2 extends RecyclerView.Adapter<ResAdapter2.ViewHolder> {

    private Context context;
    /**
     * Replaced as a whole by nitify. It may be null, in which case the count is 0.
     */
    private ArrayList<BookBean> mList;

    public ResAdapter2(Context context, ArrayList<BookBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * Shows the given list in place of the old one.
     */
    public void nitify(ArrayList<BookBean> mList) {
        // The caller's list is kept by reference, so the caller's later edits show at the next
        // refresh.
        this.mList = mList;
        // A full refresh: every visible item is rebound, with no per-item change animations.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_res2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BookBean bean = mList.get(position);
        GlideUtils.loadArtRectPic(context, bean.getCover(), holder.resCover, 8);
        holder.resName.setText(bean.getBookName());
        // The bean is captured per bind, so a recycled holder opens the book it now shows.
        holder.itemView.setOnClickListener(v -> ResLevel2Activity.start(context, bean.getBookId()));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView resCover;
        TextView resName;

        public ViewHolder(View itemView) {
            super(itemView);
            resCover = itemView.findViewById(R.id.res_cover);
            resName = itemView.findViewById(R.id.res_name);
        }
    }
}
