/*
 * Base RecyclerView adapter that shows names and codes from two lists paired by position.
 * onBindViewHolder takes the name at a position and the code at the same position, if one exists,
 * and passes both to the subclass's convert. The row count follows the name list alone.
 */
package com.caldanor.vista.ah.module.main.main.city.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * 名称与编码两个等长列表按位置配对显示的Adapter
 */
public abstract class CommonAdapter2<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<String> mDatas;
    protected List<String> mCodes;

    public CommonAdapter2(Context context, int layoutId, List<String> datas, List<String> codes) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
        mCodes = codes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.get(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mPosition = position;
        // A null or shorter code list yields a null code instead of an exception; for example,
        // three names with two codes bind the third name with null.
        String code = mCodes != null && position < mCodes.size() ? mCodes.get(position) : null;
        convert(holder, mDatas.get(position), code);
    }

    public abstract void convert(ViewHolder holder, String name, String code);

    @Override
    public int getItemCount() {
        // Counts names only, so codes beyond the end of the name list are never shown.
        return mDatas != null ? mDatas.size() : 0;
    }
}
