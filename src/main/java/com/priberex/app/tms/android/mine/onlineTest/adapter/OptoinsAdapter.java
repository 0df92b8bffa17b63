/*
 * Lists the option texts of a TestListInfoBean.IndexBean list, one row per entry. onBindViewHolder
 * writes the option text and sets a click handler that switches that row's index icon to
 * test_option_r and its text to a blue color. The change is made directly on the holder's views,
 * and the list data is not touched. getItemCount treats a null list as empty.
 */
package com.priberex.app.tms.android.mine.onlineTest.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.priberex.app.tms.android.mine.onlineTest.entity.TestListInfoBean;

import java.util.List;

public class OptoinsAdapter extends RecyclerView.Adapter<OptoinsAdapter.ViewHolder> {
    private List<TestListInfoBean.IndexBean> mList;
    private Context context;

    public OptoinsAdapter(List<TestListInfoBean.IndexBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @NonNull
    @Override
    public OptoinsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_testinfo_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OptoinsAdapter.ViewHolder holder, int position) {
        TestListInfoBean.IndexBean indexBean = mList.get(position);
        // Tapping restyles only this holder's own views; other rows and the IndexBean are
        // unchanged.
        holder.itemView.setOnClickListener(v -> {
            holder.mIndex.setImageResource(R.drawable.test_option_r);
            // Color.parseColor turns the #RRGGBB string into an ARGB int with full opacity.
            holder.mOptions.setTextColor(Color.parseColor("#0089ec"));
        });
        holder.mOptions.setText(indexBean.getIndexText());
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mIndex)
        ImageView mIndex;
        @BindView(R.id.mOptions)
        TextView mOptions;
        @BindView(R.id.mCover)
        ImageView mCover;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
