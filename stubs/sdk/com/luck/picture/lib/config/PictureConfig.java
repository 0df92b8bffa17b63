// Stand-in for the PictureSelector 2.x library (not served): selection modes, media types and the
// request code the app uses.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** Selection mode: one item. */
    public static final int SINGLE = 1;

    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
