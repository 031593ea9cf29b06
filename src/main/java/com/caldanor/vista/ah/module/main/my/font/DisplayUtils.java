/*
 * Converts dp to pixels and back using the density from the context's display metrics.
 */
package com.caldanor.vista.ah.module.main.my.font;

import android.content.Context;

/**
 * dp 与像素之间的换算
 */
public class DisplayUtils {

    /**
     * dp 转为像素，四舍五入
     */
    public static int convertDip2Px(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative values: 10 dp at density 2.75 gives
        // 27.5 + 0.5, so 28 px.
        return (int) (dip * density + 0.5f);
    }

    /**
     * 像素转为 dp，四舍五入
     */
    public static int convertPx2Dip(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
