/*
 * A RecyclerView subclass that has only the context constructor and no behaviour of its own.
 */
package com.priberex.app.tms.android.mine.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

public class MyRecyclerVIew extends RecyclerView {

    public MyRecyclerVIew(@NonNull Context context) {
        super(context);
    }
}
