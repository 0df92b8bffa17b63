// Stand-in for the PictureSelector 2.x library (not served): one picked media file. The stand-in
// neither crops nor compresses, so the cut and compressed paths stay unset.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private final String path;
    private final long duration;
    private final int mimeType;
    private String compressPath;
    private String cutPath;
    private boolean compressed;
    private boolean cut;

    /**
     * @param duration in milliseconds
     * @param mimeType a PictureConfig.TYPE_* value
     */
    public LocalMedia(String path, long duration, int mimeType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isCut() {
        return cut;
    }

    public long getDuration() {
        return duration;
    }

    public int getMimeType() {
        return mimeType;
    }
}
