/*
 * Shows one integral record per row: module name, creation time and integral amount, with the
 * amount recoloured when the record's consume value is -1. Each holder stores its layout's
 * original text colours when created, so a recycled row can be restored after it was recoloured.
 */
package com.priberex.app.tms.android.mine.Integralmall.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.mine.Integralmall.entity.InterGralRecordBean;

import java.util.List;

public class IntergralRecordAdapter extends RecyclerView.Adapter<IntergralRecordAdapter.ViewHolder> {

    private Context context;
    private List<InterGralRecordBean> mList;

    public IntergralRecordAdapter(Context context, List<InterGralRecordBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_intergral_record_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reads mList by position at bind time, so any change to the list must be followed by an
        // adapter notification or get may throw.
        InterGralRecordBean bean = mList.get(position);
        holder.content.setText(bean.getModuleName());
        holder.time.setText(bean.getCreatetime());
        int consume = bean.getConsume();
        holder.goldIconsNumber.setText(bean.getIntegral());
        // Only -1 sets a colour; every other value restores the layout's text colour.
        if (consume == -1) {
            holder.goldIconsNumber.setTextColor(Color.parseColor("#FD6805"));
        } else {
            // The reset matters because a holder recoloured for a -1 row may be recycled for a
            // different row.
            holder.goldIconsNumber.setTextColor(holder.defaultNumberColors);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.goldIconsNumber)
        TextView goldIconsNumber;
        ColorStateList defaultNumberColors;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Captured right after binding, before any onBindViewHolder can recolour the view, so
            // it holds the layout's own colours.
            defaultNumberColors = goldIconsNumber.getTextColors();
        }
    }
}
