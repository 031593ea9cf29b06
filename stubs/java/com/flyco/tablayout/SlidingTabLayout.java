// Stand-in for FlycoTabLayout SlidingTabLayout (not served): a scrollable row of title tabs bound to a ViewPager, with an indicator under the current tab and an unread dot per tab.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    protected final Context mContext;
    protected final LinearLayout mTabsContainer;
    protected ViewPager mViewPager;
    protected List<String> mTitles;
    protected int mTabCount;
    protected int mCurrentTab;
    protected float mCurrentPositionOffset;
    /** The tab whose title now carries the "selected" look (colour, size, bold). */
    protected int mStyledTab = -1;

    protected boolean mTabSpaceEqual = false;
    protected float mTabPadding;
    protected float mTextSize;
    protected int mTextSelectColor = 0xFF333333;
    protected int mTextUnselectColor = 0xFF999999;
    protected int mIndicatorColor = 0xFFE60012;
    protected float mIndicatorHeight;
    protected int mDotColor = 0xFFF43530;

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTabSelectListener mListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs and defStyleAttr only reach the scroll view here. The library reads its tl_ styling
     * attributes from them, while this stub always starts from the fixed colours, the 15sp text,
     * the 20dp padding and the 2dp indicator set in this class.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        mTabPadding = dp(20);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        mIndicatorHeight = dp(2);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---- binding ----

    /** Tabs take the adapter's page titles. */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        bind(vp, null);
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        if (titles.length != vp.getAdapter().getCount()) {
            throw new IllegalStateException("Titles length must be the same as the page count !");
        }
        bind(vp, new ArrayList<>(Arrays.asList(titles)));
    }

    private void bind(ViewPager vp, List<String> titles) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = vp;
        mTitles = titles;
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the titles (or the adapter's page titles). */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        mTabCount = mTitles != null ? mTitles.size() : adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < mTabCount; i++) {
            CharSequence title = mTitles != null ? mTitles.get(i) : adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        mCurrentTab = mViewPager == null ? 0 : Math.min(mViewPager.getCurrentItem(), Math.max(0, mTabCount - 1));
        mCurrentPositionOffset = 0f;
        mStyledTab = -1;
        updateTabStyles();
        updateTabSelection(mCurrentTab);
        invalidate();
    }

    protected void addTab(final int position, String title) {
        FrameLayout tab = new FrameLayout(mContext);
        LinearLayout inner = new LinearLayout(mContext);
        inner.setOrientation(LinearLayout.HORIZONTAL);
        TextView titleView = new TextView(mContext);
        titleView.setText(title);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        titleView.setTextColor(mTextUnselectColor);
        inner.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View dot = new View(mContext);
        GradientDrawable dotShape = new GradientDrawable();
        dotShape.setShape(GradientDrawable.OVAL);
        dotShape.setColor(mDotColor);
        dot.setBackgroundDrawable(dotShape);
        int dotSize = (int) dp(6);
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
        dotParams.gravity = Gravity.TOP;
        dotParams.leftMargin = (int) dp(2);
        dot.setVisibility(GONE);
        inner.addView(dot, dotParams);
        tab.addView(inner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tab.setTag(new TabViews(titleView, dot));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = mTabsContainer.indexOfChild(v);
                if (index < 0) {
                    return;
                }
                if (mViewPager != null && mViewPager.getCurrentItem() != index) {
                    mViewPager.setCurrentItem(index);
                    if (mListener != null) {
                        mListener.onTabSelect(index);
                    }
                } else if (mViewPager == null && mCurrentTab != index) {
                    setCurrentTab(index);
                    if (mListener != null) {
                        mListener.onTabSelect(index);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(index);
                }
            }
        });
        mTabsContainer.addView(tab, position);
    }

    /**
     * The library also resets each title's colour (select or unselect), text size and bold here;
     * this stub only sets the padding and width of each tab, so the title look is left to
     * updateTabSelection.
     */
    protected void updateTabStyles() {
        for (int i = 0; i < mTabCount; i++) {
            View tab = mTabsContainer.getChildAt(i);
            tab.setPadding((int) mTabPadding, 0, (int) mTabPadding, 0);
            LinearLayout.LayoutParams params = mTabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tab.setLayoutParams(params);
        }
    }

    /**
     * Moves the "selected" look to position. At first the selected title gets the select colour and
     * the rest the unselect colour; after that the look the app gave the old selected title (colour,
     * size, bold) is swapped with the new one's, so colours the app set by hand follow the selection.
     */
    protected void updateTabSelection(int position) {
        // The library instead recolours every title from the select and unselect colours on each
        // call, so a colour set by hand on a title is overwritten there, while here it moves with
        // the selection.
        if (position < 0 || position >= mTabCount) {
            return;
        }
        if (mStyledTab < 0 || mStyledTab >= mTabCount) {
            for (int i = 0; i < mTabCount; i++) {
                getTitleView(i).setTextColor(i == position ? mTextSelectColor : mTextUnselectColor);
            }
            mStyledTab = position;
            return;
        }
        if (mStyledTab == position) {
            return;
        }
        TextView from = getTitleView(mStyledTab);
        TextView to = getTitleView(position);
        ColorStateList fromColors = from.getTextColors();
        float fromSize = from.getTextSize();
        boolean fromBold = from.getPaint().isFakeBoldText();
        from.setTextColor(to.getTextColors());
        from.setTextSize(TypedValue.COMPLEX_UNIT_PX, to.getTextSize());
        from.getPaint().setFakeBoldText(to.getPaint().isFakeBoldText());
        to.setTextColor(fromColors);
        to.setTextSize(TypedValue.COMPLEX_UNIT_PX, fromSize);
        to.getPaint().setFakeBoldText(fromBold);
        from.invalidate();
        to.invalidate();
        mStyledTab = position;
    }

    protected void scrollToCurrentTab() {
        if (mTabCount <= 0 || mCurrentTab >= mTabCount) {
            return;
        }
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        int offset = (int) (mCurrentPositionOffset * tab.getWidth());
        int newScrollX = tab.getLeft() + offset;
        if (mCurrentTab > 0 || offset > 0) {
            newScrollX -= getWidth() / 2 - getPaddingLeft();
            newScrollX += tab.getWidth() / 2;
        }
        scrollTo(newScrollX, 0);
    }

    // ---- public API ----

    public TextView getTitleView(int tab) {
        // An index out of range gives null here; in the library the same lookup on a missing tab
        // throws.
        View tabView = mTabsContainer.getChildAt(tab);
        return tabView == null ? null : ((TabViews) tabView.getTag()).title;
    }

    public int getTabCount() {
        return mTabCount;
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        if (mViewPager != null && mViewPager.getCurrentItem() != currentTab) {
            mViewPager.setCurrentItem(currentTab);
        }
        mCurrentPositionOffset = 0f;
        updateTabSelection(currentTab);
        scrollToCurrentTab();
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        mTabSpaceEqual = tabSpaceEqual;
        updateTabStyles();
    }

    /** Shows the unread dot on a tab. */
    public void showDot(int position) {
        View dot = dotView(position);
        if (dot != null) {
            dot.setVisibility(VISIBLE);
        }
    }

    public void hideMsg(int position) {
        View dot = dotView(position);
        if (dot != null) {
            dot.setVisibility(GONE);
        }
    }

    private View dotView(int position) {
        View tabView = mTabsContainer.getChildAt(position);
        return tabView == null ? null : ((TabViews) tabView.getTag()).dot;
    }

    // ---- ViewPager.OnPageChangeListener ----

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // ---- indicator ----

    @Override
    protected void onDraw(Canvas canvas) {
        // This stub always draws a flat bar as wide as the title text. By default the library
        // spans the whole tab, and it also offers other indicator styles, an underline and
        // dividers.
        super.onDraw(canvas);
        if (isInEditMode() || mTabCount <= 0 || mCurrentTab >= mTabCount) {
            return;
        }
        float[] current = indicatorBounds(mCurrentTab);
        float left = current[0];
        float right = current[1];
        if (mCurrentPositionOffset > 0f && mCurrentTab < mTabCount - 1) {
            float[] next = indicatorBounds(mCurrentTab + 1);
            left += (next[0] - left) * mCurrentPositionOffset;
            right += (next[1] - right) * mCurrentPositionOffset;
        }
        int height = getHeight();
        mIndicatorPaint.setColor(mIndicatorColor);
        canvas.drawRect(getPaddingLeft() + left, height - mIndicatorHeight, getPaddingLeft() + right, height,
                mIndicatorPaint);
    }

    /** The indicator spans the title text of a tab. */
    private float[] indicatorBounds(int position) {
        View tab = mTabsContainer.getChildAt(position);
        TextView title = getTitleView(position);
        float textWidth = title.getPaint().measureText(title.getText().toString());
        float center = tab.getLeft() + tab.getWidth() / 2f;
        return new float[]{center - textWidth / 2f, center + textWidth / 2f};
    }

    private static final class TabViews {
        final TextView title;
        final View dot;

        TabViews(TextView title, View dot) {
            this.title = title;
            this.dot = dot;
        }
    }
}
