/*
 * Binds one video-meeting record per row of the item_video_meeting layout. It fills in the
 * conference ID, creation time and content, makes the share and join views child click targets for
 * the owning screen, and gives both buttons the same blue stroked outline.
 */
package com.caldanor.vista.ah.module.main.manager.video;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.DrawableUtil;
import com.caldanor.vista.ah.module.main.manager.video.bean.VideoMeetingBean;

public class VideoMeettingAdapter extends BaseQuickAdapter<VideoMeetingBean.DataBean, BaseViewHolder> {
    public VideoMeettingAdapter() {
        super(R.layout.item_video_meeting);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoMeetingBean.DataBean item) {
        // The share and join clicks go to the adapter's child-click listener, not the item
        // listener, so the screen that sets that listener tells them apart by view ID.
        helper.setText(R.id.item_meeting_id,String.format("会议ID:%s",item.getConferenceId()))
                .setText(R.id.item_meeting_time,String.format("发起时间:%s",item.getCreateTime()))
                .setText(R.id.item_meeting_title,item.getContent())
                .addOnClickListener(R.id.item_meeting_share)
                .addOnClickListener(R.id.item_meeting_join);

        TextView tvJoin = helper.getView(R.id.item_meeting_join);
        // Each bind re-applies the one-pixel stroke with corner radius 8, so a recycled row always
        // gets the outline again.
        DrawableUtil.setTextStrokeTheme(tvJoin,1, 8,mContext.getResources().getColor(R.color.blue_559afb));

        TextView tvShare = helper.getView(R.id.item_meeting_share);
        DrawableUtil.setTextStrokeTheme(tvShare,1, 8,mContext.getResources().getColor(R.color.blue_559afb));
    }
}
