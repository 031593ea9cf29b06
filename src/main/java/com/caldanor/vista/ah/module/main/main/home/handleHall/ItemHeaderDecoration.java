package com.caldanor.vista.ah.module.main.main.home.handleHall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pins the title of the group at the top of the hall's detail list over the list, and tells the
 * CheckListener (check(group, false)) when scrolling brings another group to the top, so the left
 * menu follows the list. The next group's title pushes the pinned one up as it arrives.
 */
public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Tag (group index) of the group last reported or selected; a menu tap sets it first, so the
     * scroll it causes reports nothing back.
     */
    private static String currentTag = "0";

    private List<RightBean> mDatas;
    private List<RightBean> mTitles = new ArrayList<>();
    private CheckListener mCheckListener;
    private final int mTitleHeight;
    private final int mPaddingLeft;
    private final Paint mBgPaint;
    private final Paint mTextPaint;

    public ItemHeaderDecoration(Context context, List<RightBean> datas) {
        this.mDatas = datas;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(Color.parseColor("#F5F5F5"));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    public static void setCurrentTag(String tag) {
        currentTag = tag;
    }

    public void setData(List<RightBean> datas, List<RightBean> titles) {
        this.mDatas = datas;
        this.mTitles = titles;
    }

    public void setCheckListener(CheckListener checkListener) {
        this.mCheckListener = checkListener;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (mDatas == null || mDatas.isEmpty() || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (pos < 0 || pos >= mDatas.size()) {
            return;
        }
        RightBean first = mDatas.get(pos);
        String tag = first.getTag();
        View child = parent.findViewHolderForLayoutPosition(pos) == null ? null
                : parent.findViewHolderForLayoutPosition(pos).itemView;

        // The next group's title pushes the pinned one up once the first row scrolls out.
        boolean pushed = false;
        if (child != null && pos + 1 < mDatas.size()) {
            String nextTag = mDatas.get(pos + 1).getTag();
            if (!TextUtils.equals(tag, nextTag) && child.getHeight() + child.getTop() < mTitleHeight) {
                c.save();
                pushed = true;
                c.translate(0, child.getHeight() + child.getTop() - mTitleHeight);
            }
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        c.drawRect(left, top, right, top + mTitleHeight, mBgPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = top + (mTitleHeight - fm.bottom - fm.top) / 2;
        String name = first.getTitleName() == null ? "" : first.getTitleName();
        c.drawText(name, left + mPaddingLeft, baseline, mTextPaint);
        if (pushed) {
            c.restore();
        }

        if (!TextUtils.equals(tag, currentTag)) {
            currentTag = tag;
            if (mCheckListener != null && tag != null) {
                try {
                    mCheckListener.check(Integer.parseInt(tag), false);
                } catch (NumberFormatException ignored) {
                    // Tags are group indexes; anything else has no menu row to select.
                }
            }
        }
    }
}
