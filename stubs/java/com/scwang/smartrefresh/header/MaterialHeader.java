// Stand-in for SmartRefreshHeader 1.x MaterialHeader (not served): a round spinner that fills as it is pulled and turns while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Draws its spinner itself on a plain View, while the library's MaterialHeader is a ViewGroup that
 * holds a circle image view with a progress drawable and offers more options, such as
 * setShowBezierWave, which this stub lacks.
 */
public class MaterialHeader extends View implements RefreshHeader {

    private static final long FRAME_MS = 16;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcBounds = new RectF();
    private int[] mColors = {0xFF0099CC};
    private int mColorIndex = 0;
    private float mPercent = 0f;
    private float mRotation = 0f;
    private boolean mRefreshing = false;
    private long mSpinStart;

    private final Runnable mSpin = new Runnable() {
        @Override
        public void run() {
            if (!mRefreshing) {
                return;
            }
            long elapsed = System.currentTimeMillis() - mSpinStart;
            mRotation = (elapsed % 1000L) * 360f / 1000f;
            int index = (int) ((elapsed / 1000L) % mColors.length);
            if (index != mColorIndex) {
                mColorIndex = index;
                mArcPaint.setColor(mColors[mColorIndex]);
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCirclePaint.setColor(0xFFFFFFFF);
        mCirclePaint.setShadowLayer(dp(2), 0, dp(1), 0x33000000);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setStrokeWidth(dp(3));
        mArcPaint.setColor(mColors[0]);
        setMinimumHeight((int) dp(60));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The arc's colours; while refreshing it steps through them once a second. */
    public MaterialHeader setColorSchemeColors(int... colors) {
        if (colors != null && colors.length > 0) {
            mColors = colors.clone();
            mColorIndex = 0;
            mArcPaint.setColor(mColors[0]);
            invalidate();
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) dp(60);
        }
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) dp(60);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPercent <= 0f && !mRefreshing) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(dp(20), Math.min(getWidth(), getHeight()) / 2f - dp(2));
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, mCirclePaint);
        float inner = radius * 0.55f;
        mArcBounds.set(cx - inner, cy - inner, cx + inner, cy + inner);
        if (mRefreshing) {
            canvas.drawArc(mArcBounds, mRotation - 90f, 270f, false, mArcPaint);
        } else {
            float sweep = Math.min(mPercent, 1f) * 270f;
            canvas.drawArc(mArcBounds, -90f + mPercent * 90f, sweep, false, mArcPaint);
        }
    }

    @Override
    public void onMoving(float percent) {
        mPercent = Math.max(0f, percent);
        if (!mRefreshing) {
            invalidate();
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.Refreshing) {
            if (!mRefreshing) {
                mRefreshing = true;
                mSpinStart = System.currentTimeMillis();
                removeCallbacks(mSpin);
                post(mSpin);
            }
        } else if (mRefreshing) {
            mRefreshing = false;
            removeCallbacks(mSpin);
            mColorIndex = 0;
            mArcPaint.setColor(mColors[0]);
            invalidate();
        }
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mSpin);
        super.onDetachedFromWindow();
    }
}
