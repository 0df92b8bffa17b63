package com.priberex.app.tms.android.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.priberex.app.tms.android.utils.GlideUtils;

/**
 * The music player's turning disc: the track's album cover drawn as a circle, turning while the
 * music plays. startPlay() starts a new turn (new track), pause() stops it where it is and
 * rePlay() carries on from there.
 */
public class PlayerDiscView extends FrameLayout {

    /** One full turn takes this long. */
    private static final long TURN_MS = 20000;

    private final CircleImageView mCover;
    private final ObjectAnimator mRotation;

    public PlayerDiscView(Context context) {
        this(context, null);
    }

    public PlayerDiscView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCover = new CircleImageView(context);
        mCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mRotation = ObjectAnimator.ofFloat(mCover, "rotation", 0f, 360f);
        mRotation.setDuration(TURN_MS);
        mRotation.setRepeatCount(ValueAnimator.INFINITE);
        mRotation.setInterpolator(new LinearInterpolator());
    }

    /** Shows the cover image at url on the disc. */
    public void loadAlbumCover(String url) {
        GlideUtils.loadArtRectPic(getContext(), url, mCover);
    }

    /** Starts turning from the top. */
    public void startPlay() {
        mRotation.cancel();
        mCover.setRotation(0f);
        mRotation.start();
    }

    /** Stops turning, keeping the angle. */
    public void pause() {
        if (mRotation.isRunning()) {
            mRotation.pause();
        }
    }

    /** Turns on from where pause() stopped (or from the top if it never turned). */
    public void rePlay() {
        if (mRotation.isPaused()) {
            mRotation.resume();
        } else if (!mRotation.isStarted()) {
            mRotation.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mRotation.cancel();
        super.onDetachedFromWindow();
    }
}
