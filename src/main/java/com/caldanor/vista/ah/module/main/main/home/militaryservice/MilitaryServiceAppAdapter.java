/*
 * RecyclerView adapter that shows a list of MoreItemBean items as rows with an icon, a name and a
 * description. The first row shows an extra left view, and the last row shows an extra right view.
 * Taps on a row's container are passed with their position to an optional OnItemClick callback.
 * Icons are loaded only when a Glide RequestManager is supplied.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;

import java.util.ArrayList;

/**
 * 军人服务APP
 */

public class MilitaryServiceAppAdapter extends RecyclerView.Adapter<MilitaryServiceAppAdapter.ViewHolder> {


    private Context mContext;
    /**
     * Each constructor replaces this list with the caller's own list, which is held by reference.
     * It must not be null, since getItemCount calls size on it.
     */
    private ArrayList<MoreItemBean> data = new ArrayList<>();
    private RequestManager glide;
    private MilitaryServiceAppAdapter.OnItemClick mOnItemClick;


    public MilitaryServiceAppAdapter(Context mContext, ArrayList<MoreItemBean> data, RequestManager glide, MilitaryServiceAppAdapter.OnItemClick onItemClick) {
        this.mContext = mContext;
        this.data = data;
        this.glide = glide;
        this.mOnItemClick = onItemClick;
    }

    /**
     * This constructor leaves glide null, so onBindViewHolder skips icon loading for every row.
     */
    public MilitaryServiceAppAdapter(Context mContext, ArrayList<MoreItemBean> data, MilitaryServiceAppAdapter.OnItemClick onItemClick) {
        this.mContext = mContext;
        this.data = data;

        this.mOnItemClick = onItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, and the RecyclerView attaches it itself.
        View view = View.inflate(mContext, R.layout.item_military_service_app, null);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int pos) {

        // Position 0 shows only the left view, the last position shows only the right view, and
        // every other row shows neither. For example, with 3 items, pos 2 shows the right view;
        // with 1 item, pos 0 takes the first branch and its right view stays hidden.
        if (pos==0){
            holder.view_left.setVisibility(View.VISIBLE);
            holder.view_right.setVisibility(View.GONE);

        }else if (pos==data.size()-1){
            holder.view_left.setVisibility(View.GONE);
            holder.view_right.setVisibility(View.VISIBLE);

        }else {
            holder.view_left.setVisibility(View.GONE);
            holder.view_right.setVisibility(View.GONE);
        }




        MoreItemBean bean = this.data.get(pos);

        if (null != glide) {
             // news_single_default is the fallback drawable passed for the icon.
             GlideShowUtils.GlidePicture(glide, bean.getAppIcon(), holder.iv_one, R.drawable.news_single_default, true);


        }


        holder.tv_one.setText(bean.getAppName());
        holder.tv_one_content.setText(bean.getAppDesc());


        // The listener is set again on each bind and reports the pos captured at that bind. If
        // there is no callback, the click is ignored.
        holder.ll_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    mOnItemClick.onItemClick(pos);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * ButterKnife.bind fills these fields through the holder's ViewBinding, so each id must exist
     * in item_military_service_app.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_one)
        ImageView iv_one;
        @BindView(R.id.tv_one)
        TextView tv_one;
        @BindView(R.id.tv_one_content)
        TextView tv_one_content;
        @BindView(R.id.ll_one)
        LinearLayout ll_one;
        @BindView(R.id.view_left)
        View view_left;
        @BindView(R.id.view_right)
        View view_right;


        public ViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClick {
        void onItemClick(int position);
    }

}
