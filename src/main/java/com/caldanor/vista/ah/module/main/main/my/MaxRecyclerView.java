/*
 * A RecyclerView that measures to the full height of all its items, for use inside a scrolling
 * container.
 */
package com.caldanor.vista.ah.module.main.main.my;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MaxRecyclerView extends RecyclerView {
    public MaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxRecyclerView(Context context) {
        super(context);
    }

    /**
     * The height spec becomes AT_MOST with MAX_VALUE >> 2, the largest size that fits the 30-bit
     * size field of a MeasureSpec, so every item is measured.
     */
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        //高度不受限制，展开显示全部条目
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
}
