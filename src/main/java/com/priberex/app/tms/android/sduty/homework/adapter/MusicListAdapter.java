/*
 * Lists music items with a 1-based number, a title and a formatted duration. The row at currIndex
 * is highlighted in purple. setCurrIndex moves the highlight and rebinds every row.
 */
package com.priberex.app.tms.android.sduty.homework.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.home.music.entity.MusicListBean;
import com.priberex.app.tms.android.utils.DateTest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MusicListAdapter extends BaseQuickAdapter<MusicListBean.MusicResultsBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any call to setCurrIndex. A negative
     * value highlights no row.
     */
    private int currIndex = 0;

    public MusicListAdapter(@Nullable List<MusicListBean.MusicResultsBean> data) {
        super(R.layout.item_music_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicListBean.MusicResultsBean item) {
        // The holder is not recycled, so the purple colours set only for the current row cannot
        // show up on another row.
        helper.setIsRecyclable(false);

        // Numbering starts at 1: layout position 0 is shown as "1".
        helper.setText(R.id.item_music_list_num, (helper.getLayoutPosition() + 1) + "")
                .setText(R.id.item_music_list_name, item.getTitle());

        // musicDuration is used when it is positive. Otherwise runTime is formatted, for example
        // when the duration is 0.
        if(item.getMusicDuration()>0){
            helper.setText(R.id.item_music_list_time, DateTest.secondToTime(item.getMusicDuration()));
        }else {
            helper.setText(R.id.item_music_list_time, DateTest.secondToTime(item.getRunTime()));
        }


        if (currIndex >= 0 && currIndex == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.item_music_list_num, Color.parseColor("#8876FF"));
            helper.setTextColor(R.id.item_music_list_name, Color.parseColor("#8876FF"));
            helper.setTextColor(R.id.item_music_list_time, Color.parseColor("#8876FF"));
        }
    }

    private String parseTime(long durationTime) {
        //时间换算
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        return sdf.format(new Date(durationTime));
    }

    public void setCurrIndex(int currIndex) {
        this.currIndex = currIndex;
        // Every row is rebound, so both the old and the new highlighted rows are redrawn.
        MusicListAdapter.this.notifyDataSetChanged();
    }
}
