/*
 * Maps item types 0 and 1 to the header and homework item layouts, so each class homework entity's
 * item type picks the row layout the list inflates for it.
 */
package com.priberex.app.tms.android.sduty.homework.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.sduty.homework.entity.ClassHomeworkEntity;

import java.util.List;

public class TestBaseAdapter extends BaseMultiItemQuickAdapter<ClassHomeworkEntity,BaseViewHolder> {
    private final int header = 0;
    private final int item = 1;
    public TestBaseAdapter(List<ClassHomeworkEntity> data) {
        super(data);
        // Both types are registered right after super, so the mapping exists before any row is
        // created.
        addItemType(header,R.layout.layout_test_classhomework_header);
        addItemType(item,R.layout.layout_myhomework_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassHomeworkEntity item) {
    }
}
