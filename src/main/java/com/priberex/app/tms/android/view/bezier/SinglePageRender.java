/*
 * Shows one page at a time with the PageFlip library. onDrawFrame paints page bitmaps from the
 * CallBack onto the shared mBitmap through mCanvas, loads them as page textures, draws a frame,
 * and posts MSG_ENDED_DRAWING to the handler with the command it drew. onEndedDrawing then picks
 * the next command, either another animation frame or a still full page. onSurfaceChanged must run
 * before any drawing, because it creates mBitmap and binds it to mCanvas. mPageNo counts from 1.
 */
package com.priberex.app.tms.android.view.bezier;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.eschao.android.widget.pageflip.Page;
import com.eschao.android.widget.pageflip.PageFlip;
import com.eschao.android.widget.pageflip.PageFlipState;

public class SinglePageRender extends PageRender {
	/**
	 * Supplies page bitmaps, the page total and page-number updates; only the five-argument
	 * constructor sets it.
	 */
	CallBack  mCallBack  ;
	private static final String[] pages = {
			"http://203.0.113.1:8081/tms/8e/64/8e643223d9b7d7269cbf44130d9224da.png",
			"http://203.0.113.1:8081/tms/51/14/5114f0e95a825797db466bbb4b073be2.png",
			"http://203.0.113.1:8081/tms/0f/65/0f65b11c6d7a604d3d63990a3c19b54b.png",
			"http://203.0.113.1:8081/tms/8e/97/8e97ab2f43c330d7557e24a7c33191c4.png",
			"http://203.0.113.1:8081/tms/45/0d/450d4dca931437ab24b2e2739c9d8db0.png",
			"http://203.0.113.1:8081/tms/93/9d/939d668b4b8077a9c0f95772d1d34b32.png",
			"http://203.0.113.1:8081/tms/b8/3b/b83b6214a82743bf5c040084e8e29a85.png",
			"http://203.0.113.1:8081/tms/b9/4a/b94a0de60e1b76f32ce40375642fea32.png",
			"http://203.0.113.1:8081/tms/af/4a/af4a24c63e7cdbae4f1ddadaebd67dcf.png"
	};

	public SinglePageRender(Context context, PageFlip pageFlip, Handler handler, int pageNo, CallBack callBack) {
		super(context, pageFlip, handler, pageNo);
		this.mCallBack=callBack;
	}

	public SinglePageRender(Context context, PageFlip pageFlip, Handler handler, int pageNo) {
		super(context, pageFlip, handler, pageNo);
	}

	@Override
	public void onDrawFrame() {
		// Reports the page number as it stands before this frame changes it.
		mCallBack.updateNum(mPageNo);
		mPageFlip.deleteUnusedTextures();
		Page page = mPageFlip.getFirstPage();

		//    根据不同的绘制命令进行外部的手动配置
		switch (mDrawCommand) {
			case DRAW_MOVING_FRAME:
			case DRAW_ANIMATING_FRAME:
				// A forward flip puts the next page, mPageNo + 1, on the back texture without
				// changing mPageNo; the count only advances once the flip ends in onEndedDrawing.
				if (mPageFlip.getFlipState() == PageFlipState.FORWARD_FLIP) {
					if (!page.isSecondTextureSet()) {
						drawPage(mPageNo + 1);
						page.setSecondTexture(mBitmap);
					}
				} else {
					if (!page.isFirstTextureSet()) {
						// A backward flip decrements mPageNo before drawing, so on page 3 the
						// front texture becomes page 2 and mPageNo is 2 at once.
						drawPage(--mPageNo);
						page.setFirstTexture(mBitmap);
					}
				}
				mPageFlip.drawFlipFrame();
				break;

			case DRAW_FULL_PAGE:
				// Redraws only when the front texture is missing, for example after
				// deleteUnusedTextures has dropped it.
				if (!page.isFirstTextureSet()) {
					drawPage(mPageNo);
					page.setFirstTexture(mBitmap);
				}
				mPageFlip.drawPageFrame();
				break;
		}

		// 通知API，当前翻页事件
		Message m = Message.obtain();
		m.what = MSG_ENDED_DRAWING;
		m.arg1 = mDrawCommand;
		mHandler.sendMessage(m);
	}

	@Override
	public void onSurfaceChanged(int width, int height) {
		// Frees the old bitmaps before making new ones sized to the page.
		if (mBackgroundBitmap != null) {
			mBackgroundBitmap.recycle();
		}
		if (mBitmap != null) {
			mBitmap.recycle();
		}

		Page page = mPageFlip.getFirstPage();
		mBitmap = Bitmap.createBitmap((int)page.width(), (int)page.height(), Bitmap.Config.ARGB_8888);
		mCanvas.setBitmap(mBitmap);

		LoadBitmapTask.get(mContext).set(width, height, 1);
	}

	@Override
	public boolean onEndedDrawing(int drawCommand) {
		// Only DRAW_ANIMATING_FRAME, a flip, is handled. It keeps redrawing while the animation
		// runs, then switches to DRAW_FULL_PAGE to show a still page.
		if (drawCommand == DRAW_ANIMATING_FRAME) {
			if (mPageFlip.animating()) {
				mDrawCommand = DRAW_ANIMATING_FRAME;
			} else {
				PageFlipState state = mPageFlip.getFlipState();
				if (state == PageFlipState.END_WITH_FORWARD) {
					// After a finished forward flip, the revealed back texture becomes the front
					// one, and the page number moves up by one.
					mPageFlip.getFirstPage().setFirstTextureWithSecond();
					mPageNo++;
				}

				mDrawCommand = DRAW_FULL_PAGE;
			}
			return true;
		}

		return false;
	}

	private void drawPage(int pageNo) {
		Log.e("taggggggggggggg", pageNo + "");
		int width = mCanvas.getWidth();
		int height = mCanvas.getHeight();

		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		// Converts the 1-based page number to the callback's 0-based index, so page 1 asks for
		// index 0.
		Bitmap bitmap = mCallBack.getBitmap(pageNo - 1);

		// A page whose picture failed to load is left blank.
		if (bitmap != null) {
			// Stretches the picture over the whole canvas, and bitmap filtering smooths the
			// scaling.
			Rect rect = new Rect(0, 0, width, height);
			mCanvas.drawBitmap(bitmap, null, rect, paint);
		}
	}

	@Override
	public boolean canFlipForward() {
		// Forward flips stop at the last page; with 9 pages, page 9 returns false.
		return mPageNo != mCallBack.getSumSize();
	}

	@Override
	public boolean canFlipBackward() {
		if (mPageNo > 1) {
			// Copies the current page onto the back texture so it stays visible under the curl
			// while the previous page is drawn in front.
			mPageFlip.getFirstPage().setSecondTextureWithFirst();
			return true;
		} else {
			return false;
		}
	}

	public interface CallBack {
		Bitmap getBitmap(int pageNo);

		void updateNum(int pageNo);

		int getSumSize();

	}
}
