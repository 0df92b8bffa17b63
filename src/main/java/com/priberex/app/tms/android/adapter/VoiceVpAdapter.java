package com.priberex.app.tms.android.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.priberex.app.tms.android.home.word.entity.WordLogBean;
import com.priberex.app.tms.android.home.word.ui.VoicrFragment;
import com.priberex.app.tms.android.home.word.ui.VoicrFragment2;
import com.priberex.app.tms.android.view.MyViewPager;

import java.util.List;

/**
 * 音频ViewPage适配器
 * */
public class VoiceVpAdapter extends FragmentStatePagerAdapter {

    private List<WordLogBean.WordLogResultListBean> mList;
    private String name;//单元名称
    private int courseId;//单元id

    private Fragment voicrFragment;

    private MyViewPager myViewPager;
    /**
     * true=新数据
     * */
    private boolean mIsNew = false;
    private boolean isFirst = false;
    /**
     * Maps each pager position to its current fragment. Lookups by position and the
     * keep-or-recreate decision in getItemPosition both depend on it.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    public VoiceVpAdapter(FragmentManager fm, List<WordLogBean.WordLogResultListBean> mList) {
        super(fm);
        this.mList = mList;
    }

    public VoiceVpAdapter(FragmentManager fm, List<WordLogBean.WordLogResultListBean> mList, String name, int courseId) {
        super(fm);
        this.mList = mList;
        this.name=name;
        this.courseId=courseId;
    }
    public VoiceVpAdapter(FragmentManager fm, List<WordLogBean.WordLogResultListBean> mList, String name, int courseId,boolean isNew,boolean isFirst) {
        super(fm);
        this.mIsNew=isNew;
        this.isFirst = isFirst;
        this.mList = mList;
        this.name=name;
        this.courseId=courseId;
    }

    /**
     * 打标签
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass reuses a fragment the manager still holds, or else calls getItem. The
        // fragment is recorded in both cases so getFragmentByPosition can find it later.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (fragments.get(position) == object) {
            fragments.remove(position);
        }
        super.destroyItem(container, position, object);
    }

    /**
     * 通过位置获取到了Fragment
     */
    public Fragment getFragmentByPosition(int p) {
        // For a position not currently instantiated, the result is null.
        return fragments.get(p);
    }

    /**
     * 通过位置Fragment刷新Fragment
     */
    public void notifyFragmentByPosition(int p) {
        fragments.remove(p);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        Fragment fragment = (Fragment) object;
        // A fragment no longer in fragments reports POSITION_NONE, so notifyDataSetChanged
        // destroys and recreates it. Fragments still present keep the default
        // POSITION_UNCHANGED.
        return fragments.indexOfValue(fragment) > -1 ? super.getItemPosition(object) : PagerAdapter.POSITION_NONE;
    }

    public void setViewPage(MyViewPager myViewPager){
        this.myViewPager = myViewPager;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty pager.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Fragment getItem(int p) {
        Bundle bundle = new Bundle();
        // The fragment reads its arguments under these keys. name and courseId are added only when
        // name is non-empty.
        bundle.putSerializable("object", mList.get(p));
        bundle.putInt("position",p);
        bundle.putInt("size",mList.size());
        if (!TextUtils.isEmpty(name)&&!name.equals(null)){
            bundle.putString("name", name);
            bundle.putInt("courseId",courseId);
        }
        bundle.putBoolean("isNew",mIsNew);
        bundle.putBoolean("isFirst",isFirst);
        if (mIsNew){
            // mIsNew selects VoicrFragment2, which also receives the pager. setViewPage must run
            // before pages are created, otherwise these fragments get null.
            voicrFragment = VoicrFragment2.newInstance(bundle);
            ((VoicrFragment2) voicrFragment).setViewPage(myViewPager);
        }else {
            voicrFragment = VoicrFragment.newInstance(bundle);
        }
        return voicrFragment;
    }

    /**
     * Pages still recorded in fragments stay as they are after this refresh. Only pages missing
     * from fragments are rebuilt from the new list.
     */
    public void setmList(List<WordLogBean.WordLogResultListBean> mList){
        this.mList = mList;
        notifyDataSetChanged();
    }

}
