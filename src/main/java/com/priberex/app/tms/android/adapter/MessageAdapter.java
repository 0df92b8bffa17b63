package com.priberex.app.tms.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseListViewAdapter;
import com.priberex.app.tms.android.entity.MessageListVoModel;

/**
 * Renders message rows for a list adapter whose data access through getItem comes from
 * BaseListViewAdapter. getView reuses a recycled row when one is passed in and keeps its bound
 * holder in the view's tag. It then fills in title and push time, shows a red dot for unread
 * messages, and picks an icon by message type.
 */
public class MessageAdapter  extends BaseListViewAdapter<MessageListVoModel.MessagesBean> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageAdapterViewHolder messageAdapterViewHolder = null;
        // 判断convertView是不是空的，如果不是null不需要转换直接使用
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_view, parent, false);
            messageAdapterViewHolder = new MessageAdapterViewHolder(convertView);
            convertView.setTag(messageAdapterViewHolder);
        } else {
            // The tag is set only on rows inflated above, so a recycled convertView is expected to
            // come from this adapter.
            messageAdapterViewHolder = (MessageAdapterViewHolder) convertView.getTag();
        }
        // 获取数据源中的实体类绑定在控件上
        MessageListVoModel.MessagesBean messagesBean = getItem(position);
        messageAdapterViewHolder.mMessageContent.setText(messagesBean.getTitle());
        messageAdapterViewHolder.mMessageTimeTv.setText(messagesBean.getPushTime());
        // isRead 0 shows the dot and any other value hides it; both branches set visibility
        // because a recycled row keeps its previous state.
        if(messagesBean.getIsRead() == 0) {
            messageAdapterViewHolder.mRedView.setVisibility(View.VISIBLE);
        }else{
            messageAdapterViewHolder.mRedView.setVisibility(View.GONE);
        }
        // Type 1 gets the star icon and every other type gets the book icon, set as the view's
        // background rather than its image.
        if(messagesBean.getType() == 1){
            messageAdapterViewHolder.mMessageIconIv.setBackgroundResource(R.drawable.icon_star);
        }else{
            messageAdapterViewHolder.mMessageIconIv.setBackgroundResource(R.drawable.icon_book);
        }
        return convertView;
    }


    /**
     * Kept in the row's tag instead of extending a RecyclerView holder; its fields are filled by
     * the generated binding class.
     */
    static class MessageAdapterViewHolder{
        @BindView(R.id.message_icon_iv)
        ImageView mMessageIconIv;
        @BindView(R.id.message_content)
        TextView mMessageContent;
        @BindView(R.id.message_time_tv)
        TextView mMessageTimeTv;
        @BindView(R.id.red_view)
        View mRedView;

        MessageAdapterViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
