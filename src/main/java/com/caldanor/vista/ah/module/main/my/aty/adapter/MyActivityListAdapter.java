/*
 * Binds each MyAtyBean activity row to a row view. It loads the cover through the Glide request
 * manager given at construction, then fills the title, the time range, the run state with its
 * icon, the read and comment counts and the organ name; an empty count shows as "0".
 */
package com.caldanor.vista.ah.module.main.my.aty.adapter;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.view.CornerImageView;
import com.caldanor.vista.ah.module.main.my.aty.bean.MyAtyBean;

import java.util.List;

/**
 * 我的活动列表，行布局 fragment_activity_item（同文体活动列表）
 */
public class MyActivityListAdapter extends BaseQuickAdapter<MyAtyBean.DataBean.ListBean, BaseViewHolder> {

    private RequestManager glide;

    /**
     * The caller picks the row layout through layoutResId, and every view id used in convert must
     * exist in it.
     */
    public MyActivityListAdapter(int layoutResId, List<MyAtyBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAtyBean.DataBean.ListBean item) {
        //图片
        GlideShowUtils.GlidePicture(glide, item.getCoverImg(), (CornerImageView) helper.getView(R.id.iv_activity_bg),
                R.drawable.activity_corner_default, true);
        //标题
        helper.setText(R.id.tv_title, TextUtil.isEmptyConvert(item.getTitle()));
        //时间
        String startTime = TextUtil.isEmptyConvert(item.getStartTime());
        String endTime = TextUtil.isEmptyConvert(item.getEndTime());
        // Shows the time view first because a recycled holder may still have it hidden from an
        // earlier row; only the case where both times are empty hides it again.
        helper.setGone(R.id.tv_time, true);
        if (TextUtil.isEmpty(startTime) && TextUtil.isEmpty(endTime)) {
            helper.setGone(R.id.tv_time, false);
        } else if (TextUtil.isEmpty(startTime)) {
            helper.setText(R.id.tv_time, endTime);
        } else if (TextUtil.isEmpty(endTime)) {
            helper.setText(R.id.tv_time, startTime);
        } else {
            // With both times set, start A and end B show as "A  -  B"; with only one set, that
            // one shows alone.
            helper.setText(R.id.tv_time, startTime + "  -  " + endTime);
        }
        //活动状态：进行中，未开始，已结束
        String runStatus = TextUtil.isEmptyConvert(item.getRunStatus());
        helper.setText(R.id.tv_activity_state, runStatus);
        // Only the exact text "进行中" gets the running icon; any other value, empty included, gets
        // the not-running one. equals is called on runStatus directly, so this relies on
        // isEmptyConvert never returning null.
        if (runStatus.equals("进行中")) {
            helper.setImageResource(R.id.iv_state_bg, R.drawable.icon_aty_running);
        } else {
            helper.setImageResource(R.id.iv_state_bg, R.drawable.icon_aty_not_running);
        }
        //阅读量
        helper.setText(R.id.tv_read_count, TextUtil.isEmpty(item.getVisitation()) ? "0" : item.getVisitation());
        //评论量
        helper.setText(R.id.tv_discuss_count, TextUtil.isEmpty(item.getCommonQuantity()) ? "0" : item.getCommonQuantity());
        //发布人
        helper.setText(R.id.tv_writer, TextUtil.isEmptyConvert(item.getOrganName()));
    }
}
