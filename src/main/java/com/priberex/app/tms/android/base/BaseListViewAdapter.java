package com.priberex.app.tms.android.base;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of items; subclasses supply getView. setData and addData refresh
 * the list.
 */
public abstract class BaseListViewAdapter<T> extends BaseAdapter {

    private final List<T> mData = new ArrayList<>();

    public List<T> getData() {
        return mData;
    }

    /** Replaces the items. */
    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Appends items after the current ones. */
    public void addData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
