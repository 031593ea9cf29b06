package com.caldanor.vista.ah.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import android.util.AttributeSet;

/**
 * An ImageView with its two top corners rounded (card cover images). The radius is 5dp. It is a
 * QMUIRadiusImageView too, since one row layout is read as either.
 */
public class CornerImageView extends QMUIRadiusImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    protected float radius;

    public CornerImageView(Context context) {
        this(context, null);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 5 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Radii of the top-left, top-right, bottom-right and bottom-left corners, x and y for each.
     */
    protected float[] getRadii() {
        return new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            super.onDraw(canvas);
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, getRadii(), Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
