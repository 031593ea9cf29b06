// Stand-in for the xw banner fork (com.xw.banner) (not served): a click on a banner page, as in the youth banner.
package com.xw.banner.listener;

public interface OnBannerListener extends com.youth.banner.listener.OnBannerListener {
}
