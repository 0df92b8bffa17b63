/*
 * Lists the user's online lessons like MyStudyContentAdapter but uses layout_study_content2. Each
 * card loads its own cover image instead of a colour picked by position. A status icon is shown
 * next to the status label. No click-count request is sent. onCreateViewHolder inflates the card
 * and ViewHolder binds it. onBindViewHolder fills it from the OnLineLessonBean at that position
 * and sets a listener that chooses the screen to open.
 */
package com.priberex.app.tms.android.sduty.learningContent.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.entity.OnLineLessonBean;
import com.priberex.app.tms.android.sduty.learningContent.ui.VideoPlayActivity;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.web.WebViewActivity;
import com.priberex.app.tms.android.web.WebViewActivity1;

import java.util.List;

/**
 * 我的学习 线上课程的适配器
 */
public class MyStudyContentAdapter2 extends RecyclerView.Adapter<MyStudyContentAdapter2.ViewHolder> {

    private Context mContext;
    /**
     * This is the caller's list, stored as given. getItemCount calls size() on it directly, so it
     * must not be null.
     */
    private List<OnLineLessonBean> mList;

    public MyStudyContentAdapter2(Context mContext, List<OnLineLessonBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_study_content2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        OnLineLessonBean bean = mList.get(position);

        // The image comes from the bean's cover and is passed to loadLocalRectPic4 together with
        // edittext_background7_1. It therefore depends on the row's data, not on position.
        GlideUtils.loadLocalRectPic4(mContext, mList.get(position).getCover(), R.drawable.edittext_background7_1, holder.mBG, 10);


        String categoryOne = mList.get(position).getCategoryOne();
        if ("幼儿".equals(categoryOne)) {
        }

        holder.oneText.setText(mList.get(position).getCategoryOne());
        holder.twoText.setText(mList.get(position).getCategoryTwo());
        holder.threeText.setText(mList.get(position).getCategoryThr());
        holder.mContent.setText(mList.get(position).getTitle());

        // Status 0 shows the half-transparent dark overlay, the unfinished label and
        // not_learning_icon. Any other value shows the orange overlay, the finished label and
        // have_learned_icon. The label, colour and icon are set together on every bind, so
        // recycled cards stay consistent.
        if (mList.get(position).getStatus() == 0) {
            holder.mLinear.setBackgroundColor(Color.parseColor("#80333333"));
            holder.mStatus.setText("未完成学习");
            holder.item_sc_type_iv.setImageResource(R.mipmap.not_learning_icon);
        } else {
            holder.mLinear.setBackgroundColor(Color.parseColor("#bfff7034"));
            holder.mStatus.setText("已完成");
            holder.item_sc_type_iv.setImageResource(R.mipmap.have_learned_icon);
        }
        // Both status branches route the same way. Format 1 opens VideoPlayActivity with the bean
        // and position. Format 2 with ocType "2" opens WebViewActivity1, and format 2 with any
        // other ocType opens WebViewActivity, each with the course URL, ocId, position and ocType.
        // Any other format opens nothing.
        holder.mLinearLayout.setOnClickListener(v -> {
            int format = mList.get(position).getCourseFormat();
            mList.get(position).getOcId();
            String ocType = mList.get(position).getOcType();

            if (mList.get(position).getStatus() == 0) {
                if (format == 1) {
                    // 视频
                    VideoPlayActivity.start1(mContext, mList.get(position), position);
                } else if (format == 2) {
                    if ("2".equals(ocType)) {
                        WebViewActivity1.startStudy(mContext, mList.get(position).getCourseUrl(), mList.get(position).getOcId(), position, ocType);
                    } else {
                        WebViewActivity.startStudy(mContext, mList.get(position).getCourseUrl(), mList.get(position).getOcId(), position, ocType);
                    }

                }
            } else {
                if (format == 1) {
                    // 视频
                    VideoPlayActivity.start1(mContext, mList.get(position), position);
                } else if (format == 2) {

                    if ("2".equals(ocType)) {
                        WebViewActivity1.startStudy(mContext, mList.get(position).getCourseUrl(),mList.get(position).getOcId(), position,ocType);
                    } else {
                        WebViewActivity.startStudy(mContext, mList.get(position).getCourseUrl(), mList.get(position).getOcId(), position, ocType);
                    }
                }
            }

        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The fields are package-private so the binding class can assign them. ButterKnife.bind in the
     * constructor fills all ten before the adapter first binds data.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.twoText)
        TextView twoText;
        @BindView(R.id.threeText)
        TextView threeText;
        @BindView(R.id.mStatus)
        TextView mStatus;
        @BindView(R.id.mLinear)
        LinearLayout mLinear;
        @BindView(R.id.mLinearLayout)
        LinearLayout mLinearLayout;
        @BindView(R.id.oneText)
        TextView oneText;
        @BindView(R.id.mBG)
        ImageView mBG;
        @BindView(R.id.mContent)
        TextView mContent;
        @BindView(R.id.mPlay)
        ImageView mPlay;
        @BindView(R.id.item_sc_type_iv)
        ImageView item_sc_type_iv;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }
}
