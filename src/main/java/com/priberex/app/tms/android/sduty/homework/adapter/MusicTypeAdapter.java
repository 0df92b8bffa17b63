/*
 * Shows selectable music categories as clickable text tiles. BaseQuickAdapter delivers taps on the
 * tile as child clicks. A selected tile cycles through three backgrounds by position, and
 * unselected tiles share a fourth. Only the tile at position 2 has its margins zeroed; its
 * original margins are kept in a view tag so they can be put back when that view is bound
 * elsewhere.
 */
package com.priberex.app.tms.android.sduty.homework.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.home.music.entity.MusicListVmodel;

import java.util.List;

public class MusicTypeAdapter extends BaseQuickAdapter<MusicListVmodel, BaseViewHolder> {

    public MusicTypeAdapter(@Nullable List<MusicListVmodel> data) {
        super(R.layout.item_music_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicListVmodel item) {
        helper.setText(R.id.item_music_type_tv, item.getName())
                .addOnClickListener(R.id.item_music_type_tv);

        // Selected tiles use position mod 3. Position 4 gives 4 % 3 = 1, so music_btn2; position 6
        // gives 0, so music_btn1.
        if (item.isSelect()) {
            if (helper.getLayoutPosition() % 3 == 0) {
                helper.setBackgroundRes(R.id.item_music_type_tv, R.mipmap.music_btn1);
            } else if (helper.getLayoutPosition() % 3 == 1) {
                helper.setBackgroundRes(R.id.item_music_type_tv, R.mipmap.music_btn2);
            } else if (helper.getLayoutPosition() % 3 == 2) {
                helper.setBackgroundRes(R.id.item_music_type_tv, R.mipmap.music_btn3);
            }
        } else {
            helper.setBackgroundRes(R.id.item_music_type_tv, R.mipmap.music_btn4);
        }

        // Position 2 has its margins zeroed. Any other position restores margins from the tag, in
        // case the view was last bound at position 2.
        switch (helper.getLayoutPosition()) {
            case 2:
                LinearLayout.LayoutParams lp5 = (LinearLayout.LayoutParams) helper.getView(R.id.item_music_type_tv).getLayoutParams();
                // The original margins are saved only once. A later pass at position 2 would
                // otherwise save the zeros set below.
                if (helper.getView(R.id.item_music_type_tv).getTag(R.id.item_music_type_tv) == null) {
                    helper.getView(R.id.item_music_type_tv).setTag(R.id.item_music_type_tv,
                            new int[]{lp5.leftMargin, lp5.topMargin, lp5.rightMargin, lp5.bottomMargin});
                }
                lp5.setMargins(0, 0, 0, 0);
                helper.getView(R.id.item_music_type_tv).setLayoutParams(lp5);

                break;
            default:
                // A null tag means this view was never bound at position 2, so its layout margins
                // are already the originals and are left alone.
                int[] savedMargins = (int[]) helper.getView(R.id.item_music_type_tv).getTag(R.id.item_music_type_tv);
                if (savedMargins != null) {
                    LinearLayout.LayoutParams lpDefault = (LinearLayout.LayoutParams) helper.getView(R.id.item_music_type_tv).getLayoutParams();
                    lpDefault.setMargins(savedMargins[0], savedMargins[1], savedMargins[2], savedMargins[3]);
                    helper.getView(R.id.item_music_type_tv).setLayoutParams(lpDefault);
                }
                break;
        }
    }
}
