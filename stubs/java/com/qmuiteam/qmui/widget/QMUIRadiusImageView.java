// Stand-in for QMUI's QMUIRadiusImageView (not served): an ImageView clipped to rounded corners or a circle, with an optional border.
// XML: app:qmui_corner_radius, app:qmui_is_circle, app:qmui_border_width, app:qmui_border_color.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.qmuiteam.qmui.util.QMUIAttrHelper;

public class QMUIRadiusImageView extends AppCompatImageView {
    private int mCornerRadius;
    private boolean mIsCircle;
    private int mBorderWidth;
    private int mBorderColor;
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QMUIRadiusImageView(Context context) {
        this(context, null);
    }

    public QMUIRadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIRadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only these four attributes are read; QMUI's QMUIRadiusImageView also takes oval and
        // selected-state attributes, which this stub ignores.
        mCornerRadius = QMUIAttrHelper.dimension(context, attrs, "qmui_corner_radius", 0);
        mIsCircle = QMUIAttrHelper.bool(context, attrs, "qmui_is_circle", false);
        mBorderWidth = QMUIAttrHelper.dimension(context, attrs, "qmui_border_width", 0);
        mBorderColor = QMUIAttrHelper.color(context, attrs, "qmui_border_color", 0x1A000000);
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    private float radius() {
        return mIsCircle ? Math.min(getWidth(), getHeight()) / 2f : mCornerRadius;
    }

    @Override
    public void draw(Canvas canvas) {
        float r = radius();
        if (r <= 0 || getWidth() == 0 || getHeight() == 0) {
            super.draw(canvas);
            drawBorder(canvas, 0);
            return;
        }
        mRect.set(0, 0, getWidth(), getHeight());
        if (mIsCircle) {
            float side = Math.min(getWidth(), getHeight());
            mRect.set((getWidth() - side) / 2f, (getHeight() - side) / 2f, (getWidth() + side) / 2f, (getHeight() + side) / 2f);
        }
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, r, r, Path.Direction.CW);
        int save = canvas.save();
        // background and picture are both clipped
        canvas.clipPath(mClipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
        drawBorder(canvas, r);
    }

    private void drawBorder(Canvas canvas, float r) {
        if (mBorderWidth <= 0) {
            return;
        }
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        float half = mBorderWidth / 2f;
        RectF rect = new RectF(mRect.isEmpty() ? new RectF(0, 0, getWidth(), getHeight()) : mRect);
        rect.inset(half, half);
        canvas.drawRoundRect(rect, Math.max(0, r - half), Math.max(0, r - half), mBorderPaint);
    }
}
