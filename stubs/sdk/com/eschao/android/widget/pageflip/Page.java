// Stand-in for android-PageFlip (not served): one page of the flip surface and the two bitmaps it
// shows (first: the page itself; second: the page uncovered by a flip). The library uploads them
// as GL textures; here they are only kept.
package com.eschao.android.widget.pageflip;

import android.graphics.Bitmap;

import java.util.List;

public class Page {

    private final float width;
    private final float height;
    private final List<Bitmap> unused;
    private Bitmap first;
    private Bitmap second;

    Page(float width, float height, List<Bitmap> unused) {
        this.width = width;
        this.height = height;
        this.unused = unused;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    public boolean isFirstTextureSet() {
        return first != null;
    }

    public boolean isSecondTextureSet() {
        return second != null;
    }

    /** Keeps a copy, as the caller draws the next page into the same bitmap. */
    public void setFirstTexture(Bitmap bitmap) {
        retire(first);
        first = copyOf(bitmap);
    }

    public void setSecondTexture(Bitmap bitmap) {
        retire(second);
        second = copyOf(bitmap);
    }

    /** After a forward flip: the uncovered page becomes the page. */
    public void setFirstTextureWithSecond() {
        retire(first);
        first = second;
        second = null;
    }

    /** Before a backward flip: the page becomes the one to uncover. */
    public void setSecondTextureWithFirst() {
        retire(second);
        second = first;
        first = null;
    }

    private void retire(Bitmap bitmap) {
        if (bitmap != null) {
            unused.add(bitmap);
        }
    }

    private static Bitmap copyOf(Bitmap bitmap) {
        return bitmap == null ? null : bitmap.copy(bitmap.getConfig(), false);
    }
}
