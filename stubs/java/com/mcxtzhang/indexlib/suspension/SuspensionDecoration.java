// Stand-in for SuspensionIndexBar (not served): draws a section title above the first row of each tag, and keeps the current one pinned at the top.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    protected List<? extends ISuspensionInterface> mDatas;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Rect mBounds = new Rect();
    protected int mTitleHeight;
    protected int mColorTitleBg = Color.parseColor("#FFDFDFDF");
    protected int mColorTitleFont = Color.parseColor("#FF999999");
    protected int mTitleFontSize;
    protected int mTitleMarginLeft;
    protected int mHeaderViewCount;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mTitleFontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
        mTitleMarginLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(mTitleFontSize);
    }

    public SuspensionDecoration setmTitleHeight(int titleHeight) {
        mTitleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int colorTitleBg) {
        mColorTitleBg = colorTitleBg;
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int colorTitleFont) {
        mColorTitleFont = colorTitleFont;
        return this;
    }

    public SuspensionDecoration setTitleFontSize(int titleFontSize) {
        mTitleFontSize = titleFontSize;
        mPaint.setTextSize(titleFontSize);
        return this;
    }

    /** The adapter rows in front of the data rows (position of data row 0). */
    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    public int getHeaderViewCount() {
        return mHeaderViewCount;
    }

    /** The data row at this adapter position, or null for headers and rows beyond the data. */
    protected ISuspensionInterface dataAt(int adapterPosition) {
        int pos = adapterPosition - mHeaderViewCount;
        if (mDatas == null || pos < 0 || pos >= mDatas.size()) {
            return null;
        }
        return mDatas.get(pos);
    }

    /** True where a row starts a new section: the first data row, or a tag different from the row before. */
    protected boolean startsSection(int adapterPosition) {
        ISuspensionInterface bean = dataAt(adapterPosition);
        if (bean == null || !bean.isShowSuspension() || bean.getSuspensionTag() == null) {
            return false;
        }
        ISuspensionInterface prev = dataAt(adapterPosition - 1);
        return prev == null || !bean.getSuspensionTag().equals(prev.getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (startsSection(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (startsSection(position)) {
                int bottom = child.getTop() - params.topMargin;
                drawTitleArea(c, left, right, bottom - mTitleHeight, bottom, dataAt(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Layout managers other than LinearLayoutManager get no pinned title in this stub, while
        // the library casts to LinearLayoutManager without checking.
        if (!(lm instanceof LinearLayoutManager) || parent.getChildCount() == 0) {
            return;
        }
        int first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        ISuspensionInterface bean = dataAt(first);
        if (bean == null || !bean.isShowSuspension() || bean.getSuspensionTag() == null) {
            return;
        }
        String tag = bean.getSuspensionTag();
        int top = parent.getPaddingTop();
        boolean translated = false;
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(first);
        ISuspensionInterface next = dataAt(first + 1);
        if (holder != null && next != null && next.getSuspensionTag() != null && !tag.equals(next.getSuspensionTag())) {
            View child = holder.itemView;
            if (child.getHeight() + child.getTop() < mTitleHeight) {
                // the next section's title pushes this one up
                c.save();
                translated = true;
                c.translate(0, child.getHeight() + child.getTop() - mTitleHeight);
            }
        }
        drawTitleArea(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, top + mTitleHeight, tag);
        if (translated) {
            c.restore();
        }
    }

    /** Fills the title background and writes the tag, vertically centred, from the left margin. */
    protected void drawTitleArea(Canvas c, int left, int right, int top, int bottom, String tag) {
        mPaint.setColor(mColorTitleBg);
        c.drawRect(left, top, right, bottom, mPaint);
        mPaint.setColor(mColorTitleFont);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        c.drawText(tag, left + mTitleMarginLeft, top + (bottom - top) / 2f + mBounds.height() / 2f, mPaint);
    }
}
