/*
 * Fills item_animation rows from BookResBean items, writing each chapter name into the text view.
 * The row image comes only from the row's position. It cycles through four local drawables in a
 * fixed order, so the item data never decides which picture is shown.
 */
package com.priberex.app.tms.android.sduty.homework.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.entity.BookResBean;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.util.List;

public class AnimationListAdapter2 extends BaseQuickAdapter<BookResBean, BaseViewHolder> {

    private Context context;

    public AnimationListAdapter2(Context context, @Nullable List data) {
        super(R.layout.item_animation, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookResBean item) {
        helper.setText(R.id.item_ani_name, item.getChapterName());

        // The layout position mod 4 picks the drawable. Positions 0, 4 and 8 get red, 1 and 5 get
        // yello, 2 and 6 get pink, and 3 and 7 get blue. Because the position never goes below
        // zero, exactly one branch runs for every row.
        if (helper.getLayoutPosition() % 4 == 0) {
            GlideUtils.loadLocalRectPic3(context, R.drawable.red, (ImageView) helper.getView(R.id.item_ani_iv), 10);
        } else if (helper.getLayoutPosition() % 4 == 1) {
            GlideUtils.loadLocalRectPic3(context, R.drawable.yello, (ImageView) helper.getView(R.id.item_ani_iv), 10);
        } else if (helper.getLayoutPosition() % 4 == 2) {
            GlideUtils.loadLocalRectPic3(context, R.drawable.pink, (ImageView) helper.getView(R.id.item_ani_iv), 10);
        } else if (helper.getLayoutPosition() % 4 == 3) {
            GlideUtils.loadLocalRectPic3(context, R.drawable.blue, (ImageView) helper.getView(R.id.item_ani_iv), 10);
        }
    }
}
