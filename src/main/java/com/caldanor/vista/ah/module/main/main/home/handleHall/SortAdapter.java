/*
 * Single-layout list of strings in which one row, the checked position, is drawn larger and in a
 * different color. setCheckedPosition moves the highlight and redraws every row.
 */
package com.caldanor.vista.ah.module.main.main.home.handleHall;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.R;

import java.util.List;

public class SortAdapter extends RvAdapter<String> {
    /**
     * Starts at 0, so the first row is highlighted until setCheckedPosition is called.
     */
    private int checkedPosition;

    public void setCheckedPosition(int p) {
        checkedPosition = p;
        // A full refresh rebinds both the previously checked row and the new one.
        notifyDataSetChanged();
    }

    public SortAdapter(Context context, List<String> list, RvListener listener) {
        super(context, list, listener);
    }


    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new SortHolder(view, viewType, listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_sort_list;
    }


    private class SortHolder extends RvHolder<String> {
        private View mView;
        private TextView tvName;

        SortHolder(View itemView, int viewType, RvListener listener) {
            super(itemView, viewType, listener);
            mView = itemView;
            tvName = (TextView) mView.findViewById(R.id.tv_sort);
        }

        @Override
        public void bindHolder(String s, int p) {
            tvName.setText(s);
            // Both branches set size and color because holders are recycled and would otherwise
            // keep the styling of the row they last showed.
            if (p == checkedPosition) {
                tvName.setTextSize(16);
                tvName.setTextColor(Color.parseColor("#ED2A2A"));
            } else {
                tvName.setTextSize(14);
                tvName.setTextColor(Color.parseColor("#979797"));
            }
        }
    }

}
