/*
 * Lists school messages in a RecyclerView and tracks whether each has been read. Each bound row
 * shows the title, the creation time formatted by DateTest, and an unread dot derived from isRead.
 * Tapping a row marks the message read in the list, rebinds all rows, and opens
 * SchoolMessageInfoActivity with the message's id, title, content and formatted date.
 */
package com.priberex.app.tms.android.adapter;

import android.content.Context;
import android.os.Bundle;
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
import com.priberex.app.tms.android.entity.MessageBean;
import com.priberex.app.tms.android.sduty.message.ui.SchoolMessageInfoActivity;
import com.priberex.app.tms.android.utils.DateTest;

import java.util.List;

public class ShoolMessageAdapter extends RecyclerView.Adapter<ShoolMessageAdapter.ViewHolder> {

    private List<MessageBean.ListBean> mList;
    private Context context;

    public ShoolMessageAdapter(List<MessageBean.ListBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_list_item, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        viewHolder.titleName.setText(mList.get(i).getTitle());
        // createTime is turned into its decimal text by concatenation with an empty string before
        // DateTest formats it.
        viewHolder.titleDate.setText(DateTest.stampToDatelong("" + mList.get(i).getCreateTime()));
        // Only isRead 0 shows the dot; any other value hides it. The dot is set in both branches
        // because holders are recycled and may still show a previous row's dot.
        if (mList.get(i).getIsRead() == 0) {
            viewHolder.titleRed.setVisibility(View.VISIBLE);
        } else {
            viewHolder.titleRed.setVisibility(View.INVISIBLE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is updated as well as the view, so when notifyDataSetChanged rebinds
                // this row the check above sees 1 and keeps the dot hidden.
                viewHolder.titleRed.setVisibility(View.INVISIBLE);
                mList.get(i).setIsRead(1);
                //标记已读刷新
                notifyDataSetChanged();
                Bundle bundle = new Bundle();
                bundle.putInt("id", mList.get(i).getId());
                bundle.putString("title", mList.get(i).getTitle());
                bundle.putString("content", mList.get(i).getContent());
                bundle.putString("date", DateTest.stampToDatelong("" + mList.get(i).getCreateTime()));
                SchoolMessageInfoActivity.start(context, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Both branches give mList.size(), so an empty list yields 0 and a null list throws.
        return mList.size() == 0 ? 0 : mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.messageIcon)
        ImageView messageIcon;
        @BindView(R.id.titleName)
        TextView titleName;
        @BindView(R.id.titleDate)
        TextView titleDate;
        @BindView(R.id.titleRed)
        ImageView titleRed;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
