// Stand-in for the Glide image loader (3.x and 4.x call forms): a change applied to the decoded
// bitmap before it is shown. outWidth/outHeight are the target view's size (0 before layout).
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public abstract class BitmapTransformation {

    public abstract Bitmap transform(Bitmap toTransform, int outWidth, int outHeight);
}
