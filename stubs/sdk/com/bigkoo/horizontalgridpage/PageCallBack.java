// Stand-in for HorizontalGridPage (not served): the app creates and binds the grid's cells.
package com.bigkoo.horizontalgridpage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public interface PageCallBack {

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    /** position is the item's index in the adapter's data. */
    void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    void onItemClickListener(View view, int position);

    void onItemLongClickListener(View view, int position);
}
