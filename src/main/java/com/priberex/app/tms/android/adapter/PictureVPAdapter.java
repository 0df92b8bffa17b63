/*
 * Feeds a ViewPager with one PictureFragment per entry of pictureBookViewBeans, and extras' name
 * decides which arguments each fragment gets. With name "onLine" the bundle carries the page
 * object, position, size and "onLine". Any other name, including a missing one, yields "pic" plus
 * extras' success string.
 */
package com.priberex.app.tms.android.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.priberex.app.tms.android.home.picturebooks.entity.PictureBookViewBean;
import com.priberex.app.tms.android.home.picturebooks.ui.PictureFragment;

import java.util.List;

public class PictureVPAdapter extends FragmentStatePagerAdapter {
    private List<PictureBookViewBean.PictureBookResultsBean> pictureBookViewBeans;
    private Bundle extras;
    private Fragment mFragment;

    public PictureVPAdapter(FragmentManager fm, List<PictureBookViewBean.PictureBookResultsBean> pictureBookViewBeans, Bundle extras) {
        super(fm);
        this.pictureBookViewBeans = pictureBookViewBeans;
        this.extras = extras;
    }


    @Override
    public Fragment getItem(int position) {
        //图书馆
        if ("onLine".equals(extras.getString("name"))) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("object", pictureBookViewBeans.get(position));
            bundle.putInt("position", position);
            bundle.putInt("size", pictureBookViewBeans.size());
            bundle.putString("name", "onLine");
            mFragment = PictureFragment.newInstance(bundle);
        } else {
            //在线点读
            Bundle bundle = new Bundle();
            bundle.putSerializable("object", pictureBookViewBeans.get(position));
            bundle.putInt("position", position);
            bundle.putInt("size", pictureBookViewBeans.size());
            bundle.putString("name", "pic");
            bundle.putString("success", extras.getString("success"));
            mFragment = PictureFragment.newInstance(bundle);
        }
        return mFragment;
    }

    @Override
    public int getCount() {
        // A null list means an empty pager, so getItem is never asked for a page.
        return pictureBookViewBeans == null ? 0 : pictureBookViewBeans.size();
    }

}
