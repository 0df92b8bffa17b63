// Stand-in for android-PageFlip (not served): thrown when the flip surface cannot be set up.
package com.eschao.android.widget.pageflip;

public class PageFlipException extends Exception {

    public PageFlipException(String message) {
        super(message);
    }
}
