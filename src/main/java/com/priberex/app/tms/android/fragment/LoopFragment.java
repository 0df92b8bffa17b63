/*
 * Shows one banner image inside a pager. newInstance stores the image URL and an id in the
 * fragment arguments, and initViewsAndData loads the image and adds a click that opens a web page.
 * Without arguments the view stays empty and has no click handler.
 */
package com.priberex.app.tms.android.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseFragment;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.web.CommonWebViewActivity;

/**
 * 轮播图fragment
 */
public class LoopFragment extends BaseFragment {

    @BindView(R.id.index_vp_iv)
    ImageView mIndexVpIv;
    private static final String mID = "mId";
    private static final String mImageUrl = "imageUrl";

    /**
     * Arguments are used instead of constructor parameters so the values survive the system
     * re-creating the fragment.
     */
    public static LoopFragment newInstance(String imageUrl, int id) {
        LoopFragment loopFragment = new LoopFragment();
        Bundle bundle = new Bundle();
        bundle.putString(mImageUrl, imageUrl);
        bundle.putInt(mID, id);
        loopFragment.setArguments(bundle);
        return loopFragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.banner_layout;
    }

    @Override
    protected void initViewsAndData(View rootView) {
        if (getArguments() != null) {
            String imageUrl = getArguments().getString(mImageUrl);//链接
            Integer id = getArguments().getInt(mID);//id
            GlideUtils.loadArtRectPic(mActivity, imageUrl, mIndexVpIv, 10);
            // The page opened is a fixed address built from Consts, the same for every banner
            // whatever imageUrl holds.
            mIndexVpIv.setOnClickListener(v -> CommonWebViewActivity.start(v.getContext(), Consts.mWebUrl + Consts.mUrlVp));
        }
    }
}
