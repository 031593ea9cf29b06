// Stand-in for QMUI's QMUIRoundButton (not served): a Button on a rounded background (pill-shaped with a 1dp border in the text colour unless the qmui_* attributes say otherwise).
// XML: app:qmui_radius, app:qmui_isRadiusAdjustBounds, app:qmui_backgroundColor, app:qmui_borderWidth, app:qmui_borderColor.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;

public class QMUIRoundButton extends AppCompatButton {
    public QMUIRoundButton(Context context) {
        this(context, null);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        // no theme button style: the look comes from the round background alone
        this(context, attrs, 0);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
        setClickable(true);
        int oneDp = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        QMUIRoundDrawableHelper.apply(this, context, attrs, true, oneDp, getCurrentTextColor());
    }

    public void setRadius(int radius) {
        QMUIRoundDrawableHelper.setRadius(this, radius);
    }
}
