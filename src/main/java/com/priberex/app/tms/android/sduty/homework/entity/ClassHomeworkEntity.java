package com.priberex.app.tms.android.sduty.homework.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the class homework list; the item type picks the row layout and stays 0 (the header)
 * until something sets it.
 */
public class ClassHomeworkEntity implements MultiItemEntity {
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
