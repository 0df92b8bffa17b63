/*
 * Feeds a horizontal-style list of daily knowledge cards into a RecyclerView, with one card
 * enlarged as the current one. Each row shows a title, an English title and one of five local
 * icons in turn. A tap refreshes the old current row, moves currentIndex to the tapped position
 * and reports it through onitemClick. dip2px turns the fixed dp sizes and margins into pixels.
 */
package com.priberex.app.tms.android.home.dailyKnowledge.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.home.dailyKnowledge.entity.DailyKnowledgeResult;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.util.List;

public class KnowledgeAdapter extends RecyclerView.Adapter<KnowledgeAdapter.ViewHolder> {

    private List<DailyKnowledgeResult> mList;
    private Context context;
    /**
     * Position drawn enlarged. It starts at 0, so the first card is highlighted before any tap.
     */
    private int currentIndex = 0;
    private onitemClick onitemClick;

    public KnowledgeAdapter(List<DailyKnowledgeResult> list, Context context) {
        this.mList = list;
        this.context = context;
    }


    /**
     * Only the new row is refreshed here. A caller that moves the index from outside the click
     * handler must also refresh the old row, or it keeps its enlarged look.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        notifyItemChanged(this.currentIndex);
    }

    @NonNull
    @Override
    public KnowledgeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_knowledge_list,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KnowledgeAdapter.ViewHolder viewHolder, final int position) {
        viewHolder.chinseName.setText(mList.get(position).getTitle());
        viewHolder.englishName.setText(mList.get(position).getEnglishTitle());
        // Rotates five icons: position 0 gives 1 and icon1, position 4 gives 0 and icon5, and
        // position 5 gives 1 again, so the cycle repeats every five rows.
        int iconIndex=(position+1)%5;
        if (iconIndex==1){
            GlideUtils.loadLocalRectPic3(context,R.mipmap.game_ari_icon1, viewHolder.iv_knowledge,8);
        }else if (iconIndex==2){
            GlideUtils.loadLocalRectPic3(context,R.mipmap.game_ari_icon2, viewHolder.iv_knowledge ,8);
        }else if (iconIndex==3){
            GlideUtils.loadLocalRectPic3(context,R.mipmap.game_ari_icon3, viewHolder.iv_knowledge,8);
        }else if (iconIndex==4){
            GlideUtils.loadLocalRectPic3(context,R.mipmap.game_ari_icon4, viewHolder.iv_knowledge,8);
        }else if (iconIndex==0){
            GlideUtils.loadLocalRectPic3(context,R.mipmap.game_ari_icon5, viewHolder.iv_knowledge,8);
        }



        // Both branches set scale and margins, because rows are recycled and a view bound as
        // current would otherwise keep the 1.15 scale at another position. Vertical margins add up
        // to 14 dp in both cases (7+7 or 14+0), so the current card rises by 7 dp without changing
        // the row height.
        if (position==currentIndex){
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(dip2px(context,86),dip2px(context,66));
            layoutParams.setMargins(dip2px(context,11),dip2px(context,7),dip2px(context,11),dip2px(context,7));
            viewHolder.itemView.findViewById(R.id.rl_knowledge).setScaleY(Float.parseFloat("1.15"));
            viewHolder.itemView.findViewById(R.id.rl_knowledge).setScaleX(Float.parseFloat("1.15"));
            viewHolder.itemView.findViewById(R.id.rl_knowledge).setLayoutParams(layoutParams);
        }else{
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(dip2px(context,86),dip2px(context,66));
            layoutParams.setMargins(dip2px(context,11),dip2px(context,14),dip2px(context,11),dip2px(context,0));
            viewHolder.itemView.findViewById(R.id.rl_knowledge).setScaleY(Float.parseFloat("1.0"));
            viewHolder.itemView.findViewById(R.id.rl_knowledge).setScaleX(Float.parseFloat("1.0"));
            viewHolder.itemView.findViewById(R.id.rl_knowledge).setLayoutParams(layoutParams);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rebind happens on a later layout pass, after currentIndex has changed. So if
                // row 2 was current and row 5 is tapped, row 2 redraws at normal size and row 5
                // enlarged. Without a listener the old row is refreshed but the selection stays
                // put.
                notifyItemChanged(currentIndex);
                if (onitemClick != null) {
                    setCurrentIndex(position);
                    onitemClick.getPosition(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_knowledge)
        ImageView iv_knowledge;
        @BindView(R.id.englishName)
        TextView englishName;
        @BindView(R.id.chinseName)
        TextView chinseName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }


    /**
     * Receives the tapped adapter position after the highlight has moved to it.
     */
    public interface onitemClick {
        void getPosition(int index);
    }

    public void setOnitemClick(KnowledgeAdapter.onitemClick onitemClick) {
        this.onitemClick = onitemClick;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel. At density 1.5, 86 dp gives
        // 129 px and 7 dp gives 10.5+0.5, which becomes 11 px.
        float scale = context.getResources().getDisplayMetrics().density;

        return (int) (dp * scale + 0.5f);
    }


}
