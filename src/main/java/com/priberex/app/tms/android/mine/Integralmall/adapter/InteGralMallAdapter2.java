/*
 * Drives the integral mall screen as a RecyclerView with exactly two rows: position 0 is a banner
 * with the point balance and order count, and position 1 hosts a nested two-column grid of goods.
 * Both rows read only the first IntegralExchangeGoodsBean in mList, so the list must hold at least
 * one element before binding, or mList.get(0) throws. The banner's frames open
 * IntegralRecordActivity, with the balance, and OrderListActivity. The grid is handed to
 * IntegralMallItemAdapter together with the same balance.
 */
package com.priberex.app.tms.android.mine.Integralmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.mine.Integralmall.entity.IntegralExchangeGoodsBean;
import com.priberex.app.tms.android.mine.Integralmall.ui.IntegralRecordActivity;
import com.priberex.app.tms.android.mine.Integralmall.ui.OrderListActivity;

import java.util.List;

public class InteGralMallAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; a value
     * matching neither would leave holder null.
     */
    private final int banner = 0;
    private final int item = 1;
    private Context context;
    private List<IntegralExchangeGoodsBean> mList;
    private List<IntegralExchangeGoodsBean.ListBean> goodsList;
    private IntegralExchangeGoodsBean integralExchangeGoodsBean;

    /**
     * Last holder created; onCreateViewHolder resets and overwrites it on every call, while
     * onBindViewHolder works on its own parameter.
     */
    private RecyclerView.ViewHolder holder;
    private final LayoutInflater layoutInflater;

    public InteGralMallAdapter2(Context context, List<IntegralExchangeGoodsBean> mList) {
        this.context = context;
        this.mList = mList;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        holder = null;
        if (viewType == banner) {
            holder = new BannerViewHolder(layoutInflater.inflate(R.layout.layout_integral_mall_banner, parent, false));
        } else if (viewType == item) {
            holder = new RecycViewHolder(layoutInflater.inflate(R.layout.layout_intefral_mall_recycler, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            // Kept in a field that the click lambdas below read at click time, not bind time; e.g.
            // a point of 120 shows as "120分".
            integralExchangeGoodsBean = mList.get(0);
            ((BannerViewHolder) holder).intergralText.setText(integralExchangeGoodsBean.getPoint() + "分");
            ((BannerViewHolder) holder).orderText.setText(integralExchangeGoodsBean.getOrderCount() + "笔");
            ((BannerViewHolder) holder).mIntegral.setOnClickListener(view -> IntegralRecordActivity.start(context, integralExchangeGoodsBean.getPoint()));
            ((BannerViewHolder) holder).mOrder.setOnClickListener(view -> OrderListActivity.start(context));
        } else if (holder instanceof RecycViewHolder) {
            // A new GridLayoutManager and IntegralMallItemAdapter are built on every bind of this
            // row, so a rebind replaces the grid's adapter instead of updating it.
            goodsList = mList.get(0).getList();
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            ((RecycViewHolder) holder).mRecycler.setLayoutManager(layoutManager);
            IntegralMallItemAdapter adapter = new IntegralMallItemAdapter(context, goodsList);
            // Gives the item adapter the balance that its cell taps forward to GoodsInfoActivity.
            adapter.setPoint(mList.get(0).getPoint());
            ((RecycViewHolder) holder).mRecycler.setAdapter(adapter);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at two rows whatever mList's size: the banner and the goods grid.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to the banner; every other position, which here can only be 1, maps to
        // the grid row.
        if (position == 0) {
            return banner;
        } else {
            return item;
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topBanner)
        ImageView topBanner;
        @BindView(R.id.intergralText)
        TextView intergralText;
        @BindView(R.id.mIntegral)
        FrameLayout mIntegral;
        @BindView(R.id.orderText)
        TextView orderText;
        @BindView(R.id.mOrder)
        FrameLayout mOrder;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class RecycViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mRecycler)
        RecyclerView mRecycler;

        public RecycViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
