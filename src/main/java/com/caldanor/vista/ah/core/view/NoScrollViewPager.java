package com.caldanor.vista.ah.core.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ScrollViewPage under the name and method spelling its callers use.
 */
public class NoScrollViewPager extends ScrollViewPage {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public void setScrollable(boolean scrollable) {
        setScrollble(scrollable);
    }
}
