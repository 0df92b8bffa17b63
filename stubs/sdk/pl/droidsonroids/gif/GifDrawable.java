// Stand-in for android-gif-drawable (its AAR needs native libraries): a Drawable showing the first
// frame of a GIF resource, decoded with BitmapFactory. start()/stop() only switch the running flag,
// since there is no frame decoder to animate with.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.io.IOException;

public class GifDrawable extends Drawable implements Animatable {

    private final Bitmap mFrame;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean mRunning;

    /**
     * @throws Resources.NotFoundException if there is no such resource
     * @throws IOException if the resource is not a decodable image
     */
    public GifDrawable(Resources res, int id) throws IOException {
        mFrame = BitmapFactory.decodeResource(res, id);
        if (mFrame == null) {
            throw new IOException("resource 0x" + Integer.toHexString(id) + " is not a decodable image");
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(mFrame, null, getBounds(), mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mFrame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        mRunning = true;
    }

    @Override
    public void stop() {
        mRunning = false;
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    /** Stops the drawable; its frame is a plain Bitmap, left to the garbage collector. */
    public void recycle() {
        mRunning = false;
    }
}
