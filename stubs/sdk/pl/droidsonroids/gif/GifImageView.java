// Stand-in for android-gif-drawable (its AAR needs native libraries): an ImageView for layouts; the
// app sets a GifDrawable on it as background.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
