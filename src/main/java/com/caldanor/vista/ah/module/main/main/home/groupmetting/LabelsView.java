/*
 * Lays out labels in rows that wrap. setLabels turns each data item into a rounded TextView that
 * carries its data and index as view tags, addImageLable appends a fixed-size image after them,
 * and getLabels reads the data back from those tags. onMeasure and onLayout walk the children in
 * the same order with the same margins, and each starts a new row when the next child would pass
 * the available width, so the measured size and the placement agree. A long press on a label hands
 * the label, its data and its index to the registered listener.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldanor.vista.ah.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签流式布局：每个数据一个标签（文字为数据的 toString()），一行放不下时换行；
 * 可在末尾追加一个图片按钮（如"添加"），长按标签回调 onLabelLongClickListener。
 */
public class LabelsView extends ViewGroup {

    /**
     * Gap in pixels between neighbouring children on one row, fixed at 10dp by the constructor.
     */
    private int wordMargin;
    /**
     * Gap in pixels between one row and the next.
     */
    private int lineMargin;
    /**
     * Inner padding of each label in pixels: 12dp on the left and right, and 5dp on the top and
     * bottom (the next field).
     */
    private int labelPaddingH;
    private int labelPaddingV;
    /**
     * Null until setOnLabelLongClickListener is called; while it is null, long presses are not
     * consumed.
     */
    private onLabelLongClickListener labelLongClickListener;

    public interface onLabelLongClickListener {
        void onLongClick(TextView label, Object data, int position);
    }

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wordMargin = dp(10);
        lineMargin = dp(10);
        labelPaddingH = dp(12);
        labelPaddingV = dp(5);
    }

    /**
     * Converts dp to pixels with the display density and truncates the result; for example, 10dp
     * is 20px at density 2.0 and 15px at 1.5.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 设置标签（先清除原有标签与图片按钮）
     */
    public <T> void setLabels(List<T> labels) {
        // This also removes any image added with addImageLable, so that image has to be added
        // again after each call.
        removeAllViews();
        // A null list leaves the view empty instead of failing.
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            addLabel(labels.get(i), i);
        }
    }

    /**
     * position is the index in the list given to setLabels; it is stored next to the data so the
     * long-press callback can report both.
     */
    private void addLabel(Object data, int position) {
        final TextView label = new TextView(getContext());
        // A null item shows as the text "null", but its data tag is null, so getLabels leaves it
        // out.
        label.setText(String.valueOf(data));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setTextColor(Color.parseColor("#333333"));
        label.setGravity(Gravity.CENTER);
        label.setPadding(labelPaddingH, labelPaddingV, labelPaddingH, labelPaddingV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F5F5F5"));
        background.setCornerRadius(dp(15));
        label.setBackground(background);
        // getLabels relies on this tag to tell labels apart from the image button, which never
        // gets one.
        label.setTag(R.id.labels_tag_data, data);
        label.setTag(R.id.labels_tag_position, position);
        label.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (labelLongClickListener != null) {
                    // The press is consumed only when a listener exists; otherwise false lets the
                    // default long-press handling run.
                    labelLongClickListener.onLongClick(label, label.getTag(R.id.labels_tag_data), (Integer) label.getTag(R.id.labels_tag_position));
                    return true;
                }
                return false;
            }
        });
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 在标签末尾追加一个图片按钮
     */
    public void addImageLable(ImageView imageView) {
        // addView rejects a view that already has a parent, so the image is detached from its old
        // parent first.
        if (imageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        int size = dp(30);
        addView(imageView, new LayoutParams(size, size));
    }

    /**
     * 当前所有标签的数据（不含图片按钮）
     */
    public List<Object> getLabels() {
        ArrayList<Object> labels = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            Object data = getChildAt(i).getTag(R.id.labels_tag_data);
            if (data != null) {
                labels.add(data);
            }
        }
        return labels;
    }

    public void setOnLabelLongClickListener(onLabelLongClickListener listener) {
        this.labelLongClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width, maxWidth becomes Integer.MAX_VALUE and every child stays on
        // one row.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int contentWidth = 0;
        int contentHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // A row wraps only once it already holds a child, so a child wider than maxWidth gets
            // a row of its own. Example: maxWidth 300, wordMargin 20, widths 120, 120, 80 give
            // 120, then 260, then 260+20+80=360>300, so the third child starts row two and the
            // content width is 260.
            if (lineWidth > 0 && lineWidth + wordMargin + cw > maxWidth) {
                contentWidth = Math.max(contentWidth, lineWidth);
                contentHeight += lineHeight + lineMargin;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? wordMargin : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // The last row is never closed inside the loop, so it is added here; with no visible
        // children both sizes stay 0 and only padding remains.
        contentWidth = Math.max(contentWidth, lineWidth);
        contentHeight += lineHeight;
        // resolveSize bounds the wanted size by the spec: it takes the exact size under EXACTLY
        // and at most the given size under AT_MOST.
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit in this view's own coordinates, because l and r are relative to the parent.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // This is the same test as in onMeasure. x already holds paddingLeft plus the row so
            // far plus one wordMargin, so both wrap at the same child when the final width is the
            // measured one.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            // Each child is placed at its row's top y, so shorter children line up at the top of
            // the row.
            x += cw + wordMargin;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
