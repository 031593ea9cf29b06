/*
 * Draws a circular gauge from two numbers. value is clamped into 0..maxValue on every set, and
 * setMaxValue clamps the stored value again against the new maximum. Each draw fits a square ring
 * inside the padding, paints the full track, then the filled arc for the share, then the rounded
 * percentage centred in the ring. Both setters end in invalidate, so the view redraws after any
 * change.
 */
package com.caldanor.vista.ah.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 270 degree dial: a grey track with the share value / maxValue drawn over it, and that share
 * as a percentage in the middle. The value is kept between 0 and maxValue (5000 by default, the
 * daily step goal).
 */
public class DialProgress extends View {

    /**
     * Canvas angles run clockwise from three o'clock, so starting at 135 and sweeping 270 ends at
     * 45, leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private float maxValue = 5000f;
    private float value;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float strokeWidth;

    public DialProgress(Context context) {
        this(context, null);
    }

    public DialProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // The stroke is 10dp wide; onDraw takes half of it off the radius so the stroke stays
        // inside the square.
        strokeWidth = 10 * density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setColor(Color.parseColor("#F13232"));
        textPaint.setColor(Color.parseColor("#141414"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24 * density);
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        // A non-positive maximum becomes 1, so value / maxValue in onDraw never divides by zero or
        // changes sign.
        this.maxValue = maxValue > 0 ? maxValue : 1f;
        setValue(value);
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        // Example: with maxValue 5000, setValue(6200) stores 5000 and setValue(-3) stores 0.
        this.value = Math.max(0f, Math.min(value, maxValue));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float r = size / 2f - strokeWidth / 2f;
        rect.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        float share = value / maxValue;
        if (share > 0) {
            // Example: value 1250 of 5000 gives a share of 0.25, a 67.5 degree arc and the text
            // 25%; a share of 0 skips the arc and leaves only the track.
            canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE * share, false, arcPaint);
        }
        String text = Math.round(share * 100) + "%";
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // by half the text height and centres the text vertically on cy.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}
