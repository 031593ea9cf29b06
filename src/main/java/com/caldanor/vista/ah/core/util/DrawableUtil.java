/*
 * Gives a TextView a rounded-rectangle background built in code. The solid theme fills it with the
 * colour and uses white text; the stroke theme outlines it in the colour with matching text.
 */
package com.caldanor.vista.ah.core.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/**
 * 代码设置 TextView 的圆角背景
 */
public class DrawableUtil {

    /**
     * 实心圆角背景，文字为白色
     */
    public static void setTextSolidTheme(TextView textView, int strokeWidth, int radius, int color) {
        // A new drawable per call keeps views from sharing one mutable background.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Radius and stroke width arrive in dp and are converted to pixels for the view's screen.
        drawable.setCornerRadius(ScreenUtils.dip2px(textView.getContext(), radius));
        // The stroke shares the fill colour, so it only widens the coloured area.
        drawable.setStroke(ScreenUtils.dip2px(textView.getContext(), strokeWidth), color);
        drawable.setColor(color);
        textView.setBackground(drawable);
        textView.setTextColor(Color.WHITE);
    }

    /**
     * 描边圆角背景，文字与边框同色
     */
    public static void setTextStrokeTheme(TextView textView, int strokeWidth, int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(ScreenUtils.dip2px(textView.getContext(), radius));
        drawable.setStroke(ScreenUtils.dip2px(textView.getContext(), strokeWidth), color);
        // A transparent fill leaves only the stroke visible, so a zero strokeWidth shows no border
        // at all.
        drawable.setColor(Color.TRANSPARENT);
        textView.setBackground(drawable);
        textView.setTextColor(color);
    }
}
