/*
 * Row holder that inflates an item layout and caches child lookups by view id, so later binds of
 * the same row skip findViewById; setText builds on that cache and returns the holder for
 * chaining.
 */
package com.caldanor.vista.ah.module.main.main.city.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 通用RecyclerView ViewHolder，缓存子View
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews;
    private View mConvertView;
    private Context mContext;
    /**
     * 内层adapter中的位置（外层有头部时与getAdapterPosition不同）
     */
    int mPosition = RecyclerView.NO_POSITION;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
        mViews = new SparseArray<>();
    }

    public static ViewHolder get(Context context, ViewGroup parent, int layoutId) {
        // Inflating with the parent gives the row the parent's layout params, but attachToRoot is
        // false so that RecyclerView can attach the row itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }

    /**
     * 通过viewId获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A miss searches the row once and stores the result, so a stored null is looked up again
        // on the next call. The cast is unchecked, so asking for the wrong type fails at the
        // caller's assignment.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
