/*
 * Shows homework rows in a RecyclerView, or a single empty-state row when the list holds nothing.
 * getItemCount and getItemViewType work as a pair: an empty list gives a count of 1 and view type
 * 0, which onCreateViewHolder maps to the empty layout, while a non-empty list gives type 1 at
 * every position and a DataViewHolder. The type string passed in at construction decides the
 * button text and which screen the button opens. In both recognised cases a tap on the row itself
 * opens the test screen with that same type.
 */
package com.priberex.app.tms.android.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.entity.NoFinshHomeworkListBean;
import com.priberex.app.tms.android.sduty.homework.ui.HomeworkWriteActivity;
import com.priberex.app.tms.android.sduty.homework.ui.LookHomeworkActivity;
import com.priberex.app.tms.android.sduty.homework.ui.TestHomeworkActivity;

import java.util.List;

public class HomeworkInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Assigned straight from the constructor argument, so the adapter reads the caller's list
     * rather than a copy.
     */
    private List<NoFinshHomeworkListBean.RowsBean> mList;
    private Context mContext;
    private String type;// 作业类型

    public HomeworkInfoAdapter(Context mContext, List<NoFinshHomeworkListBean.RowsBean> mList, String type) {
        this.mContext = mContext;
        this.mList = mList;
        this.type = type;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // 空数据的布局
        if (viewType == 0) {
            // Inflated with no parent, so the empty layout's root layout_ attributes are not
            // applied.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_emptyview, null);
            return new LoadViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_homework_item, viewGroup, false);
            return new DataViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            ((DataViewHolder) holder).title.setText(mList.get(position).getTitle());
            // Only the two fixed type strings are handled; for any other type just the title is
            // set on the row.
            if ("未完成".equals(type)) {
                ((DataViewHolder) holder).time.setText(mList.get(position).getCreateTime());
                ((DataViewHolder) holder).homeBtn.setText("写作业");
                ((DataViewHolder) holder).homeBtn.setOnClickListener(view -> {
                    // The click lambdas capture the position as it was when this row was bound.
                    HomeworkWriteActivity.start(mContext, mList.get(position).getId());
                });
                holder.itemView.setOnClickListener(view -> {
                    TestHomeworkActivity.start(mContext, mList.get(position).getId(), type);
                });
            } else if ("已完成".equals(type)) {
                ((DataViewHolder) holder).time.setText(mList.get(position).getCreateTime());
                ((DataViewHolder) holder).homeBtn.setText("查看");
                ((DataViewHolder) holder).homeBtn.setOnClickListener(view -> {
                    LookHomeworkActivity.start(mContext, mList.get(position).getId());
                });
                holder.itemView.setOnClickListener(view -> {
                    TestHomeworkActivity.start(mContext, mList.get(position).getId(), type);
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // 空数据时显示一个空布局
        return mList.size() > 0 ? mList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {

        // With an empty list the only position is 0, and it maps to the empty-state layout.
        if (mList.size() <= 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Holds the empty-state view; it has no fields and is never filled in onBindViewHolder.
     */
    public class LoadViewHolder extends RecyclerView.ViewHolder {

        public LoadViewHolder(View view) {
            super(view);

        }
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.homeBtn)
        TextView homeBtn;

        public DataViewHolder(View view) {
            super(view);
            // Fills title, time and homeBtn from the view through the generated binding class.
            ButterKnife.bind(this, view);
        }
    }
}
