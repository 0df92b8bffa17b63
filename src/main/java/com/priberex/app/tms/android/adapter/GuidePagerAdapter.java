/*
 * Shows a fixed list of ready-made image views as ViewPager pages. instantiateItem adds a
 * position's view to the pager and returns the view itself as that page's key, isViewFromObject
 * matches keys by identity, and destroyItem takes the view out again.
 */
package com.priberex.app.tms.android.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Guide pages: each page is one of the given image views.
 */
public class GuidePagerAdapter extends PagerAdapter {

    private List<ImageView> mList;

    public GuidePagerAdapter(List<ImageView> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = mList.get(position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view must leave the container here; adding a view that still has a parent throws
        // when the page is instantiated again.
        container.removeView((View) object);
    }
}
