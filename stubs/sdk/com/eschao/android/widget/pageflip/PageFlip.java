// Stand-in for android-PageFlip (not served). The library folds the page with OpenGL ES, which is
// a renderer; here nothing is drawn, but the flip itself is kept: one page the size of the
// surface, a finger gesture that starts a forward flip (moving left) or a backward flip (moving
// right) when the listener allows it, and on release an animation of duration / 16 ms frames that
// ends with the page turned (released over the far half of the page) or restored.
package com.eschao.android.widget.pageflip;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class PageFlip {

    private static final int FRAME_MS = 16;

    private final List<Bitmap> unusedTextures = new ArrayList<>();
    private OnPageFlipListener listener;
    private Page page;
    private PageFlipState flipState = PageFlipState.END_WITH_RESTORE;
    private PageFlipState endState;
    private int framesLeft;
    private float downX;

    public PageFlip(Context context) {
    }

    public void setListener(OnPageFlipListener listener) {
        this.listener = listener;
    }

    /** Sizes the page to the surface (single page mode); its textures start empty. */
    public void onSurfaceChanged(int width, int height) throws PageFlipException {
        if (width <= 0 || height <= 0) {
            throw new PageFlipException("Invalid surface size " + width + "x" + height);
        }
        page = new Page(width, height, unusedTextures);
        framesLeft = 0;
        flipState = PageFlipState.END_WITH_RESTORE;
    }

    public Page getFirstPage() {
        return page;
    }

    public PageFlipState getFlipState() {
        return flipState;
    }

    /** Starts a gesture; false while a flip is still animating or before the surface exists. */
    public boolean onFingerDown(float x, float y) {
        if (page == null || framesLeft > 0) {
            return false;
        }
        downX = x;
        flipState = PageFlipState.BEGIN_FLIP;
        return true;
    }

    /** True when the page follows the finger (a flip is under way), so a frame should be drawn. */
    public boolean onFingerMove(float x, float y) {
        if (flipState == PageFlipState.FORWARD_FLIP || flipState == PageFlipState.BACKWARD_FLIP) {
            return true;
        }
        if (flipState != PageFlipState.BEGIN_FLIP || listener == null || x == downX) {
            return false;
        }
        if (x < downX && listener.canFlipForward()) {
            flipState = PageFlipState.FORWARD_FLIP;
            return true;
        }
        if (x > downX && listener.canFlipBackward()) {
            flipState = PageFlipState.BACKWARD_FLIP;
            return true;
        }
        return false;
    }

    /**
     * Ends the gesture. Returns true when a flip animation starts: the page then turns if the
     * finger was let go over the far half of the page, else it falls back.
     */
    public boolean onFingerUp(float x, float y, int duration) {
        if (flipState == PageFlipState.FORWARD_FLIP) {
            endState = x < page.width() / 2 ? PageFlipState.END_WITH_FORWARD : PageFlipState.END_WITH_RESTORE;
            if (endState == PageFlipState.END_WITH_RESTORE) {
                flipState = PageFlipState.RESTORE_FLIP;
            }
        } else if (flipState == PageFlipState.BACKWARD_FLIP) {
            endState = x > page.width() / 2 ? PageFlipState.END_WITH_BACKWARD : PageFlipState.END_WITH_RESTORE;
            if (endState == PageFlipState.END_WITH_RESTORE) {
                flipState = PageFlipState.RESTORE_FLIP;
            }
        } else {
            flipState = PageFlipState.END_WITH_RESTORE;
            return false;
        }
        framesLeft = Math.max(1, duration / FRAME_MS);
        return true;
    }

    /** Moves the flip animation on by one frame; true while frames remain, after which the state is the end state. */
    public boolean animating() {
        if (framesLeft > 0) {
            framesLeft--;
            if (framesLeft > 0) {
                return true;
            }
            flipState = endState;
        }
        return false;
    }

    /** Frees the bitmaps the page no longer shows. */
    public void deleteUnusedTextures() {
        for (Bitmap bitmap : unusedTextures) {
            bitmap.recycle();
        }
        unusedTextures.clear();
    }

    /** Draws the folding page with GL in the library; no renderer here. */
    public void drawFlipFrame() {
    }

    /** Draws the still page with GL in the library; no renderer here. */
    public void drawPageFrame() {
    }
}
