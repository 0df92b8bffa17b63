package com.priberex.app.tms.android.view.bezier;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.eschao.android.widget.pageflip.PageFlip;
import com.eschao.android.widget.pageflip.PageFlipException;

/**
 * The picture book's page-turning view, one page at a time. The screen passes its finger
 * gestures on (onFingerDown / onFingerMove / onFingerUp); a drag to the left turns to the next
 * page, to the right back to the previous one, as the SinglePageRender allows, and the screen
 * (the CallBack) supplies the page bitmaps and hears the page number. The page fold itself is
 * drawn with OpenGL ES by the flip library, a renderer that is not here: this view shows the
 * current page's bitmap, and the flip's frames follow each other without waiting for a display
 * refresh.
 */
public class PageFlipView extends View {

    /** How long the page goes on turning after the finger is lifted. */
    private static final int FLIP_DURATION_MS = 800;

    private final PageFlip mPageFlip;
    private final PageRender mPageRender;
    private final SinglePageRender.CallBack mCallBack;
    private final Handler mHandler;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect mDst = new Rect();
    private boolean mResumed = true;

    public PageFlipView(Context context, SinglePageRender.CallBack callBack) {
        super(context);
        mCallBack = callBack;
        mPageFlip = new PageFlip(context);
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == PageRender.MSG_ENDED_DRAWING && mPageRender.onEndedDrawing(msg.arg1)) {
                    requestRender();
                }
            }
        };
        mPageRender = new SinglePageRender(context, mPageFlip, mHandler, 1, callBack);
        mPageFlip.setListener(mPageRender);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        try {
            mPageFlip.onSurfaceChanged(w, h);
        } catch (PageFlipException e) {
            Log.e("PageFlipView", "surface not usable: " + e.getMessage());
            return;
        }
        mPageRender.onSurfaceChanged(w, h);
        mPageRender.mDrawCommand = PageRender.DRAW_FULL_PAGE;
        requestRender();
    }

    public void onFingerDown(float x, float y) {
        mPageFlip.onFingerDown(x, y);
    }

    public void onFingerMove(float x, float y) {
        if (mPageFlip.onFingerMove(x, y)) {
            mPageRender.mDrawCommand = PageRender.DRAW_MOVING_FRAME;
            requestRender();
        }
    }

    public void onFingerUp(float x, float y) {
        if (mPageFlip.onFingerUp(x, y, FLIP_DURATION_MS)) {
            mPageRender.mDrawCommand = PageRender.DRAW_ANIMATING_FRAME;
            requestRender();
        }
    }

    /** Drawing goes on (and an unfinished flip carries on). */
    public void onResume() {
        mResumed = true;
        requestRender();
    }

    /** Drawing stops until onResume. */
    public void onPause() {
        mResumed = false;
        mHandler.removeMessages(PageRender.MSG_ENDED_DRAWING);
    }

    /** Has the render draw a frame for its current command, then shows the page. */
    private void requestRender() {
        if (!mResumed || mPageFlip.getFirstPage() == null) {
            return;
        }
        mPageRender.onDrawFrame();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int index = mPageRender.mPageNo - 1;
        if (index < 0 || index >= mCallBack.getSumSize()) {
            return;
        }
        Bitmap page = mCallBack.getBitmap(index);
        if (page == null || page.isRecycled()) {
            return;
        }
        mDst.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(page, null, mDst, mPaint);
    }
}
