/*
 * Binds TestListBean items through BaseQuickAdapter. For each row, convert sets the content text
 * on mContent and loads the cover image into mBG with GlideUtils. The layout id given to the
 * constructor must contain both ids.
 */
package com.priberex.app.tms.android.mine.onlineTest.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.mine.onlineTest.entity.TestListBean;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.util.List;

public class TestListAdapter extends BaseQuickAdapter<TestListBean, BaseViewHolder> {

    public TestListAdapter(int layoutResId, @Nullable List<TestListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestListBean item) {
        helper.setText(R.id.mContent, item.getContent());
        // mContext is inherited from BaseQuickAdapter, and the getView result is cast because
        // Glide needs an ImageView.
        GlideUtils.loadNormalPic(mContext, item.getCover(), (ImageView) helper.getView(R.id.mBG));
    }
}
