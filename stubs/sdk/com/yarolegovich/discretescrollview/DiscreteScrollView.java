// Stand-in for the DiscreteScrollView library (not served): a horizontal RecyclerView that snaps to
// one item at a time and keeps track of the current item. Listeners hear of every change of the
// current item: after a swipe comes to rest, or when the app scrolls to a position.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    private final List<OnItemChangedListener<ViewHolder>> mItemChangedListeners = new ArrayList<>();
    private int mCurrentItem;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    int centred = findCentredPosition();
                    if (centred != NO_POSITION && centred != mCurrentItem) {
                        setCurrentItem(centred);
                    }
                }
            }
        });
    }

    /**
     * How long the move to another item takes. The stand-in leaves the speed to RecyclerView's own
     * smooth scrolling.
     */
    public void setItemTransitionTimeMillis(int millis) {
    }

    public void addOnItemChangedListener(OnItemChangedListener<ViewHolder> onItemChangedListener) {
        mItemChangedListeners.add(onItemChangedListener);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        setCurrentItem(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
        setCurrentItem(position);
    }

    private void setCurrentItem(final int position) {
        mCurrentItem = position;
        // Told after the next layout, when the item's holder exists if it is on screen.
        post(new Runnable() {
            @Override
            public void run() {
                if (mCurrentItem != position) {
                    return;
                }
                ViewHolder holder = findViewHolderForAdapterPosition(position);
                for (OnItemChangedListener<ViewHolder> listener : new ArrayList<>(mItemChangedListeners)) {
                    listener.onCurrentItemChanged(holder, position);
                }
            }
        });
    }

    private int findCentredPosition() {
        int centre = getWidth() / 2;
        int best = NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - centre);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getChildAdapterPosition(child);
            }
        }
        return best;
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }
}
