/*
 * Reports each scroll position change to one optional listener, passing this view with the new and
 * old offsets after the base NestedScrollView has applied the scroll.
 */
package com.caldanor.vista.ah.core.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class NestedScrollViewForScroll extends NestedScrollView {
    public NestedScrollViewForScroll(Context context) {
        super(context);
    }

    public NestedScrollViewForScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollViewForScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Null until set; setting it to null again stops the callbacks.
     */
    private ScrollViewListener scrollViewListener = null;


    public interface ScrollViewListener {
        void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldx, int oldy);
    }


    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }


    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {

        super.onScrollChanged(x, y, oldx, oldy);
        // The base call runs first, so the listener sees the view already at its new position.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

}
