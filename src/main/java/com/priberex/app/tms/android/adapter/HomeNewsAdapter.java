package com.priberex.app.tms.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The home news picker's holder type. Only the holder is referenced (as the type of
 * HomeFragment's unused mHomeNewsAdapter field); headlines are shown by HomeHeadlinesAdapter.
 */
public class HomeNewsAdapter {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
