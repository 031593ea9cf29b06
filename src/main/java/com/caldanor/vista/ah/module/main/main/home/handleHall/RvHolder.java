/*
 * Base holder that reports a tap anywhere on the item view to the RvListener, passing the item
 * view's id and its current adapter position, and leaves binding to subclasses.
 */
package com.caldanor.vista.ah.module.main.main.home.handleHall;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RvHolder<T> extends RecyclerView.ViewHolder {
    protected RvListener mListener;

    public RvHolder(View itemView, int viewType, RvListener listener) {
        super(itemView);
        mListener = listener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//将点击事件暴露出去，主要是点击条目view的id和所处位置的position
                mListener.onItemClick(v.getId(), getAdapterPosition());
            }
        });
    }

    public abstract void bindHolder(T t, int position);
}
