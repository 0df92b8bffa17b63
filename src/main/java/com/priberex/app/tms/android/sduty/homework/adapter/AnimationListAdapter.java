/*
 * Fills each row of the item_animation layout from an AnimationBean. The cover goes through
 * GlideUtils into the row image, with edittext_background3 and the value 10 also passed. The name
 * goes into the text view.
 */
package com.priberex.app.tms.android.sduty.homework.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.sduty.homework.entity.AnimationBean;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.util.List;

public class AnimationListAdapter extends BaseQuickAdapter<AnimationBean, BaseViewHolder> {

    /**
     * Kept so that convert can hand it to GlideUtils on every bind.
     */
    private Context context;

    public AnimationListAdapter(Context context, @Nullable List data) {
        super(R.layout.item_animation, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnimationBean item) {
        GlideUtils.loadLocalRectPic5(context, item.getCover(), R.drawable.edittext_background3, (ImageView) helper.getView(R.id.item_ani_iv), 10);
        helper.setText(R.id.item_ani_name, item.getName());
    }
}
