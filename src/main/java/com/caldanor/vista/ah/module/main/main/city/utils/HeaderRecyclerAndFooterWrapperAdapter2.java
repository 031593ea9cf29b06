/*
 * Abstract subclass that adds no behavior of its own; its constructor only hands the wrapped
 * adapter to HeaderRecyclerAndFooterWrapperAdapter.
 */
package com.caldanor.vista.ah.module.main.main.city.utils;

import android.support.v7.widget.RecyclerView;

/**
 * 同HeaderRecyclerAndFooterWrapperAdapter，用于选择省份（热门省份头部）
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter2 extends HeaderRecyclerAndFooterWrapperAdapter {

    public HeaderRecyclerAndFooterWrapperAdapter2(RecyclerView.Adapter adapter) {
        super(adapter);
    }
}
