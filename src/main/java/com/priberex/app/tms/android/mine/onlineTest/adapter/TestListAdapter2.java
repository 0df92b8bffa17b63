/*
 * Shows TestListBean entries as cards whose background cycles through four local drawables by
 * position, with each entry's content as the text. Every row's click calls
 * TestListInfoActivity.start with only the context, so no entry data goes with it. A null list
 * counts as zero rows.
 */
package com.priberex.app.tms.android.mine.onlineTest.adapter;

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
import com.priberex.app.tms.android.mine.onlineTest.entity.TestListBean;
import com.priberex.app.tms.android.mine.onlineTest.ui.TestListInfoActivity;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.util.List;

public class TestListAdapter2 extends RecyclerView.Adapter<TestListAdapter2.ViewHolder> {
    private Context mContext;
    private List<TestListBean> mList;

    public TestListAdapter2(Context mContext, List<TestListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public TestListAdapter2.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_testlist_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TestListAdapter2.ViewHolder holder, int position) {
        // Position modulo 4 picks the drawable: positions 0, 4 and 8 get test_orange, 1 and 5 get
        // test_blue, 2 and 6 get test_purple, and 3 and 7 get test_green. Adapter positions are
        // never negative, so exactly one branch matches.
        int currentPosition = position % 4;
        if (currentPosition ==0 ){
            // All four branches pass the same value 12 to loadLocalRectPic, so only the drawable
            // differs between rows.
            GlideUtils.loadLocalRectPic(mContext, R.drawable.test_orange, holder.mBG, 12);
        }else if (currentPosition == 1){
            GlideUtils.loadLocalRectPic(mContext, R.drawable.test_blue, holder.mBG, 12);
        }else if(currentPosition == 2){
            GlideUtils.loadLocalRectPic(mContext, R.drawable.test_purple, holder.mBG, 12);
        }else if(currentPosition == 3){
            GlideUtils.loadLocalRectPic(mContext, R.drawable.test_green, holder.mBG, 12);
        }
        holder.textView.setText(mList.get(position).getContent());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TestListInfoActivity.start(mContext);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mBG)
        ImageView mBG;

        @BindView(R.id.mContent)
        TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
