/*
 * Converts between dp and pixels using the display density, and reports the current display size
 * in pixels.
 */
package com.caldanor.vista.ah.core.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtils {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest; e.g. 10 dp at density 2.75 is 27.5,
        // which becomes 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px 转 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse; e.g. 28 px at density 2.75 is about 10.18, which gives 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 屏幕宽高 {宽, 高}
     */
    public static int[] getWindowWH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width first, then height, as reported by the resources' display metrics.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
