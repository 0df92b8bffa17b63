/*
 * Feeds a ViewPager with one PictureDemoFragment per picture-book page, from one of two sources
 * chosen by the constructor used. getItem and getCount both check whether extras is non-null and
 * its name is "pic". If so, they read pictureBookViewBeans and pass on extras' success value;
 * otherwise they read mList and the success string. Each fragment gets the page object, its
 * position and the page total in its arguments Bundle.
 */
package com.priberex.app.tms.android.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.priberex.app.tms.android.home.picturebooks.entity.PictureBookViewBean;
import com.priberex.app.tms.android.home.picturebooks.entity.PicturebookDemoBean;
import com.priberex.app.tms.android.home.picturebooks.ui.PictureDemoFragment;

import java.util.List;

public class PictureDemoVPAdapter extends FragmentStatePagerAdapter {
    private List<PicturebookDemoBean.ListBean> mList;
    private Bundle extras = null;
    private String success;
    private Fragment mFragment;
    //在线点读
    private List<PictureBookViewBean.PictureBookResultsBean> pictureBookViewBeans;

    /**
     * This constructor leaves mList null, so if extras' name is not "pic", getCount returns 0 and
     * no page is requested.
     */
    public PictureDemoVPAdapter(FragmentManager fm, List<PictureBookViewBean.PictureBookResultsBean> pictureBookViewBeans, Bundle extras) {
        super(fm);
        this.pictureBookViewBeans = pictureBookViewBeans;
        this.extras = extras;
    }

    //图书馆
    public PictureDemoVPAdapter(FragmentManager fm, List<PicturebookDemoBean.ListBean> mList, String success) {
        super(fm);
        this.mList = mList;
        this.success = success;
    }


    @Override
    public Fragment getItem(int position) {
        /*
         *pic在线点读
         *onLine图书馆
         */
        if (extras != null && "pic".equals(extras.getString("name"))) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("object", pictureBookViewBeans.get(position));
            bundle.putInt("position", position);
            // size tells the fragment the page total; for example, the third of five pages gets
            // position 2 and size 5.
            bundle.putInt("size", pictureBookViewBeans.size());
            bundle.putString("name", "pic");
            bundle.putString("success", extras.getString("success"));
            mFragment = PictureDemoFragment.newInstance(bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("object", mList.get(position));
            bundle.putInt("position", position);
            bundle.putInt("size", mList.size());
            bundle.putString("name", "onLine");
            bundle.putString("success", success);
            mFragment = PictureDemoFragment.newInstance(bundle);
        }
        return mFragment;
    }

    @Override
    public int getCount() {
        /*
         *pic在线点读
         *onLine图书馆
         */
        if (extras != null && "pic".equals(extras.getString("name"))) {
            return pictureBookViewBeans != null ? pictureBookViewBeans.size() : 0;
        } else {
            return mList != null ? mList.size() : 0;
        }
    }

}
