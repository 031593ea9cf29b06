// Stand-in for SuspensionIndexBar (not served): a side bar of index letters; touching a letter shows it and scrolls the list to it.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.helper.IIndexBarDataHelper;
import com.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelperImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexBar extends View {
    public static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};

    private final List<String> mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    private boolean isNeedRealIndex;
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private final IIndexBarDataHelper mDataHelper = new IndexBarDataHelperImpl();
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private int mHeaderViewCount;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPressedBackground = 0x39000000;
    private int mTextColor = Color.parseColor("#666666");
    private int mPressedIndex = -1;
    private Drawable mNormalBackground;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setColor(mTextColor);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        mPressedShowTextView = pressedShowTextView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        initIndexDatas();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /** The adapter rows in front of the data rows (position of data row 0). */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    public IIndexBarDataHelper getDataHelper() {
        return mDataHelper;
    }

    /** Gives the rows: fills their pinyin and tags, sorts them in place and rebuilds the letters. */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        if (sourceDatas != null) {
            mDataHelper.sortSourceDatas(sourceDatas);
        }
        initIndexDatas();
        requestLayout();
        return this;
    }

    private void initIndexDatas() {
        mIndexDatas.clear();
        if (isNeedRealIndex && mSourceDatas != null) {
            mDataHelper.getSortedIndexDatas(mSourceDatas, mIndexDatas);
        } else if (!isNeedRealIndex) {
            mIndexDatas.addAll(Arrays.asList(INDEX_STRING));
        }
        invalidate();
    }

    private float itemHeight() {
        int count = Math.max(mIndexDatas.size(), 1);
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (isNeedRealIndex) {
            // a few letters stay at their natural spacing instead of being spread over the whole height
            float natural = mPaint.getTextSize() * 1.6f;
            return Math.min(natural, contentHeight / (float) count);
        }
        return contentHeight / (float) count;
    }

    private float topOffset() {
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (contentHeight - itemHeight() * mIndexDatas.size()) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (wMode != MeasureSpec.EXACTLY) {
            float max = 0;
            for (String s : mIndexDatas) {
                max = Math.max(max, mPaint.measureText(s));
            }
            int wanted = (int) (max + mPaint.getTextSize() + getPaddingLeft() + getPaddingRight());
            width = wMode == MeasureSpec.AT_MOST ? Math.min(wanted, width) : wanted;
        }
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (hMode == MeasureSpec.UNSPECIFIED) {
            height = (int) (mPaint.getTextSize() * 1.6f * mIndexDatas.size()) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndexDatas.isEmpty()) {
            return;
        }
        float h = itemHeight();
        float top = topOffset();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            float baseline = top + h * i + h / 2f - (fm.ascent + fm.descent) / 2f;
            mPaint.setFakeBoldText(i == mPressedIndex);
            canvas.drawText(mIndexDatas.get(i), cx, baseline, mPaint);
        }
        mPaint.setFakeBoldText(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mNormalBackground = getBackground();
                setBackgroundColor(mPressedBackground);
                // fall through: the first touch already picks a letter
            case MotionEvent.ACTION_MOVE:
                if (!mIndexDatas.isEmpty()) {
                    int index = (int) ((event.getY() - topOffset()) / itemHeight());
                    if (index < 0) {
                        index = 0;
                    } else if (index >= mIndexDatas.size()) {
                        index = mIndexDatas.size() - 1;
                    }
                    if (index != mPressedIndex) {
                        mPressedIndex = index;
                        onIndexPressed(index, mIndexDatas.get(index));
                        invalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                // On release the background saved at touch-down is put back, whereas the library's
                // IndexBar sets a transparent background.
                setBackground(mNormalBackground);
                mPressedIndex = -1;
                invalidate();
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                return true;
        }
    }

    private void onIndexPressed(int index, String text) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(View.VISIBLE);
            mPressedShowTextView.setText(text);
        }
        if (mLayoutManager != null) {
            int position = getPosByTag(text);
            if (position != -1) {
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    /** The adapter position of the first row with this tag, or -1. */
    private int getPosByTag(String tag) {
        if (mSourceDatas == null || tag == null) {
            return -1;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            BaseIndexPinyinBean bean = mSourceDatas.get(i);
            if (bean != null && tag.equals(bean.getBaseIndexTag())) {
                return i + mHeaderViewCount;
            }
        }
        return -1;
    }
}
