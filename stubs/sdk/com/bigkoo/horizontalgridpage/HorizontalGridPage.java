// Stand-in for HorizontalGridPage (not served): a grid that scrolls sideways a page at a time,
// with a row of page dots under it.
package com.bigkoo.horizontalgridpage;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class HorizontalGridPage extends LinearLayout {

    private final RecyclerView recyclerView;
    private final LinearLayout indicator;
    private PageBuilder builder = new PageBuilder.Builder().build();
    private PageGridAdapter<?> adapter;
    private int dragStartOffset;
    private int currentPage;

    public HorizontalGridPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        indicator = new LinearLayout(context);
        indicator.setOrientation(HORIZONTAL);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    dragStartOffset = rv.computeHorizontalScrollOffset();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    snapToPage();
                }
            }
        });
    }

    public void init(PageBuilder builder) {
        this.builder = builder;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), builder.rows,
                GridLayoutManager.HORIZONTAL, false));
        indicator.setGravity(builder.indicatorGravity);
        indicator.setVisibility(builder.showIndicator ? VISIBLE : GONE);
    }

    public void setAdapter(PageGridAdapter<?> adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateIndicator();
            }
        });
        currentPage = 0;
        updateIndicator();
    }

    /** After a swipe: turn the page when the swipe went far enough, else settle back. */
    private void snapToPage() {
        int width = recyclerView.getWidth();
        if (width == 0 || adapter == null) {
            return;
        }
        int offset = recyclerView.computeHorizontalScrollOffset();
        if (offset == currentPage * width) {
            return;
        }
        int moved = offset - dragStartOffset;
        int target = currentPage;
        if (Math.abs(moved) >= width * builder.swipePercent / 100) {
            target += moved > 0 ? 1 : -1;
        }
        target = Math.max(0, Math.min(target, adapter.getPageCount() - 1));
        currentPage = target;
        recyclerView.smoothScrollBy(target * width - offset, 0);
        updateIndicator();
    }

    private void updateIndicator() {
        indicator.removeAllViews();
        int pages = adapter == null ? 0 : adapter.getPageCount();
        int size = dp(builder.indicatorSize);
        for (int i = 0; i < pages; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(i == currentPage ? builder.indicatorSelectedRes : builder.indicatorNormalRes);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(dp(builder.indicatorMargins[0]), dp(builder.indicatorMargins[1]),
                    dp(builder.indicatorMargins[2]), dp(builder.indicatorMargins[3]));
            indicator.addView(dot, lp);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
