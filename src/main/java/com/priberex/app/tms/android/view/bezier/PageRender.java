package com.priberex.app.tms.android.view.bezier;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;

import com.eschao.android.widget.pageflip.OnPageFlipListener;
import com.eschao.android.widget.pageflip.PageFlip;

/**
 * Draws the pages of a PageFlipView. PageFlipView sets mDrawCommand and asks for a frame with
 * onDrawFrame; when a frame is done the render sends message MSG_ENDED_DRAWING (arg1: the command
 * drawn) to mHandler, and onEndedDrawing then tells whether another frame is wanted (it may change
 * mDrawCommand for it). Pages are drawn into mBitmap through mCanvas; mPageNo is the page shown.
 * The render is also the flip's listener: it decides whether the page may turn either way.
 */
public abstract class PageRender implements OnPageFlipListener {

    /** The page follows the finger. */
    public static final int DRAW_MOVING_FRAME = 0;
    /** The flip goes on by itself after the finger is lifted. */
    public static final int DRAW_ANIMATING_FRAME = 1;
    /** A still page. */
    public static final int DRAW_FULL_PAGE = 2;

    /** what of the end-of-frame message. */
    public static final int MSG_ENDED_DRAWING = 1;

    protected Context mContext;
    protected PageFlip mPageFlip;
    protected Handler mHandler;
    protected int mPageNo;
    protected int mDrawCommand;
    protected Bitmap mBitmap;
    protected Bitmap mBackgroundBitmap;
    protected Canvas mCanvas;

    public PageRender(Context context, PageFlip pageFlip, Handler handler, int pageNo) {
        mContext = context;
        mPageFlip = pageFlip;
        mHandler = handler;
        mPageNo = pageNo;
        mDrawCommand = DRAW_FULL_PAGE;
        mCanvas = new Canvas();
    }

    /** Draws one frame for mDrawCommand. */
    public abstract void onDrawFrame();

    /** The drawing surface got its size (the flip's page is already sized to it). */
    public abstract void onSurfaceChanged(int width, int height);

    /** A frame drawn for drawCommand is done; true when another frame is to be drawn. */
    public abstract boolean onEndedDrawing(int drawCommand);
}
