/*
 * Base RecyclerView adapter over a list of T. Subclasses supply a layout and a holder for each
 * view type, and each bind hands the holder the list item at that position. The list is held by
 * reference, so a caller that changes it must notify the adapter.
 */
package com.caldanor.vista.ah.module.main.main.home.handleHall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class RvAdapter<T> extends RecyclerView.Adapter<RvHolder> {
    protected Context mContext;
    protected RvListener listener;
    protected LayoutInflater mInflater;
    protected List<T> list;
    private RecyclerView mRecyclerView;


    public RvAdapter(Context context, List<T> list, RvListener listener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.listener = listener;
    }

    @Override
    public RvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // still passed so the layout params are resolved against it.
        return getHolder(mInflater.inflate(getLayoutId(viewType), parent, false), viewType);
    }

    protected abstract RvHolder getHolder(View view, int viewType);

    @Override
    public int getItemViewType(int position) {//根据逻辑划分应该写的布局
        return 0;
    }

    protected abstract int getLayoutId(int viewType);


    @Override
    public void onBindViewHolder(RvHolder holder, int position) {
        holder.bindHolder(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
