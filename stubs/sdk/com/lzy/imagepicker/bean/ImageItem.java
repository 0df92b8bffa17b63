// Stand-in for the ImagePicker library (com.lzy.imagepicker, not served): one picked image, passed
// between screens inside Intents.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    /** The file name. */
    public String name;
    /** The absolute file path. */
    public String path;
    public String mimeType;
}
