// Stand-in for the Banner 1.x library (com.youth.banner, not served): told which page was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {

    /** position is the index in the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
