/*
 * Feeds a RecyclerView from a list of MusicListVmodel items. Each row is inflated from the music
 * list item layout, and ButterKnife fills its holder fields. Binding sets the description text,
 * loads the picture and attaches a click that opens MusicActivity for that item's name. The passed
 * list is kept as the field, and the item count is read from it on each call.
 */
package com.priberex.app.tms.android.home.music.adapter;

import android.content.Context;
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
import com.priberex.app.tms.android.home.music.entity.MusicListVmodel;
import com.priberex.app.tms.android.home.music.ui.MusicActivity;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.util.List;

public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.ViewHolder> {

    private List<MusicListVmodel> mList;
    private Context mContext;

    public MusicListAdapter(List<MusicListVmodel> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params, while the RecyclerView itself decides when to attach it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_music_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final MusicListVmodel musicListVmodel = mList.get(position);
        holder.mCOntent.setText(musicListVmodel.getDescribe());
        GlideUtils.loadArtRectPic(mContext, musicListVmodel.getPictureUrl(), holder.mBG, 12);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id argument is always 0 here; the item name becomes both the screen title
                // and the music type that MusicActivity requests.
                MusicActivity.start(mContext, 0, musicListVmodel.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mBG)
        ImageView mBG;
        @BindView(R.id.mContent)
        TextView mCOntent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
