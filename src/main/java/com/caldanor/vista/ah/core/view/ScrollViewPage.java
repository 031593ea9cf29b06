/*
 * ViewPager whose swiping can be switched off at runtime through the scrollble flag. While it is
 * off the pager does not intercept touches, so its children still receive them, and it consumes
 * touches that reach it without paging.
 */
package com.caldanor.vista.ah.core.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollViewPage extends ViewPager {

    public ScrollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewPage(Context context) {
        super(context);
    }

    /**
     * Defaults to true, so paging works until setScrollble(false) is called.
     */
    private boolean scrollble = true;


    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        // Returning true consumes the event, so it is not passed back up to the parent.
        if (scrollble == false)
            return true;
        else
            return super.onTouchEvent(arg0);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        if (scrollble == false)
            return false;
        else
            return super.onInterceptTouchEvent(arg0);
    }

    // 设置对象是否可以滑动
    public boolean isScrollble() {
        return scrollble;
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }
}
