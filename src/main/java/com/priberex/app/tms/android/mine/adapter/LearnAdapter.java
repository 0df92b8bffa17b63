/*
 * Shows a list of LearnBean entries under one fixed header row in a RecyclerView. getItemCount
 * adds one row for the header, getItemViewType marks only position 0 as the header, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder shifts the adapter position
 * back by one to index learnBeans. Tapping an item opens CommonWebViewActivity with a URL built
 * from Consts and the entry id.
 */
package com.priberex.app.tms.android.mine.adapter;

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
import com.priberex.app.tms.android.mine.model.LearnBean;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.web.CommonWebViewActivity;

import java.util.List;

public class LearnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<LearnBean> learnBeans;
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int header = 0;
    private final int item = 1;
    /**
     * Overwritten on every item bind, so it holds the list index of the row bound most recently,
     * not a selection.
     */
    private int currentPosition = 0;

    public LearnAdapter(Context context, List<LearnBean> learnBeans) {
        this.context = context;
        this.learnBeans = learnBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == header) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_learn_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_learn_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // the first row is the header, so list items are shifted by one
            currentPosition = position - 1;
            // Copied to a final local so the click listener keeps this row's index even after
            // later binds overwrite currentPosition. For adapter position 3, both hold 2.
            final int clickedPosition = currentPosition;
            GlideUtils.loadArtRectPic(context, learnBeans.get(currentPosition).getDescUrl(), ((ItemViewHolder) holder).mImage, 10);
            ((ItemViewHolder) holder).mContent.setText(learnBeans.get(currentPosition).getTitle());
            ((ItemViewHolder) holder).mDate.setText(learnBeans.get(currentPosition).getUpdateTime());
            holder.itemView.setOnClickListener(v -> {
                // The URL joins Consts.mWebUrl, Consts.mUrlNews and the entry id, in that order.
                CommonWebViewActivity.start(context, Consts.mWebUrl + Consts.mUrlNews + learnBeans.get(clickedPosition).getId());
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list still yields one row, so the header shows. With 3 beans the count is 4, and
        // positions 1 to 3 map to indices 0 to 2.
        return learnBeans != null ? 1 + learnBeans.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return header;
        } else {
            return item;
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mImage)
        ImageView mImage;
        @BindView(R.id.mContent)
        TextView mContent;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.learnImage)
        ImageView learnImage;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binding fills the @BindView fields, so the item layout must contain each id.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the header layout with no bound fields, so onBindViewHolder leaves it untouched.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(@NonNull View view) {
            super(view);

        }
    }
}
