/*
 * Renders the user's integral-mall orders, one row per OrderListBean.RowsBean: picture, product
 * name, order number, unit price, a quantity-and-total summary, a courier line and a status label.
 * Every text view is rewritten on each bind, fallback branches included, so a recycled holder
 * never keeps text from its previous row.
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
import com.priberex.app.tms.android.sduty.message.entity.OrderListBean;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    private Context context;
    private List<OrderListBean.RowsBean> mList;

    public OrderListAdapter(Context context, List<OrderListBean.RowsBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // mList is read by position at bind time, so changes to the list must be followed by
        // adapter notifications.
        OrderListBean.RowsBean bean = mList.get(position);
        GlideUtils.loadArtRectPic(context, bean.getMainImage(), holder.goodsPicture, 5);
        holder.goodsName.setText(bean.getProductName());
        holder.orderNumber.setText("订单编号:" + bean.getOrderNo());
        holder.goodsPrice.setText(bean.getCurrentUnitPrice() + "积分");
        // For example, quantity 2 and total 100 give "共2件商品  共计100积分".
        holder.goodsText.setText("共" + bean.getQuantity() + "件商品  共计" + bean.getTotalPrice() + "积分");

        // Only a non-null tracking number shows the courier line, with courier name and number
        // separated by two spaces. A courier name without a number falls to the not-yet-shipped
        // text.
        if (bean.getExpressageNo()!= null) {
            holder.expressMessage.setText(bean.getExpressage() + "  " + bean.getExpressageNo());
        } else {
            holder.expressMessage.setText("暂未发货");
        }
        int status = bean.getStatus();
        // Only 20 (paid), 40 (shipped) and 50 (completed) set a label; any other status clears
        // statuText.
        if (20 == status) {
            holder.statuText.setText("已付款");
        } else if (40 == status) {
            holder.statuText.setText("已发货");
        } else if (50 == status) {
            holder.statuText.setText("已完成");
        } else {
            // Clearing is needed because a recycled holder would otherwise keep the previous row's
            // status label.
            holder.statuText.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.orderNumber)
        TextView orderNumber;
        @BindView(R.id.goodsPicture)
        ImageView goodsPicture;
        @BindView(R.id.goodsName)
        TextView goodsName;
        @BindView(R.id.goodsPrice)
        TextView goodsPrice;
        @BindView(R.id.goodsText)
        TextView goodsText;
        @BindView(R.id.expressMessage)
        TextView expressMessage;
        @BindView(R.id.statuText)
        TextView statuText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
