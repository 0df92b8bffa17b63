/*
 * Fills item_learn_task rows from TaskBean entries with a cover image, a learned or not-learned
 * status icon, the title, and a formatted creation date.
 */
package com.priberex.app.tms.android.campus.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.entity.TaskBean;
import com.priberex.app.tms.android.utils.DateTest;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.util.List;

public class LearnTaskAdapter extends BaseQuickAdapter<TaskBean,BaseViewHolder> {


    private Context context;

    public LearnTaskAdapter(Context context, List<TaskBean> list) {
        super(R.layout.item_learn_task,list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean item) {

        GlideUtils.loadLocalRectPic4(context, item.getCover(), R.drawable.background3, (ImageView) helper.getView(R.id.item_task_iv), 10);
        // Only status 0 shows the not-learning icon; any other value, including a negative one,
        // shows the learned icon.
        if (item.getStatus() == 0) {
            helper.setImageResource(R.id.item_task_status, R.mipmap.not_learning_icon);
        } else {
            helper.setImageResource(R.id.item_task_status, R.mipmap.have_learned_icon);
        }
        helper.setText(R.id.item_task_title_tv, item.getTitle());
        // The timestamp is turned into a string and formatted as year, month, day, hour, minute
        // and second. A zero or negative time skips this step and leaves the date view's text as
        // it was.
        if (item.getCreateTime() > 0) {
            helper.setText(R.id.item_task_date_tv, DateTest.stampToYear(item.getCreateTime() + "", "yyyy年MM月dd日 HH:mm:ss"));
        }
    }
}
