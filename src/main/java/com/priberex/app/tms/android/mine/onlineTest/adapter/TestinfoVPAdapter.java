/*
 * Pages through TestListInfoBean entries, one TestinfoFragment per entry. getItem puts the entry
 * into a Bundle as a Serializable under "key" and hands the Bundle to
 * TestinfoFragment.newInstance, so the fragment must read that key. getCount is the list size.
 */
package com.priberex.app.tms.android.mine.onlineTest.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.priberex.app.tms.android.mine.onlineTest.entity.TestListInfoBean;
import com.priberex.app.tms.android.mine.onlineTest.ui.TestinfoFragment;

import java.util.List;

public class TestinfoVPAdapter extends FragmentStatePagerAdapter {

    private List<TestListInfoBean> mList;

    public TestinfoVPAdapter(FragmentManager fm, List<TestListInfoBean> mList) {
        super(fm);
        this.mList = mList;
    }

    @Override
    public Fragment getItem(int i) {
        Bundle bundle = new Bundle();
        // FragmentStatePagerAdapter can call getItem again for a page whose fragment was
        // destroyed, and each call builds a fresh Bundle holding the same entry.
        bundle.putSerializable("key", mList.get(i));
        return TestinfoFragment.newInstance(bundle);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
