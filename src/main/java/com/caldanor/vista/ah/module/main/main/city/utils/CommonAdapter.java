/*
 * Base RecyclerView adapter for lists with a single row layout. onCreateViewHolder builds a
 * ViewHolder and attaches click and long-click listeners once. onBindViewHolder stores the bound
 * position on the holder and passes the item to the subclass's convert, and the listeners read
 * that stored position to look up the item. getDatas exposes the list itself, and setDatas
 * refreshes it in place.
 */
package com.caldanor.vista.ah.module.main.main.city.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用单布局RecyclerView Adapter
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    /**
     * Optional; while none is set, clicks are ignored and long clicks report not handled.
     */
    private OnItemClickListener<T> mOnItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final ViewHolder viewHolder = ViewHolder.get(mContext, parent, mLayoutId);
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position recorded by the last onBindViewHolder; the range check stops
                // a position left over from a list that has since shrunk from indexing past its
                // end.
                int position = viewHolder.mPosition;
                if (mOnItemClickListener != null && position >= 0 && position < getItemCount()) {
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
                }
            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = viewHolder.mPosition;
                if (mOnItemClickListener != null && position >= 0 && position < getItemCount()) {
                    return mOnItemClickListener.onItemLongClick(parent, v, mDatas.get(position), position);
                }
                // Returning false leaves the long press unhandled.
                return false;
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Stored before convert so that the click listeners created in onCreateViewHolder resolve
        // the right item.
        holder.mPosition = position;
        convert(holder, mDatas.get(position));
    }

    public abstract void convert(ViewHolder holder, T t);

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * 刷新数据：已有列表时替换其内容，否则直接使用传入的列表
     */
    public void setDatas(List<T> list) {
        if (mDatas != null) {
            // Copies the input first, so passing the adapter's own list from getDatas is not wiped
            // by clear before it is re-added; a null input empties the list.
            List<T> temp = new ArrayList<>();
            if (list != null) {
                temp.addAll(list);
            }
            mDatas.clear();
            mDatas.addAll(temp);
        } else {
            // With no list yet, the caller's list is adopted as is, so later changes the caller
            // makes to it appear here too.
            mDatas = list;
        }
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }
}
