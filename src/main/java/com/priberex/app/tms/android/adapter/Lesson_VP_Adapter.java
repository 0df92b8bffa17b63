package com.priberex.app.tms.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * One page per week fragment. The list is kept, not copied: callers append weeks to it and call
 * notifyDataSetChanged.
 */
public class Lesson_VP_Adapter extends FragmentStatePagerAdapter {

    private List<Fragment> mList;

    public Lesson_VP_Adapter(FragmentManager fm, List<Fragment> mList) {
        super(fm);
        this.mList = mList;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }
}
