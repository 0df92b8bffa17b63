/*
 * Lists exchangeable goods in the integral mall's nested grid. Each cell shows a picture, name and
 * integral cost, and a tap opens GoodsInfoActivity for that goods id. The user's balance arrives
 * separately through setPoint and is passed along with every tap.
 */
package com.priberex.app.tms.android.mine.Integralmall.adapter;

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
import com.priberex.app.tms.android.mine.Integralmall.entity.IntegralExchangeGoodsBean;
import com.priberex.app.tms.android.mine.Integralmall.ui.GoodsInfoActivity;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.util.List;

public class IntegralMallItemAdapter extends RecyclerView.Adapter<IntegralMallItemAdapter.ItemViewHolder> {

    private Context context;
    private List<IntegralExchangeGoodsBean.ListBean> goodsList;
    /**
     * Stays 0 until setPoint is called; the tap lambdas read it when tapped, so a later setPoint
     * also reaches cells already bound.
     */
    private int point;

    public IntegralMallItemAdapter(Context context, List<IntegralExchangeGoodsBean.ListBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_integral_mall_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        GlideUtils.loadAngleAll(context, goodsList.get(position).getMainImage(), R.mipmap.ic_launcher, holder.goodsPicture, 5);
        holder.goodsName.setText(goodsList.get(position).getName());
        // For example, an integral of 300 shows as "300积分".
        holder.goodsIntegral.setText(goodsList.get(position).getIntegral() + "积分");
        // Copied into a local so the tap lambda captures this row's id at bind time instead of
        // re-reading goodsList later.
        int id = goodsList.get(position).getId();
        holder.itemView.setOnClickListener(view -> GoodsInfoActivity.start(context, id, point));
    }

    @Override
    public int getItemCount() {
        // A null goodsList counts as empty, so the grid shows no cells instead of throwing.
        return goodsList == null ? 0 : goodsList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goodsPicture)
        ImageView goodsPicture;
        @BindView(R.id.goodsName)
        TextView goodsName;
        @BindView(R.id.goodsIntegral)
        TextView goodsIntegral;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
