// Stand-in for the xw banner fork (com.xw.banner) (not served): a click on a banner page.
package com.xw.banner.listener;

public interface OnBannerListener {
    /** position: the index of the clicked picture in the list given to setImages. */
    void OnBannerClick(int position);
}
