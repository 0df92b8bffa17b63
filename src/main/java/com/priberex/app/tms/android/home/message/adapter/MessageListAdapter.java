/*
 * Shows message beans in a RecyclerView, one inflated row per bean, with title, push time, read
 * state and a category label, and opens the detail screen for a bean when its row is tapped. The
 * owning activity passes its list and context to the constructor and later hands in refreshed data
 * through setData, which redraws every row. Each row's views come from the ViewHolder, whose
 * fields are filled by ButterKnife when the holder is built.
 */
package com.priberex.app.tms.android.home.message.adapter;

import android.content.Context;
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
import com.priberex.app.tms.android.home.message.entity.MessagesListBean;
import com.priberex.app.tms.android.home.message.ui.MessageDelActivity;

import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {

    /**
     * Held by reference: MessageListActivity passes its own list here and later refills that same
     * object. A null list is allowed and counts as zero rows.
     */
    private List<MessagesListBean.MessagesBean> mList;
    private Context mContext;

    public MessageListAdapter(List<MessagesListBean.MessagesBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    /**
     * Replaces the reference and calls notifyDataSetChanged, so every visible row is rebound;
     * there is no per-item diff.
     */
    public void setData(List<MessagesListBean.MessagesBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved against it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_message_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MessagesListBean.MessagesBean messagesBean = mList.get(position);
        // A null bean skips all text setup for the row.
        if (messagesBean != null) {
            holder.tv_time.setText(messagesBean.getPushTime());
            holder.tv_title.setText(messagesBean.getTitle());
            // isRead 0 shows the unread label in blue; any other value, for example 1, shows the
            // read label in grey. The colour is set on both branches so a recycled row never keeps
            // the other state's colour.
            if (messagesBean.getIsRead() == 0) {
                holder.tv_message_small_read.setText("未读");
                holder.tv_message_small_read.setTextColor(Color.parseColor("#0072FF"));
            } else {
                holder.tv_message_small_read.setText("已读");
                holder.tv_message_small_read.setTextColor(Color.parseColor("#999999"));
            }
            // Type 1 and type -1 are the same two cases the detail screen renders as plain text
            // and as HTML. Any other type sets an empty label so a recycled row does not show a
            // previous row's category.
            if (messagesBean.getType() == 1) {
                holder.tv_message_type.setText("系统消息");
            } else if (messagesBean.getType() == -1) {
                holder.tv_message_type.setText("校区公告");
            } else {
                holder.tv_message_type.setText("");
            }
        }
        // The listener is replaced on every bind, so a recycled row always opens the bean for its
        // current position, which the anonymous class captures.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDelActivity.start(mContext,messagesBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Inner class whose fields are package-private so the matching ViewBinding class can assign
     * them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_message_small_read)
        TextView tv_message_small_read;
        @BindView(R.id.tv_message_type)
        TextView tv_message_type;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
