/*
 * Supplies one fragment per HomeFollowListBean to a pager. getItem packs the page index, the list
 * size, the history flag and the bean itself into a Bundle, then builds either HomeFollowFragment2
 * or HomeFollowFragment depending on mIsNew. The new-style fragment is also given the pager, so
 * setViewPage must be called before pages are created or it receives null.
 */
package com.priberex.app.tms.android.home.follow.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.priberex.app.tms.android.home.follow.model.HomeFollowListBean;
import com.priberex.app.tms.android.home.follow.ui.HomeFollowFragment;
import com.priberex.app.tms.android.home.follow.ui.HomeFollowFragment2;
import com.priberex.app.tms.android.view.MyViewPager;

import java.util.List;

public class HomeFollowVPAdapter extends FragmentStatePagerAdapter {
    private List<HomeFollowListBean> homeFollowListBeans;
    /**
     * Holds only the most recently created page.
     */
    private Fragment fragment;
    /**
     * Only the four-argument constructor sets these flags; the two-argument one leaves both false.
     */
    private boolean mIsNew = false;
    private boolean isHistory = false;
    private MyViewPager mViewPager;

    public void setViewPage(MyViewPager mViewPager) {
        this.mViewPager = mViewPager;
    }

    public HomeFollowVPAdapter(FragmentManager fm, List<HomeFollowListBean> homeFollowListBeans) {
        super(fm);
        this.homeFollowListBeans = homeFollowListBeans;
    }

    public HomeFollowVPAdapter(FragmentManager fm, List<HomeFollowListBean> homeFollowListBeans, boolean isNew, boolean isHistory) {
        super(fm);
        this.homeFollowListBeans = homeFollowListBeans;
        this.mIsNew = isNew;
        this.isHistory = isHistory;
    }

    @Override
    public Fragment getItem(int position) {
        HomeFollowListBean homeFollowListBean = homeFollowListBeans.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("po", position);
        // The size lets each page know how many pages exist in total.
        bundle.putInt("size", homeFollowListBeans.size());
        bundle.putBoolean("isHistory", isHistory);
        bundle.putSerializable("object", homeFollowListBean);
        if (mIsNew) {
            fragment = HomeFollowFragment2.newInstance(bundle);
            ((HomeFollowFragment2) fragment).setViewPage(mViewPager);
        } else {
            fragment = HomeFollowFragment.newInstance(bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return homeFollowListBeans == null ? 0 : homeFollowListBeans.size();
    }
}
