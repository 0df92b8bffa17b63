// Stand-in for the ImagePicker library (com.lzy.imagepicker, not served): the shared picker
// settings and the Intent extras and result codes of its screens.
package com.lzy.imagepicker;

public class ImagePicker {

    /** ArrayList of ImageItem returned by ImageGridActivity. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    /** ArrayList of ImageItem handed to ImagePreviewDelActivity and returned by it. */
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";

    /** Result code of ImageGridActivity when images were picked. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Result code of ImagePreviewDelActivity, which hands back the images left after deleting. */
    public static final int RESULT_CODE_BACK = 1005;

    private static ImagePicker sInstance;

    private int selectLimit = 9;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (sInstance == null) {
            sInstance = new ImagePicker();
        }
        return sInstance;
    }

    /** How many images ImageGridActivity lets the user pick at most. */
    public void setSelectLimit(int limit) {
        selectLimit = limit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }
}
