// Stand-in for QMUI's QMUIRoundLinearLayout (not served): a LinearLayout on a rounded background from the qmui_* attributes.
// XML: app:qmui_radius, app:qmui_isRadiusAdjustBounds, app:qmui_backgroundColor, app:qmui_borderWidth, app:qmui_borderColor.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class QMUIRoundLinearLayout extends LinearLayout {
    public QMUIRoundLinearLayout(Context context) {
        this(context, null);
    }

    public QMUIRoundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIRoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        QMUIRoundDrawableHelper.apply(this, context, attrs, false, 0, 0);
    }

    public void setRadius(int radius) {
        QMUIRoundDrawableHelper.setRadius(this, radius);
    }
}
