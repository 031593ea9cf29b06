// Stand-in for the xw banner fork (com.xw.banner) (not served): the youth banner (com.youth.banner.Banner) with the fork's
// extra style 6 (BannerConfig.NOT_INDICATOR_CARD): no built-in indicator and a gap between pages.
package com.xw.banner;

import android.content.Context;
import android.util.AttributeSet;

public class Banner extends com.youth.banner.Banner {
    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void applyStyle() {
        super.applyStyle();
        viewPager.setPageMargin(bannerStyle == BannerConfig.NOT_INDICATOR_CARD ? dp(8) : 0);
    }
}
