// Stand-in for com.yang.flowlayoutlibrary (not served): lays text chips (or any children) left to right, wrapping to new lines.
package com.yang.flowlayoutlibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Makes one single-line TextView chip per string in setViews, styled by whatever text size,
 * colour, background and padding are set at that moment, so those setters change only chips made
 * afterwards. onMeasure and onLayout apply the same wrapping rule: children go left to right with
 * the horizontal gap between them. A new line starts one vertical gap below the tallest child of
 * the previous line when the next child would pass the right padding edge. The first child on a
 * line never wraps, so a child wider than the line still gets a line of its own.
 */
public class FlowLayout extends ViewGroup {
    public interface OnItemClickListener {
        void onItemClick(String text);
    }

    private float textSizeSp = 14;
    private int textColor = Color.parseColor("#666666");
    private int chipBackgroundRes;
    private int horizontalSpacingDp = 10;
    private int verticalSpacingDp = 10;
    private int textPaddingHDp = 10;
    private int textPaddingVDp = 4;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Text size of the chips, in sp. */
    public void setTextSize(int sp) {
        textSizeSp = sp;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** The background of each chip (not of the layout itself). */
    @Override
    public void setBackgroundResource(int resId) {
        chipBackgroundRes = resId;
    }

    /** Gap between chips on a line, in dp. */
    public void setHorizontalSpacing(int dp) {
        horizontalSpacingDp = dp;
        requestLayout();
    }

    /** Gap between lines, in dp. */
    public void setVerticalSpacing(int dp) {
        verticalSpacingDp = dp;
        requestLayout();
    }

    /** Left and right padding inside each chip, in dp. */
    public void setTextPaddingH(int dp) {
        textPaddingHDp = dp;
    }

    /** Top and bottom padding inside each chip, in dp. */
    public void setTextPaddingV(int dp) {
        textPaddingVDp = dp;
    }

    /** Replaces the children by one chip per text, styled by the setters above; a tap reports its text. */
    public void setViews(List<String> texts, final OnItemClickListener listener) {
        removeAllViews();
        if (texts == null) {
            return;
        }
        for (final String text : texts) {
            TextView chip = new TextView(getContext());
            chip.setText(text);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            chip.setTextColor(textColor);
            chip.setSingleLine(true);
            if (chipBackgroundRes != 0) {
                chip.setBackgroundResource(chipBackgroundRes);
            }
            chip.setPadding(dp(textPaddingHDp), dp(textPaddingVDp), dp(textPaddingHDp), dp(textPaddingVDp));
            chip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(text);
                    }
                }
            });
            addView(chip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxLine = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int hGap = dp(horizontalSpacingDp);
        int vGap = dp(verticalSpacingDp);
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, MeasureSpec.makeMeasureSpec(Math.max(maxLine, 0),
                    maxLine == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST), heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + hGap + w > maxLine) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + vGap;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? hGap : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(), widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int hGap = dp(horizontalSpacingDp);
        int vGap = dp(verticalSpacingDp);
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + vGap;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + hGap;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
