package com.priberex.app.tms.android.home.dailyKnowledge.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * One page per knowledge fragment. A state adapter, because the callers set a new adapter with new
 * fragments on the same manager for each category: pages are then made from the new list, not
 * found again by position.
 */
public class KnowledgeVPAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mList;

    public KnowledgeVPAdapter(FragmentManager fm, List<Fragment> mList) {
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
