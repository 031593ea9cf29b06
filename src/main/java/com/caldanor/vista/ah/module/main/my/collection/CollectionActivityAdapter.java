/*
 * Binds each collected activity item into a recycled list row: it loads the cover through the
 * injected Glide request manager, shows the title, a time range, a run-status label with a
 * matching badge, and an organiser or city name. The read and discuss counters are hidden for
 * every row. Each row is set up independently in convert, so no state is shared across rows beyond
 * the request manager.
 */
package com.caldanor.vista.ah.module.main.my.collection;

import android.view.View;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.view.CornerImageView;

import java.util.List;

public class CollectionActivityAdapter extends BaseQuickAdapter<MyCollectionActivityBean.ListBean, BaseViewHolder> {


    /**
     * Supplied by the owner so image loads follow that owner's Glide lifecycle.
     */
    private RequestManager glide;

    public CollectionActivityAdapter(int layoutResId, List<MyCollectionActivityBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyCollectionActivityBean.ListBean listBean) {
        GlideShowUtils.GlidePicture(glide, listBean.getCoverPictures(), (CornerImageView) holder.getView(R.id.iv_activity_bg),
                R.drawable.activity_corner_default, true);
        holder.setText(R.id.tv_title, TextUtil.isEmptyConvert(listBean.getItemTitle()));
        String start = String.valueOf(listBean.getStartTime());
        String end = String.valueOf(listBean.getEndTime());
        // Makes the time view visible first, because a recycled row may still be hidden from an
        // earlier item.
        holder.setGone(R.id.tv_time, true);
        // Both empty hides the time; one empty shows only the other, e.g. start "9:00" and end
        // "10:00" give "9:00  -  10:00".
        if (TextUtil.isEmpty(start) && TextUtil.isEmpty(end)) {
            holder.setGone(R.id.tv_time, false);
        } else if (TextUtil.isEmpty(start)) {
            holder.setText(R.id.tv_time, end);
        } else if (TextUtil.isEmpty(end)) {
            holder.setText(R.id.tv_time, start);
        } else {
            holder.setText(R.id.tv_time, start + "  -  " + end);
        }
        String state = listBean.getRunStatus();
        holder.setText(R.id.tv_activity_state, state);
        // Running gets its own badge, while not-started and ended share one.
        if (state.equals("进行中")) {
            holder.setImageResource(R.id.iv_state_bg, R.drawable.icon_aty_running);
        } else if (state.equals("未开始")) {
            holder.setImageResource(R.id.iv_state_bg, R.drawable.icon_aty_not_running);
        } else if (state.equals("已结束")) {
            holder.setImageResource(R.id.iv_state_bg, R.drawable.icon_aty_not_running);
        }
        holder.getView(R.id.tv_read_count).setVisibility(View.GONE);
        holder.getView(R.id.tv_read).setVisibility(View.GONE);
        holder.getView(R.id.tv_discuss_count).setVisibility(View.GONE);
        holder.getView(R.id.tv_discuss).setVisibility(View.GONE);

        // Falls back to the city name when the organiser name is empty.
        if (TextUtil.isEmpty(listBean.getOrganName())) {
            holder.setText(R.id.tv_writer, TextUtil.isEmptyConvert(listBean.getCityName() + ""));
        } else {
            holder.setText(R.id.tv_writer, TextUtil.isEmptyConvert(listBean.getOrganName() + ""));
        }
    }
}
