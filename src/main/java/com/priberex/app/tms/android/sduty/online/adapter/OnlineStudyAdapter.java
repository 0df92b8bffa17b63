/*
 * Lists courses as cards that show lock state, a zero-to-three star rating and a picture chosen by
 * position. An isLock of 1 means the course is open: its name shows, and a tap starts
 * OnlineStudyInfoActivity with its course id. Any other value shows the lock and a rounded
 * overlay, and a tap only shows a toast. The adapter holds the caller's list by reference.
 */
package com.priberex.app.tms.android.sduty.online.adapter;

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

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.entity.HappystudyListBean;
import com.priberex.app.tms.android.sduty.online.ui.OnlineStudyInfoActivity;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.util.List;

public class OnlineStudyAdapter extends RecyclerView.Adapter<OnlineStudyAdapter.ViewHolder> {

    private Context context;
    private List<HappystudyListBean.ListBean> mList;

    public OnlineStudyAdapter(Context context, List<HappystudyListBean.ListBean> list) {
        this.context = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public OnlineStudyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.online_study_item, parent, false);
        return new OnlineStudyAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull OnlineStudyAdapter.ViewHolder holder, int position) {
        // Visibility is set in both branches because holders are recycled between locked and open
        // courses.
        if (1 == mList.get(position).getIsLock()) {
            holder.mLock.setVisibility(View.GONE);
            holder.rl_alpha.setVisibility(View.GONE);
            holder.mLessonName.setVisibility(View.VISIBLE);
        } else {
            holder.rl_alpha.setVisibility(View.VISIBLE);
            holder.mLock.setVisibility(View.VISIBLE);
            holder.mLessonName.setVisibility(View.GONE);
            // The overlay is loaded only for locked rows, with the same corner value of 24 as the
            // course picture.
            GlideUtils.loadLocalRectPic3(context, R.mipmap.image_alple,
                    holder.rl_alpha, 24);
        }

        // Values outside 0 to 3 set no star, so a recycled holder keeps the previous row's stars.
        int starLevel = mList.get(position).getStarLevel();
        if (starLevel == 0) {//0没星
            holder.studyStar1.setImageResource(R.drawable.onlinestudy_star_normal);
            holder.studyStar2.setImageResource(R.drawable.onlinestudy_star_normal);
            holder.studyStar3.setImageResource(R.drawable.onlinestudy_star_normal);
        } else if (1 == starLevel) {//1个星
            holder.studyStar1.setImageResource(R.drawable.xingxing);
            holder.studyStar2.setImageResource(R.drawable.onlinestudy_star_normal);
            holder.studyStar3.setImageResource(R.drawable.onlinestudy_star_normal);
        } else if (2 == starLevel) {//2个星
            holder.studyStar1.setImageResource(R.drawable.xingxing);
            holder.studyStar2.setImageResource(R.drawable.xingxing);
            holder.studyStar3.setImageResource(R.drawable.onlinestudy_star_normal);
        } else if (3 == starLevel) {//3个星
            holder.studyStar1.setImageResource(R.drawable.xingxing);
            holder.studyStar2.setImageResource(R.drawable.xingxing);
            holder.studyStar3.setImageResource(R.drawable.xingxing);
        }

        // The name is set even while hidden, so it is ready when the row shows as open.
        holder.mLessonName.setText(mList.get(position).getCourseName());
        // Cycles through five pictures by position. Positions 0 to 4 give 1, 2, 3, 4, 0, so
        // position 4 uses icon5 and position 5 starts again with icon1.
        int i = (position + 1) % 5;

        if (i == 1) {
            GlideUtils.loadLocalRectPic3(context, R.mipmap.game_ari_icon1,
                    holder.iv_image, 24);
        } else if (i == 2) {
            GlideUtils.loadLocalRectPic3(context, R.mipmap.game_ari_icon2,
                    holder.iv_image, 24);
        } else if (i == 3) {
            GlideUtils.loadLocalRectPic3(context, R.mipmap.game_ari_icon3,
                    holder.iv_image, 24);
        } else if (i == 4) {
            GlideUtils.loadLocalRectPic3(context, R.mipmap.game_ari_icon4,
                    holder.iv_image, 24);
        } else if (i == 0) {
            GlideUtils.loadLocalRectPic3(context, R.mipmap.game_ari_icon5,
                    holder.iv_image, 24);
        }

        // Lock state is read again at tap time from the bean at the bound position.
        holder.itemView.setOnClickListener(view -> {
            if (1 == mList.get(position).getIsLock()) {
                OnlineStudyInfoActivity.start(context, mList.get(position).getCourseId());
            } else {
                ToastUtils.show("宝贝，学习是脚踏实地的积累！");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * ButterKnife.bind fills these view fields from the item layout in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.studyStar1)
        ImageView studyStar1;
        @BindView(R.id.studyStar2)
        ImageView studyStar2;
        @BindView(R.id.studyStar3)
        ImageView studyStar3;
        @BindView(R.id.mLock)
        ImageView mLock;
        @BindView(R.id.mLessonName)
        TextView mLessonName;
        @BindView(R.id.rl_alpha)
        ImageView rl_alpha;
        @BindView(R.id.iv_image)
        ImageView iv_image;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
