/*
 * Shows KetInfoBean words in a RecyclerView. The row at currentPosition gets one background colour
 * and every other row gets another. Tapping a row posts a MessageEvent with its position on the
 * default EventBus. Once RxBusEventListener is registered, it takes that event on the main thread,
 * stores the position in currentPosition and rebinds every row.
 */
package com.priberex.app.tms.android.sduty.ket.adapter;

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
import com.priberex.app.tms.android.entity.MessageEvent;
import com.priberex.app.tms.android.sduty.ket.entity.KetInfoBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KetInfoAdapter extends RecyclerView.Adapter<KetInfoAdapter.ViewHolder> {

    private List<KetInfoBean> mList;
    private Context context;
    /**
     * Index of the selected row, starting from the constructor argument; a value outside 0..size-1
     * leaves every row in the unselected colour.
     */
    private int currentPosition;
    /**
     * Holds only the holder most recently made by onCreateViewHolder, not one per row; null until
     * the first row is created.
     */
    private ViewHolder viewHolder;

    public KetInfoAdapter(List<KetInfoBean> list, Context context, int position) {
        this.mList = list;
        this.context = context;
        this.currentPosition = position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ket_info_item, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        KetInfoBean ketInfoBean = mList.get(position);
        holder.textView.setText(ketInfoBean.getWord());

        // Example: with currentPosition 2, row 2 gets #a28272 and rows 0, 1 and 3 get #654b3e.
        if (currentPosition == position) {
            holder.textView.setBackgroundColor(Color.parseColor("#a28272"));
        } else {
            holder.textView.setBackgroundColor(Color.parseColor("#654b3e"));
        }

        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEvent messageEvent = new MessageEvent();
                // position is the index captured when this row was last bound.
                messageEvent.setPosition(position);
                EventBus.getDefault().post(messageEvent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so mList.get is never reached.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means a holder is reused only for the position it
        // was made for.
        return position;
    }

    public Object mRxBusEventListener = new RxBusEventListener();

    /**
     * These handlers run only while mRxBusEventListener is registered with EventBus. MAIN delivers
     * them on the UI thread. The class is public: EventBus calls the handlers by reflection, which a
     * JVM refuses for the public methods of an anonymous class from another package.
     */
    public class RxBusEventListener {

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(MessageEvent event) {
            // Before any row exists the event is dropped and currentPosition stays unchanged.
            if (viewHolder == null)
                return;
            int position = event.getPosition();
            currentPosition = position;
            if (currentPosition == position) {
                viewHolder.textView.setBackgroundColor(Color.parseColor("#a28272"));
            } else {
                viewHolder.textView.setBackgroundColor(Color.parseColor("#654b3e"));
            }

            // Rebinding every row repaints both the new selection and the row that lost it.
            notifyDataSetChanged();

        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(String event) {
            switch (event) {
                case "BAN":
                    // Only the string BAN moves the selection back by one; from 0 this gives -1,
                    // which matches no row.
                    currentPosition--;
                    break;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mTextView)
        TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
