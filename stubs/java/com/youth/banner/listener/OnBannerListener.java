// Stand-in for youth banner 1.4 (com.youth.banner) (not served): a click on a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: the index of the clicked picture in the list given to setImages. */
    void OnBannerClick(int position);
}
