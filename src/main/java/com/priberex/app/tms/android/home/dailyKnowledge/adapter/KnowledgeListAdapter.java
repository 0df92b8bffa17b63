/*
 * Shows each daily knowledge entry as a picture loaded from its URL. Tapping an entry opens
 * KnowledgeInfoActivity with the whole list and the tapped index, so the detail screen gets every
 * entry and where to start.
 */
package com.priberex.app.tms.android.home.dailyKnowledge.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.home.dailyKnowledge.entity.DailyKnowledgeResult;
import com.priberex.app.tms.android.home.dailyKnowledge.ui.KnowledgeInfoActivity;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.util.ArrayList;

public class KnowledgeListAdapter extends RecyclerView.Adapter<KnowledgeListAdapter.ViewHOlder> {

    private Context mContext;

    private ArrayList<DailyKnowledgeResult> mList;

    public KnowledgeListAdapter(Context context, ArrayList<DailyKnowledgeResult> list) {

        this.mContext = context;
        this.mList = list;

    }

    @NonNull
    @Override
    public ViewHOlder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_knowledge_listiten, viewGroup, false);

        return new ViewHOlder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull ViewHOlder viewHOlder, final int position) {
        // Both calls load the same pictureUrl into the same ImageView; the GlideUtils call is the
        // later of the two requests on that view.
        Glide.with(mContext).load(mList.get(position).getPictureUrl()).into(viewHOlder.imageView);
        GlideUtils.loadArtRectPic(mContext, mList.get(position).getPictureUrl(), viewHOlder.imageView, 1);

        viewHOlder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entire ArrayList goes under "object" and the index under "position". The
                // receiving screen reads both keys, so their names must stay matched with
                // KnowledgeInfoActivity.
                Bundle bundle = new Bundle();
                bundle.putSerializable("object", mList);
                bundle.putInt("position", position);
                KnowledgeInfoActivity.start(mContext, bundle);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHOlder extends RecyclerView.ViewHolder {

        @BindView(R.id.mBG)
        ImageView imageView;

        public ViewHOlder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
