/*
 * A TabLayout that, in all three constructors, uses reflection to set TabLayout's private
 * "scrollableTabMinWidth" field to the hwmconf_dp_60 dimension. That value becomes the minimum
 * width of each tab in scrollable mode. If the field is not found or not accessible, the stack
 * trace is printed and the library default stays.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import com.caldanor.vista.ah.R;

import java.lang.reflect.Field;

/**
 * 通过反射设置tab的最小宽度
 */

public class NumTabLayout extends TabLayout {

    private static final String SCROLLABLE_TAB_MIN_WIDTH = "mScrollableTabMinWidth";
    private static final String SCROLLABLE_TAB_MIN_WIDTH_28 = "scrollableTabMinWidth";
    private static final int TabViewNumber = 4;


    public NumTabLayout(Context context) {
        super(context);
        initTabMinWidth();

    }

    public NumTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabMinWidth();
    }


    public NumTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initTabMinWidth();

    }


    private void initTabMinWidth()
    {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // getDimension returns pixels, so the value is already converted from dp for this screen.
        int minWidth = (int) getResources().getDimension(R.dimen.hwmconf_dp_60);
        try {
            // Only the field name without the "m" prefix is looked up; on a TabLayout that lacks
            // it, NoSuchFieldException is printed and the width is unchanged.
            Field field = TabLayout.class.getDeclaredField(SCROLLABLE_TAB_MIN_WIDTH_28);
            field.setAccessible(true);
            field.set(this, minWidth);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


}
