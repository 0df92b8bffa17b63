/*
 * Shows a list of MyWordBean entries as RecyclerView rows. onCreateViewHolder inflates
 * layout_word_item, the ViewHolder binds its four views, and onBindViewHolder fills them for a
 * position from mList. Tapping a row opens VoiceActivity for that entry. The list is kept by
 * reference, so getItemCount reports its current size, or zero while it is null.
 */
package com.priberex.app.tms.android.adapter;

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
import com.priberex.app.tms.android.entity.MyWordBean;
import com.priberex.app.tms.android.home.word.ui.VoiceActivity;
import com.priberex.app.tms.android.utils.DateTest;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.util.List;

/**
 * 单词
 */
public class WordAdapter extends RecyclerView.Adapter<WordAdapter.ViewHolder> {

    private Context context;
    private List<MyWordBean> mList;

    public WordAdapter(Context context, List<MyWordBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_word_item, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Backgrounds cycle in blocks of four by position: position 6 gives 6 % 4 = 2 and loads
        // wordpink, and position 8 gives 0 and loads wordblue. Each load passes 10 as the last
        // argument to GlideUtils.
        int flag = position % 4;
        if (flag == 0) {//背景颜色
            GlideUtils.loadLocalRectPic(context, R.drawable.wordblue, holder.mBG, 10);
        } else if (flag == 1) {
            GlideUtils.loadLocalRectPic(context, R.drawable.wordyello, holder.mBG, 10);
        } else if (flag == 2) {
            GlideUtils.loadLocalRectPic(context, R.drawable.wordpink, holder.mBG, 10);
        } else if (flag == 3) {
            GlideUtils.loadLocalRectPic(context, R.drawable.wordpurple, holder.mBG, 10);
        }
        // The creation time is turned into a string and formatted by DateTest.stampToYear; the
        // same text is passed to VoiceActivity on click.
        holder.mContent.setText(DateTest.stampToYear("" + mList.get(position).getCreateTime()));
        holder.mEnglishWord.setText(mList.get(position).getEnglishName());
        holder.mChineseWord.setText(mList.get(position).getPhoneticSymbol());
        // The listener reads the entry at the position given to this bind call. The entry id must
        // be a decimal integer string, because Integer.parseInt throws NumberFormatException
        // otherwise; the final 0 goes to VoiceActivity.start as is.
        holder.itemView.setOnClickListener(view -> {
            //跳转到生词听写
            String id = mList.get(position).getId();
            String dateTime = DateTest.stampToYear("" + mList.get(position).getCreateTime());
            VoiceActivity.start(context, Integer.parseInt(id), dateTime, 0);
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mBG)
        ImageView mBG;
        @BindView(R.id.mContent)
        TextView mContent;
        @BindView(R.id.mEnglishWord)
        TextView mEnglishWord;
        @BindView(R.id.mChineseWord)
        TextView mChineseWord;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
