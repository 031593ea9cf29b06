/*
 * Adapter that puts header rows in front of an inner adapter's items. Each header is stored in a
 * sparse array under the view type BASE_ITEM_TYPE_HEADER plus its position. getItemViewType
 * returns that key for header rows, onCreateViewHolder recognises it and inflates the header
 * layout, and onBindViewHolder sends header rows to onBindHeaderHolder. All other positions are
 * shifted down by the header count and passed to the inner adapter.
 */
package com.caldanor.vista.ah.module.main.main.city.utils;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 给内层Adapter加头部的包装Adapter。每个头部由位置、布局和数据组成，
 * 头部的绑定交给子类的onBindHeaderHolder。
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onCreateViewHolder treats any view type found in the header map as a header, so no inner
     * view type may equal 1000000 plus a header position.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 1000000;

    /**
     * key: 头部的viewType（BASE_ITEM_TYPE_HEADER + 位置），value: {布局, 数据}
     */
    private SparseArrayCompat<Object[]> mHeaderDatas = new SparseArrayCompat<>();

    protected RecyclerView.Adapter mInnerAdapter;

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    private boolean isHeaderViewPos(int position) {
        // Header rows occupy positions 0 up to the header count minus one.
        return position < getHeaderViewCount();
    }

    /**
     * 设置（或替换）某个位置的头部
     */
    public void setHeaderView(int pos, int layoutId, Object data) {
        // Using an existing position replaces that header's layout and data; a new position adds a
        // header.
        mHeaderDatas.put(BASE_ITEM_TYPE_HEADER + pos, new Object[]{layoutId, data});
    }

    public void addHeaderView(int layoutId, Object data) {
        // Appends after the existing headers; with two headers, for example, the new one is stored
        // under key 1000002.
        setHeaderView(getHeaderViewCount(), layoutId, data);
    }

    public int getHeaderViewCount() {
        return mHeaderDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            // keyAt walks keys in ascending order, so headers appear in order of their pos values,
            // not the order in which they were added.
            return mHeaderDatas.keyAt(position);
        }
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] header = mHeaderDatas.get(viewType);
        if (header != null) {
            // Header holders are built from the layout id stored in the header entry, using this
            // package's ViewHolder.
            return ViewHolder.get(parent.getContext(), parent, (Integer) header[0]);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderViewPos(position)) {
            Object[] header = mHeaderDatas.valueAt(position);
            // The header's row position, layout id and data are passed to the subclass to fill in
            // the row.
            onBindHeaderHolder((ViewHolder) holder, position, (Integer) header[0], header[1]);
            return;
        }
        // Shifting by the header count maps row 3 with two headers to the inner adapter's item 1.
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    @Override
    public int getItemCount() {
        // The total row count is the number of headers plus the inner adapter's item count.
        return getHeaderViewCount() + mInnerAdapter.getItemCount();
    }
}
