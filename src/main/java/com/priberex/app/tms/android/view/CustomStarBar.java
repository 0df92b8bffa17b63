/*
 * Draws a five-star rating bar: onMeasure asks for five 16dp stars with 4dp gaps plus padding, and
 * onDraw paints each star grey, then paints the fill colour over the left part of the star in
 * proportion to the mark. setStarMark stores the clamped mark and requests a redraw; one path
 * object is rebuilt for each star in turn.
 */
package com.priberex.app.tms.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A row of five stars showing a mark (the teacher's rating): setStarMark(3) fills three stars,
 * 3.5 fills three and a half. Marks are kept between 0 and 5.
 */
public class CustomStarBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private final float mStarSize;
    private final float mStarSpacing;
    private float mStarMark;

    public CustomStarBar(Context context) {
        this(context, null);
    }

    public CustomStarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStarSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        mStarSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mEmptyPaint.setColor(Color.parseColor("#DDDDDD"));
        mFillPaint.setColor(Color.parseColor("#FFC107"));
    }

    public void setStarMark(float mark) {
        // E.g. 7 becomes 5 and -1 becomes 0, which keeps onDraw's fill fractions within a star.
        mStarMark = Math.max(0f, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mStarSpacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(mStarSize) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or smaller size from the parent override the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (mStarSize + mStarSpacing);
            float top = getPaddingTop();
            buildStar(left, top);
            canvas.drawPath(mStarPath, mEmptyPaint);
            // Fraction of star i to fill: with mark 3.5, stars 0 to 2 get 1, star 3 gets 0.5, and
            // star 4 gets -0.5 and is skipped.
            float filled = Math.min(1f, mStarMark - i);
            if (filled > 0f) {
                int saveCount = canvas.save();
                // Clips to the left part of the star's square, so a fraction of 0.5 colours the
                // star's left half.
                canvas.clipRect(left, top, left + mStarSize * filled, top + mStarSize);
                canvas.drawPath(mStarPath, mFillPaint);
                canvas.restoreToCount(saveCount);
            }
        }
    }

    /** A five-pointed star in the square of side mStarSize at (left, top). */
    private void buildStar(float left, float top) {
        mStarPath.reset();
        float cx = left + mStarSize / 2f;
        float cy = top + mStarSize / 2f;
        float outer = mStarSize / 2f;
        // Inner points at 0.4 of the outer radius set how deep the notches between the tips are.
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten points 36 degrees apart, starting straight up, alternating between outer tips
            // and inner notches.
            double angle = Math.toRadians(-90 + k * 36);
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }
}
