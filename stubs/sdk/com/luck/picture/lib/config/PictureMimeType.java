// Stand-in for the PictureSelector 2.x library (not served): the media type to open the gallery
// with.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }
}
