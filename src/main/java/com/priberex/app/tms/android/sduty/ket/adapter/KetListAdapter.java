/*
 * Shows KetListBean entries as rows, each with a circular picture and the entry's customs-pass
 * text. Tapping a row opens KetInfoActivity for that entry's id. GlideUtils loads each picture
 * from the entry's course image, with ket_p passed for both drawable arguments.
 */
package com.priberex.app.tms.android.sduty.ket.adapter;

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
import com.priberex.app.tms.android.sduty.ket.entity.KetListBean;
import com.priberex.app.tms.android.sduty.ket.ui.KetInfoActivity;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.view.CircleImageView;

import java.util.List;

public class KetListAdapter extends RecyclerView.Adapter<KetListAdapter.ViewHolder> {

    private Context context;
    private List<KetListBean> mList;

    public KetListAdapter(List<KetListBean> list, Context context) {
        this.mList = list;
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ket_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click listener below can read this row's entry when it is tapped.
        final KetListBean ketListBean = mList.get(position);
        holder.textView.setText(ketListBean.getCustomsPass());
        GlideUtils.loadCircleImageView(context, ketListBean.getCourseImg(), holder.imageView,R.drawable.ket_p,R.drawable.ket_p);
        // Each bind replaces the listener, so a recycled holder opens the entry it was last bound
        // to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = ketListBean.getId();
                KetInfoActivity.start(context, id);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mList == null ? 0 : mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mImageView)
        CircleImageView imageView;
        @BindView(R.id.mTextView)
        TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
