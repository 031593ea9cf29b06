/*
 * Renders NewsInformationBean rows in a RecyclerView. Each row is inflated from
 * adapter_main_notice_item and filled from the list entry at its position. The adapter keeps the
 * list by reference and takes its item count from it, so the list passed in must not be null and
 * changes to it show only after a notify call.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.Utils;

import java.util.List;

/**
 * The few newest notices on a home page: one row per notice with its title and publish time. The
 * list is the caller's; it must notify the adapter after changing it.
 */
public class MainNoticeAdapter extends RecyclerView.Adapter<MainNoticeAdapter.ViewHolder> {
    private Context mContext;
    private List<NewsInformationBean.DataBean.ListBean> mData;

    public MainNoticeAdapter(Context context, List<NewsInformationBean.DataBean.ListBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params while leaving the
        // attaching to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_notice_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewsInformationBean.DataBean.ListBean bean = mData.get(position);
        holder.tvTitle.setText(TextUtil.isEmptyConvert(bean.getTitle()));
        // String.valueOf turns a null publishTime into the text "null" instead of throwing, and
        // that text is what Utils.getTime receives.
        holder.tvTime.setText(Utils.getTime(String.valueOf(bean.getPublishTime())));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Finds both TextViews once per inflated row, so each bind only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
