// Stand-in for WaveLineView (not served): a view that draws a sine line across its middle and,
// while its animation runs, moves the wave a step every frame.
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * This stub is a plain View that draws one line. The library's view is a SurfaceView that draws
 * several lines whose height follows the volume set on it.
 */
public class WaveLineView extends View {

    private static final long FRAME_MS = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (running) {
                phase += 0.2f;
                invalidate();
                postDelayed(this, FRAME_MS);
            }
        }
    };
    private boolean running;
    private float phase;

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.parseColor("#2ED184"));
    }

    public void startAnim() {
        if (!running) {
            running = true;
            removeCallbacks(frame);
            postDelayed(frame, FRAME_MS);
        }
    }

    public void stopAnim() {
        running = false;
        removeCallbacks(frame);
        invalidate();
    }

    /** Shows the wave again when the screen comes back (the library's surface is redrawn then). */
    public void onResume() {
        invalidate();
    }

    public void release() {
        stopAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float mid = h / 2f;
        float amplitude = running ? h / 3f : 0f;
        path.reset();
        path.moveTo(0, mid);
        for (int x = 0; x <= w; x += 4) {
            double t = 2 * Math.PI * x / w;
            path.lineTo(x, mid + (float) (amplitude * Math.sin(2 * t + phase) * Math.sin(Math.PI * x / w)));
        }
        canvas.drawPath(path, paint);
    }
}
