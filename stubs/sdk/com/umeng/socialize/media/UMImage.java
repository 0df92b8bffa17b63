// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): an image (here a URL) to share
// as a thumbnail.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
