// Stand-in for the xw banner fork (com.xw.banner) (not served): banner styles, indicator positions and defaults.
package com.xw.banner;

public class BannerConfig {
    // setBannerStyle
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;
    public static final int NUM_INDICATOR_TITLE = 3;
    public static final int CIRCLE_INDICATOR_TITLE = 4;
    public static final int CIRCLE_INDICATOR_TITLE_INSIDE = 5;
    /** This fork's extra style: no built-in indicator (the app draws its own dots), a gap between pages. */
    public static final int NOT_INDICATOR_CARD = 6;
    // setIndicatorGravity
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
    // defaults
    public static final int TIME = 2000;
    public static final boolean IS_AUTO_PLAY = true;
}
