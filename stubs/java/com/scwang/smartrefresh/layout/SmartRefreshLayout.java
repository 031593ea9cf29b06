// Stand-in for SmartRefreshLayout 1.x (not served): a pull-to-refresh / load-more container that lays its content out full size, a header above it and a footer below it.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

/**
 * Only raw touches are handled here, in dispatchTouchEvent. The library's SmartRefreshLayout also
 * takes part in nested scrolling as a NestedScrollingParent, which this stub does not.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    /**
     * Spring-back and open animations last 250 ms in this stub. The library's default rebound
     * duration is 300 ms and can be changed with setReboundDuration, which is absent here.
     */
    private static final int ANIMATION_MS = 250;

    protected View mContentView;
    protected View mHeaderView;
    protected View mFooterView;

    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected boolean mManualLoadMore = false;
    protected boolean mEnableLoadMoreWhenContentNotFull = true;
    protected boolean mEnableOverScrollDrag = false;
    protected boolean mEnableOverScrollBounce = true;
    protected boolean mEnableAutoLoadMore = true;
    protected boolean mFooterNoMoreData = false;

    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;

    protected RefreshState mState = RefreshState.None;
    protected int mSpinner = 0;

    private final int mTouchSlop;
    private float mTouchX;
    private float mTouchY;
    private float mDragStartY;
    private boolean mIsBeingDragged;
    private int mDragDirection;
    private ValueAnimator mAnimator;
    private RecyclerView mWatchedRecyclerView;

    private final RecyclerView.OnScrollListener mAutoLoadMoreWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                checkAutoLoadMore(recyclerView);
            }
        }
    };

    private final Runnable mFinishRefresh = new Runnable() {
        @Override
        public void run() {
            if (mState == RefreshState.Refreshing) {
                // The stub passes through RefreshFinish and goes on to None at once. The library
                // stays in RefreshFinish for the delay that the header's onFinish returns, so the
                // header can show its result before the layout closes.
                setState(RefreshState.RefreshFinish);
                setState(RefreshState.None);
                animateSpinner(0);
            }
        }
    };

    private final Runnable mFinishLoadMore = new Runnable() {
        @Override
        public void run() {
            if (mState == RefreshState.Loading) {
                setState(RefreshState.LoadFinish);
                setState(RefreshState.None);
                animateSpinner(0);
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipChildren(true);
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    private void findChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                if (mHeaderView == null) {
                    mHeaderView = child;
                }
            } else if (child instanceof RefreshFooter) {
                if (mFooterView == null) {
                    mFooterView = child;
                    if (!mManualLoadMore) {
                        mEnableLoadMore = true;
                    }
                }
            } else if (mContentView == null) {
                mContentView = child;
            }
        }
        if (mHeaderView == null) {
            mHeaderView = new MaterialHeader(getContext());
            super.addView(mHeaderView, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mFooterView == null) {
            mFooterView = new ClassicsFooter(getContext());
            super.addView(mFooterView, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        ((RefreshFooter) mFooterView).setNoMoreData(mFooterNoMoreData);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mHeaderView == null || mFooterView == null) {
            findChildren();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimator();
        removeCallbacks(mFinishRefresh);
        removeCallbacks(mFinishLoadMore);
    }

    private int headerHeight() {
        int h = mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
        return h > 0 ? h : dp(60);
    }

    private int footerHeight() {
        int h = mFooterView == null ? 0 : mFooterView.getMeasuredHeight();
        return h > 0 ? h : dp(60);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == mHeaderView || child == mFooterView) {
                LayoutParams lp = child.getLayoutParams();
                int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
                int childHeightSpec = lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(childWidthSpec, childHeightSpec);
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                if (child == mContentView || mContentView == null) {
                    width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                    height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                }
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == mHeaderView) {
                child.layout(left, top - child.getMeasuredHeight(), left + child.getMeasuredWidth(), top);
            } else if (child == mFooterView) {
                child.layout(left, bottom, left + child.getMeasuredWidth(), bottom + child.getMeasuredHeight());
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            }
        }
        applySpinner();
        watchContentScroll();
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    // ---- the scrollable view inside the content ----

    private View findScrollTarget() {
        if (mContentView == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(mContentView);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view.getVisibility() != VISIBLE) {
                continue;
            }
            if (view instanceof ScrollingView || view instanceof AbsListView
                    || view instanceof ScrollView || view instanceof WebView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return mContentView;
    }

    private static boolean canScrollUp(View target) {
        return target != null && target.canScrollVertically(-1);
    }

    private static boolean canScrollDown(View target) {
        return target != null && target.canScrollVertically(1);
    }

    private void watchContentScroll() {
        View target = findScrollTarget();
        if (target instanceof RecyclerView && target != mWatchedRecyclerView) {
            if (mWatchedRecyclerView != null) {
                mWatchedRecyclerView.removeOnScrollListener(mAutoLoadMoreWatcher);
            }
            mWatchedRecyclerView = (RecyclerView) target;
            mWatchedRecyclerView.addOnScrollListener(mAutoLoadMoreWatcher);
        }
    }

    private void checkAutoLoadMore(View target) {
        if (mEnableAutoLoadMore && mEnableLoadMore && !mFooterNoMoreData && mState == RefreshState.None
                && !mIsBeingDragged && !isAnimating() && mLoadMoreListener != null && !canScrollDown(target)) {
            startLoadMore();
        }
    }

    // ---- touch ----

    private boolean canStartRefresh(View target) {
        return (mEnableRefresh || mEnableOverScrollDrag) && !canScrollUp(target);
    }

    private boolean canStartLoadMore(View target) {
        if (!(mEnableLoadMore || mEnableOverScrollDrag) || canScrollDown(target)) {
            return false;
        }
        return mEnableLoadMoreWhenContentNotFull || canScrollUp(target);
    }

    private boolean isAnimating() {
        return mAnimator != null && mAnimator.isRunning();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContentView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = e.getX();
                mTouchY = e.getY();
                mIsBeingDragged = false;
                mDragDirection = 0;
                super.dispatchTouchEvent(e);
                // Keep the gesture even when no child takes it, so an empty list can still be pulled.
                return true;
            case MotionEvent.ACTION_MOVE:
                return onDragMove(e);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    onRelease();
                    return true;
                }
                return super.dispatchTouchEvent(e);
            default:
                if (mIsBeingDragged) {
                    return true;
                }
                return super.dispatchTouchEvent(e);
        }
    }

    private boolean onDragMove(MotionEvent e) {
        float y = e.getY();
        if (!mIsBeingDragged) {
            float dy = y - mTouchY;
            float dx = e.getX() - mTouchX;
            if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx) && mState == RefreshState.None) {
                View target = findScrollTarget();
                if (dy > 0 && canStartRefresh(target)) {
                    mDragDirection = 1;
                } else if (dy < 0 && canStartLoadMore(target)) {
                    mDragDirection = -1;
                }
                if (mDragDirection != 0) {
                    mIsBeingDragged = true;
                    // Caught while springing back: go on from where the content is now.
                    stopAnimator();
                    if (mSpinner * mDragDirection < 0) {
                        moveSpinner(0);
                    }
                    mDragStartY = y - mSpinner / DRAG_RATE;
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
            }
            if (!mIsBeingDragged) {
                return super.dispatchTouchEvent(e);
            }
        }
        float offset = (y - mDragStartY) * DRAG_RATE;
        if (offset * mDragDirection < 0) {
            // Pushed back past the start: hand the gesture back to the content.
            mIsBeingDragged = false;
            mDragDirection = 0;
            moveSpinner(0);
            setState(RefreshState.None);
            mTouchY = y;
            mTouchX = e.getX();
            MotionEvent down = MotionEvent.obtain(e);
            down.setAction(MotionEvent.ACTION_DOWN);
            super.dispatchTouchEvent(down);
            down.recycle();
            return true;
        }
        if (mDragDirection > 0) {
            int max = (int) (headerHeight() * MAX_DRAG_RATE);
            int spinner = (int) Math.min(offset, max);
            moveSpinner(spinner);
            if (mEnableRefresh) {
                setState(spinner >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
        } else {
            int max = (int) (footerHeight() * MAX_DRAG_RATE);
            int spinner = (int) Math.max(offset, -max);
            moveSpinner(spinner);
            if (mEnableLoadMore && !mFooterNoMoreData) {
                setState(-spinner >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        }
        return true;
    }

    private void onRelease() {
        if (mDragDirection > 0 && mEnableRefresh && mSpinner >= headerHeight()) {
            startRefresh();
        } else if (mDragDirection < 0 && mEnableLoadMore && !mFooterNoMoreData && -mSpinner >= footerHeight()) {
            startLoadMore();
        } else {
            setState(RefreshState.None);
            animateSpinner(0);
        }
        mDragDirection = 0;
    }

    // ---- state and spinner ----

    protected void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeaderView instanceof RefreshHeader) {
            ((RefreshHeader) mHeaderView).onStateChanged(this, old, state);
        }
        if (mFooterView instanceof RefreshFooter) {
            ((RefreshFooter) mFooterView).onStateChanged(this, old, state);
        }
    }

    protected void moveSpinner(int spinner) {
        mSpinner = spinner;
        applySpinner();
        if (mHeaderView instanceof RefreshHeader) {
            ((RefreshHeader) mHeaderView).onMoving(Math.max(0, spinner) / (float) headerHeight());
        }
        if (mFooterView instanceof RefreshFooter) {
            ((RefreshFooter) mFooterView).onMoving(Math.max(0, -spinner) / (float) footerHeight());
        }
    }

    private void applySpinner() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(mSpinner);
        }
    }

    private void stopAnimator() {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void animateSpinner(int to) {
        stopAnimator();
        if (mSpinner == to) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(mSpinner, to);
        animator.setDuration(ANIMATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animation) {
                    mAnimator = null;
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void startRefresh() {
        removeCallbacks(mFinishRefresh);
        setState(RefreshState.Refreshing);
        animateSpinner(headerHeight());
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        removeCallbacks(mFinishLoadMore);
        setState(RefreshState.Loading);
        // A hidden footer (the app hides it on some pages) still loads, without moving the content.
        animateSpinner(mFooterView != null && mFooterView.getVisibility() == VISIBLE ? -footerHeight() : 0);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    // ---- RefreshLayout ----

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mFooterView instanceof RefreshFooter) {
            ((RefreshFooter) mFooterView).setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore && listener != null) {
            mEnableLoadMore = true;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    /** Ends the refresh now (delayed 0) or after delayed milliseconds. */
    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        finishAfter(mFinishRefresh, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        finishAfter(mFinishLoadMore, delayed);
        return this;
    }

    private void finishAfter(Runnable finish, int delayed) {
        removeCallbacks(finish);
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        setNoMoreData(true);
        return this;
    }

    /** Opens the header and calls the refresh listener (on the next main-loop turn). */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.None && mEnableRefresh && !mIsBeingDragged) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    public RefreshState getState() {
        return mState;
    }

    public boolean isEnableRefresh() {
        return mEnableRefresh;
    }
}
