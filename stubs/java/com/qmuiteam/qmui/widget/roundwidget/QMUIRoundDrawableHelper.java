// Stand-in for QMUI's round widgets (not served): builds their rounded GradientDrawable background from the qmui_* attributes.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.qmuiteam.qmui.util.QMUIAttrHelper;

final class QMUIRoundDrawableHelper {
    private QMUIRoundDrawableHelper() {
    }

    /** A GradientDrawable that keeps its corners at half the height when adjustBounds is set. */
    static final class RoundDrawable extends GradientDrawable {
        private final boolean adjustBounds;

        RoundDrawable(boolean adjustBounds) {
            this.adjustBounds = adjustBounds;
        }

        @Override
        protected void onBoundsChange(android.graphics.Rect r) {
            super.onBoundsChange(r);
            if (adjustBounds) {
                setCornerRadius(Math.min(r.width(), r.height()) / 2f);
            }
        }
    }

    /**
     * Replaces the view's background (unless it is a drawable other than a plain colour) by a rounded one:
     * fill qmui_backgroundColor (else the old colour), border qmui_borderWidth/qmui_borderColor, corners
     * qmui_radius, or half the height with qmui_isRadiusAdjustBounds.
     */
    static void apply(View view, Context context, AttributeSet attrs, boolean defAdjustBounds, int defBorderWidth, int defBorderColor) {
        Drawable old = view.getBackground();
        if (old != null && !(old instanceof ColorDrawable)) {
            return;
        }
        int fill = old instanceof ColorDrawable ? ((ColorDrawable) old).getColor() : Color.TRANSPARENT;
        fill = QMUIAttrHelper.color(context, attrs, "qmui_backgroundColor", fill);
        int radius = QMUIAttrHelper.dimension(context, attrs, "qmui_radius", -1);
        boolean adjust = QMUIAttrHelper.bool(context, attrs, "qmui_isRadiusAdjustBounds", radius < 0 && defAdjustBounds);
        int borderWidth = QMUIAttrHelper.dimension(context, attrs, "qmui_borderWidth", defBorderWidth);
        int borderColor = QMUIAttrHelper.color(context, attrs, "qmui_borderColor", defBorderColor);
        RoundDrawable drawable = new RoundDrawable(adjust);
        drawable.setColor(fill);
        if (!adjust) {
            drawable.setCornerRadius(Math.max(radius, 0));
        }
        if (borderWidth > 0) {
            drawable.setStroke(borderWidth, borderColor);
        }
        view.setBackground(drawable);
    }

    static void setRadius(View view, int radius) {
        Drawable bg = view.getBackground();
        if (bg instanceof GradientDrawable && !(bg instanceof RoundDrawable && ((RoundDrawable) bg).adjustBounds)) {
            ((GradientDrawable) bg).setCornerRadius(radius);
        }
    }
}
