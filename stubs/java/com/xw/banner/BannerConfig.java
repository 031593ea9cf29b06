// Stand-in for the xw banner fork (com.xw.banner) (not served): the youth banner's styles, indicator positions and defaults, plus the fork's style 6.
package com.xw.banner;

public class BannerConfig extends com.youth.banner.BannerConfig {
    /** This fork's extra style: no built-in indicator (the app draws its own dots), a gap between pages. */
    public static final int NOT_INDICATOR_CARD = 6;
}
