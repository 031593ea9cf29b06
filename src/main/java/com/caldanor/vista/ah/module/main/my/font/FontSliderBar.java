/*
 * Draws a stepped horizontal slider: a line with evenly spaced ticks, an optional label under each
 * tick, and a circular thumb resting on the selected tick. The chainable setters change tickCount,
 * thumbIndex or labels and call invalidate, so onDraw repaints from those fields. Touch down, move
 * and up map the finger's x to a tick through nearestIndex. nearestIndex uses the same left() and
 * right() bounds as tickX, so the thumb snaps onto a drawn tick. The listener fires only when a
 * touch changes the index, and never from setThumbIndex.
 */
package com.caldanor.vista.ah.module.main.my.font;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 分档滑杆：一条横线上均匀分布若干刻度，滑块只停在刻度上，每档下方可显示文字。
 * 拖动或点击后滑块吸附到最近的刻度，档位变化时回调 OnSliderBarChangeListener。
 */
public class FontSliderBar extends View {

    public interface OnSliderBarChangeListener {
        void onIndexChanged(FontSliderBar bar, int index);
    }

    private int tickCount = 5;
    /**
     * Starts at the second tick; the setters keep it within 0 to tickCount - 1.
     */
    private int thumbIndex = 1;
    private String[] labels;
    private OnSliderBarChangeListener listener;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public FontSliderBar(Context context) {
        this(context, null);
    }

    public FontSliderBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontSliderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#999999"));
        linePaint.setStrokeWidth(density);
        thumbPaint.setColor(Color.parseColor("#E60012"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(13 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public FontSliderBar setTickCount(int tickCount) {
        // At least two ticks keeps tickCount - 1, the divisor in tickX and nearestIndex, above
        // zero. Shrinking the count pulls an out-of-range thumb onto the last tick.
        this.tickCount = Math.max(2, tickCount);
        if (thumbIndex >= this.tickCount) {
            thumbIndex = this.tickCount - 1;
        }
        invalidate();
        return this;
    }

    public int getTickCount() {
        return tickCount;
    }

    /**
     * 每档下方显示的文字，个数应与刻度数相同
     */
    public FontSliderBar setLabels(String[] labels) {
        this.labels = labels;
        invalidate();
        return this;
    }

    public FontSliderBar setThumbIndex(int index) {
        // An out-of-range index is ignored without error, and no listener call is made.
        if (index >= 0 && index < tickCount) {
            thumbIndex = index;
            invalidate();
        }
        return this;
    }

    public int getCurrentIndex() {
        return thumbIndex;
    }

    public FontSliderBar setOnSliderBarChangeListener(OnSliderBarChangeListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width is taken straight from the spec. Height asks for 64 dp, which resolveSize keeps
        // when unconstrained, caps under AT_MOST and replaces under EXACTLY.
        int wanted = (int) (64 * density);
        int height = resolveSize(wanted, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float left() {
        return getPaddingLeft() + 20 * density;
    }

    private float right() {
        return getWidth() - getPaddingRight() - 20 * density;
    }

    private float tickX(int index) {
        // Ticks divide the padded span evenly. With width 400 px, no padding and density 1, left
        // is 20 and right is 380; with 5 ticks, index 2 sits at 20 + 360 * 2 / 4 = 200.
        return left() + (right() - left()) * index / (tickCount - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float lineY = getHeight() / 3f;
        canvas.drawLine(left(), lineY, right(), lineY, linePaint);
        float tick = 6 * density;
        for (int i = 0; i < tickCount; i++) {
            float x = tickX(i);
            canvas.drawLine(x, lineY - tick, x, lineY + tick, linePaint);
            // A labels array shorter than tickCount leaves the remaining ticks unlabeled rather
            // than failing.
            if (labels != null && i < labels.length) {
                canvas.drawText(labels[i], x, lineY + 30 * density, textPaint);
            }
        }
        canvas.drawCircle(tickX(thumbIndex), lineY, 10 * density, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Stopping the parent from intercepting during down and move keeps a scrolling
                // container from taking the drag; up releases it.
                getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
                int index = nearestIndex(event.getX());
                if (index != thumbIndex) {
                    thumbIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.onIndexChanged(this, index);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private int nearestIndex(float x) {
        float step = (right() - left()) / (tickCount - 1);
        // Rounds to the closest tick and then clamps. With left 20 and step 90, x = 260 gives
        // 2.67, so index 3; touches past either end land on the first or last tick.
        int index = Math.round((x - left()) / step);
        return Math.max(0, Math.min(tickCount - 1, index));
    }
}
