/*
 * Fills one row of a recreational activity list from a ListBean: the cover image, title, time
 * range, run status text and badge, read and comment counts, and the publishing organisation.
 * BaseQuickAdapter calls convert for each row with the item at that position in the list passed to
 * the constructor.
 */
package com.caldanor.vista.ah.module.military.service.recreational.adapter;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.view.CornerImageView;
import com.caldanor.vista.ah.module.military.service.recreational.bean.RecreationalActivitiesBean;

import java.util.List;

public class RecreationalActivitiesListAdapter extends BaseQuickAdapter<RecreationalActivitiesBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Supplied by the caller and used for every cover image load.
     */
    private RequestManager glide;

    public RecreationalActivitiesListAdapter(int layoutResId, List<RecreationalActivitiesBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecreationalActivitiesBean.DataBean.ListBean item) {
        //图片
        GlideShowUtils.GlidePicture(glide, item.getCoverImg(), (CornerImageView) helper.getView(R.id.iv_activity_bg),
                R.drawable.activity_corner_default, true);
        //标题
        helper.setText(R.id.tv_title, TextUtil.isEmptyConvert(item.getTitle()));
        //时间
        String startTime = String.valueOf(item.getStartTime());
        // The time text shows only one side when the other is empty: an empty start with end
        // "18:00" shows "18:00"; when both are present they are joined with two spaces on each
        // side of the dash.
        String endTime = String.valueOf(item.getEndTime());
        if (TextUtil.isEmpty(startTime)) {
            helper.setText(R.id.tv_time, endTime);
        } else if (TextUtil.isEmpty(endTime)) {
            helper.setText(R.id.tv_time, startTime);
        } else if (TextUtil.isEmpty(startTime) && TextUtil.isEmpty(endTime)) {
            helper.setGone(R.id.tv_time, false);
        } else {
            helper.setText(R.id.tv_time, startTime + "  -  " + endTime);
        }
        //活动背景
        String runStatus = item.getRunStatus();
        helper.setText(R.id.tv_activity_state, runStatus);
        // The run status picks the badge: the running status gets icon_aty_running, the
        // not-started and ended statuses share icon_aty_not_running, and any other value leaves
        // the badge image unchanged.
        if (runStatus.equals("进行中")) {
            helper.setImageResource(R.id.iv_state_bg, R.drawable.icon_aty_running);//进行中，未开始，已结束
        } else if (runStatus.equals("未开始")) {
            helper.setImageResource(R.id.iv_state_bg, R.drawable.icon_aty_not_running);
        } else if (runStatus.equals("已结束")) {
            helper.setImageResource(R.id.iv_state_bg, R.drawable.icon_aty_not_running);
        }

        //阅读量
        helper.setText(R.id.tv_read_count, String.valueOf(item.getVisitation()));
        //评论量
        helper.setText(R.id.tv_discuss_count, String.valueOf(item.getCommonQuantity()));
        //发布人
        helper.setText(R.id.tv_writer, TextUtil.isEmptyConvert("" + item.getOrganName()));
        // setGone with false makes a view GONE, so the comment label, the comment count and the
        // time view are hidden for every item, even though their text was set above.
        helper.setGone(R.id.tv_discuss, false);
        helper.setGone(R.id.tv_discuss_count, false);
        helper.setGone(R.id.tv_time, false);
    }

}
