/*
 * Displays one picture-book image. newInstance stores the picture URL in the fragment's arguments
 * bundle. initViewsAndData reads that URL back and hands it to GlideUtils to load into the bound
 * mPicture view. Because the URL is kept in the arguments rather than passed to a constructor, the
 * system still has it when it recreates the fragment.
 */
package com.priberex.app.tms.android.home.picturebooks.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseFragment;
import com.priberex.app.tms.android.utils.GlideUtils;

/**
 * 绘本内容fragment
 * */
public class PIctureBookContentFragment extends BaseFragment {
    @BindView(R.id.mPicture)
    ImageView mPicture;
    private String pictureUrl;
    private static final String PICTUREURL = "pictureUrl";
    Unbinder unbinder;
    private static final String TAG = "PIctureBookContentFragm";

    public PIctureBookContentFragment() {
        // Required empty public constructor
    }
    /**
     * Use this instead of the bare constructor: a fragment created with new alone has no
     * arguments, so getArguments() returns null in initViewsAndData and the getString call throws
     * NullPointerException.
     */
    public static PIctureBookContentFragment newInstance(String pictureUrl) {
        PIctureBookContentFragment fragment = new PIctureBookContentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        args.putString(PICTUREURL, pictureUrl);
        return fragment;
    }


    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
    }

    @Override
    protected void initViewsAndData(View view) {
        pictureUrl=getArguments().getString(PICTUREURL);
        // Uses getContext(), so this must run while the fragment is attached to its host.
        GlideUtils.loadArtRectPic(getContext(),pictureUrl,mPicture,12);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_picture_book_content;
    }


}
