/*
 * Dropdown adapter that shows one string per row. getView inflates the given layout when no
 * recycled view is offered. findText then searches that view tree depth-first for the first
 * TextView, and getView sets the item's string on it. A null items array gives zero rows.
 */
package com.caldanor.vista.ah.module.main.main.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 下拉框adapter，每项一行文字
 */
public class SpinnerAdapter extends BaseAdapter {

    private Context mContext;
    private String[] mItems;
    private int mLayoutId;

    public SpinnerAdapter(Context context, String[] items, int layoutId) {
        this.mContext = context;
        this.mItems = items;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null array counts as zero rows; getItem and getView assume the position lies inside
        // the array.
        return mItems == null ? 0 : mItems.length;
    }

    @Override
    public Object getItem(int position) {
        return mItems[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the array is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        }
        TextView textView = findText(convertView);
        // A layout without any TextView is returned with no text set instead of failing.
        if (textView != null) {
            textView.setText(mItems[position]);
        }
        return convertView;
    }

    /**
     * 布局中的第一个TextView
     */
    private TextView findText(View view) {
        // A TextView root is returned at once; otherwise children are searched in order and nested
        // views are searched before later siblings. For example, in a row holding a container that
        // wraps a TextView, followed by a sibling TextView, the nested one is returned.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = findText(group.getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }
}
