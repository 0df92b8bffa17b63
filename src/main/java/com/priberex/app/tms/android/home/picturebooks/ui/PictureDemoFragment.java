/*
 * Shows one picture in a fragment. It reads the arguments passed to newInstance and loads an image
 * URL into mPicture through GlideUtils. The "name" argument chooses the type read from "object":
 * "pic" reads a PictureBookResultsBean, "onLine" reads a PicturebookDemoBean.ListBean, and any
 * other value, including null, loads nothing.
 */
package com.priberex.app.tms.android.home.picturebooks.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseFragment;
import com.priberex.app.tms.android.home.picturebooks.entity.PictureBookViewBean;
import com.priberex.app.tms.android.home.picturebooks.entity.PicturebookDemoBean;
import com.priberex.app.tms.android.utils.GlideUtils;

public class PictureDemoFragment extends BaseFragment {

    @BindView(R.id.mImage)
 ImageView mPicture;
   private static final String POSITION = "position";
 private static final String SIZE = "size";

    private static final String ObJECT = "object";
    private int position;

    private PictureBookViewBean.PictureBookResultsBean bean;
    private String success;

    /**
     * The bundle becomes the fragment's arguments, which the framework keeps when it recreates the
     * fragment.
     */
    public static PictureDemoFragment newInstance(Bundle bundle) {
        final PictureDemoFragment f = new PictureDemoFragment();
         f.setArguments(bundle);

        return f;
    }
    @Override
    protected void initViewsAndData(View view) {
        // Requires creation through newInstance with a non-null bundle; without one, getArguments
        // returns null.
        Bundle param = getArguments();
        // Defaults to 0 when the bundle has no "position" key.
        position = param.getInt(POSITION);

        param.getInt(SIZE);

        String name = param.getString("name");
        // Calling equals on the literal avoids a null name throwing.
        if ("pic".equals(name)){
            // Throws ClassCastException if "object" holds another type, and a missing object makes
            // the getPictureUrl call below fail.
            bean = (PictureBookViewBean.PictureBookResultsBean) param.getSerializable(ObJECT);
            success = param.getString("success");
            GlideUtils.loadArtRectPic(getContext(), bean.getPictureUrl(), mPicture, 15);
        }else if ("onLine".equals(name)){
            PicturebookDemoBean.ListBean object = (PicturebookDemoBean.ListBean) param.getSerializable(ObJECT);
            success = param.getString("success");
            GlideUtils.loadArtRectPic(getContext(), object.getPictureUrl(), mPicture, 15);
        }


    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_picture_demo;
    }

}
