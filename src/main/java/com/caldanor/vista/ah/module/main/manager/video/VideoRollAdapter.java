/*
 * Binds video roll-call records into rows and groups consecutive records under a single date
 * label. The label shows on the first row, or when a row's formatted time differs from the row
 * above it.
 */
package com.caldanor.vista.ah.module.main.manager.video;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.manager.video.bean.VideoRollBean;

public class VideoRollAdapter extends BaseQuickAdapter<VideoRollBean.DataBean, BaseViewHolder> {
    public VideoRollAdapter() {
        super(R.layout.item_video_roll_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoRollBean.DataBean item) {
        TextView tvTime = helper.getView(R.id.item_roll_time);
        // Compares this row with mData at the previous adapter position. For times A, A, B the
        // label shows on rows 0 and 2 and is hidden on row 1. Visibility is set on every branch
        // because rows are recycled.
        if (helper.getAdapterPosition() > 0) {
            // 日期
            if (mData.get(helper.getAdapterPosition()-1).getFormatTime().equals(item.getFormatTime())) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
            }
        } else {
            tvTime.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.item_roll_name,item.getName())
                .setText(R.id.item_roll_organ,item.getOrganName())
                .setText(R.id.item_roll_status,item.getStatus().equals("0")?"未接通":"已点名")
                .setText(R.id.item_roll_time,item.getFormatTime());

    }
}
