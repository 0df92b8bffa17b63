// Stand-in for android-PageFlip (not served; it draws with OpenGL ES): the states of a flip.
package com.eschao.android.widget.pageflip;

public enum PageFlipState {
    /** A finger is down; no flip direction yet. */
    BEGIN_FLIP,
    FORWARD_FLIP,
    BACKWARD_FLIP,
    /** The finger went up short of turning the page: the page falls back. */
    RESTORE_FLIP,
    END_WITH_FORWARD,
    END_WITH_BACKWARD,
    END_WITH_RESTORE
}
