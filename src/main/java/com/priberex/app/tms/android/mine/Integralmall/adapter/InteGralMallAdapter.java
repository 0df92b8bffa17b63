/*
 * Drives a two-row list for the points mall. Row 0 is a banner showing the point balance and order
 * count, with links to the point record and order list screens, and row 1 is a nested two-column
 * grid of exchangeable goods. Both rows read only the first element of the supplied list, so that
 * list must hold at least one bean before the adapter binds. getItemViewType picks the holder type
 * from the position, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * it.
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

public class InteGralMallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private   List<IntegralExchangeGoodsBean> mList;
    private   List<IntegralExchangeGoodsBean.ListBean> goodsList;
    private final LayoutInflater layoutInflater;
    private Context context;
    private static final int banner = 0;
    private static final int item = 1;
    /**
     * Holds the most recently created holder; onBindViewHolder works on its own parameter instead.
     */
    private RecyclerView.ViewHolder holder;
    /**
     * Set on each banner bind; the banner's point-record click listener reads this field at tap
     * time, not a copy taken at bind time.
     */
    private IntegralExchangeGoodsBean integralExchangeGoodsBean;


    public InteGralMallAdapter(Context context, List<IntegralExchangeGoodsBean> mList) {
        this.context = context;
        this.mList = mList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to the banner type and every other position to the grid type; with the
        // fixed count of 2 that gives exactly one of each.
        if (position == 0) {
            return banner;
        } else {
            return item;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        holder = null;
        if (viewType == banner) {
            return holder = new BannerViewHolder(layoutInflater.inflate(R.layout.layout_integral_mall_banner, parent, false));
        } else if (viewType == item) {
            return holder = new RecycViewHolder(layoutInflater.inflate(R.layout.layout_intefral_mall_recycler, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            // The banner text appends the suffixes 分 and 单 to the raw point and order counts.
            integralExchangeGoodsBean = mList.get(0);
            ((BannerViewHolder) holder).intergralText.setText(integralExchangeGoodsBean.getPoint()+"分");
            ((BannerViewHolder) holder).orderText.setText(integralExchangeGoodsBean.getOrderCount()+"单");
            ((BannerViewHolder) holder).mIntegral.setOnClickListener(view -> IntegralRecordActivity.start(context, integralExchangeGoodsBean.getPoint()));
            ((BannerViewHolder) holder).mOrder.setOnClickListener(view1 -> OrderListActivity.start(context));

        } else if (holder instanceof RecycViewHolder) {
            // Each grid bind builds a fresh two-column layout manager and item adapter over the
            // first bean's goods list, and passes that adapter the same point balance the banner
            // shows.
            goodsList = mList.get(0).getList();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            ((RecycViewHolder) holder).mRecycler.setLayoutManager(gridLayoutManager);
            IntegralMallItemAdapter integralMallItemAdapter=new IntegralMallItemAdapter(context,goodsList);
            integralMallItemAdapter.setPoint(mList.get(0).getPoint());
            ((RecycViewHolder) holder).mRecycler.setAdapter(integralMallItemAdapter);
        }


    }

    @Override
    public int getItemCount() {
        // The count is fixed at 2 whatever the list's size: one banner row plus one grid row.
        return 2;
    }

    public class RecycViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mRecycler)
        RecyclerView mRecycler;

        public RecycViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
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
}
