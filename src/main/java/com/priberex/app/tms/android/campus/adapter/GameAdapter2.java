/*
 * Binds each BookResBean to an item_game row. The chapter name and three category values go into
 * four text views. The image view gets one of five local icons chosen by the row's layout
 * position, not by the bean, so the icons repeat every five rows whatever the data holds.
 */
package com.priberex.app.tms.android.campus.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.entity.BookResBean;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.util.List;

public class GameAdapter2 extends BaseQuickAdapter<BookResBean, BaseViewHolder> {

    private Context context;

    public GameAdapter2(Context context, @Nullable List<BookResBean> data) {
        super(R.layout.item_game, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookResBean item) {
        helper.setText(R.id.item_title_tv,item.getChapterName());
        helper.setText(R.id.oneText,item.getCategoryOne());
        helper.setText(R.id.twoText,item.getCategoryTwo());
        helper.setText(R.id.threeText,item.getCategoryThr());
        // Position modulo 5 picks the icon: position 7 gives 2, so game_ari_icon3, and position 10
        // gives 0, wrapping back to game_ari_icon1. Every branch passes the same context, target
        // view and trailing 12; only the mipmap differs.
        if (helper.getLayoutPosition()%5==0){
            GlideUtils.loadLocalRectPic3(context,R.mipmap.game_ari_icon1,(ImageView)helper.getView(R.id.item_game_iv),12);

        }else if (helper.getLayoutPosition()%5==1){
            GlideUtils.loadLocalRectPic3(context,R.mipmap.game_ari_icon2,(ImageView)helper.getView(R.id.item_game_iv),12);
        }else if (helper.getLayoutPosition()%5==2){
            GlideUtils.loadLocalRectPic3(context,R.mipmap.game_ari_icon3,(ImageView)helper.getView(R.id.item_game_iv),12);
        }else if (helper.getLayoutPosition()%5==3){
            GlideUtils.loadLocalRectPic3(context,R.mipmap.game_ari_icon4,(ImageView)helper.getView(R.id.item_game_iv),12);
        }else if (helper.getLayoutPosition()%5==4){
            GlideUtils.loadLocalRectPic3(context,R.mipmap.game_ari_icon5,(ImageView)helper.getView(R.id.item_game_iv),12);
        }
    }
}
