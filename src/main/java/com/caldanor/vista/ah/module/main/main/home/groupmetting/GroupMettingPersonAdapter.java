/*
 * Binds each meeting entry from the meeting list response to one row showing its subject, its
 * start time and its attendees, through the adapter's convert callback.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;

import java.util.List;

/**
 * 会议列表Adapter：会议主题、开始时间、参会人员
 */
public class GroupMettingPersonAdapter extends BaseQuickAdapter<MettingBean.DataBean.ListBean, BaseViewHolder> {

    public GroupMettingPersonAdapter(int layoutResId, List<MettingBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MettingBean.DataBean.ListBean item) {
        // When TextUtil.isEmpty reports the subject empty, a fixed label is shown instead, so the
        // title line is not left blank.
        helper.setText(R.id.tv_content, TextUtil.isEmpty(item.getMeetingContent()) ? "视频会议" : item.getMeetingContent());
        helper.setText(R.id.tv_time, "开始时间：" + TextUtil.isEmptyConvert(item.getMeetingTime()));
        helper.setText(R.id.tv_person, "参会人员：" + TextUtil.isEmptyConvert(item.getMeetingPerson()));
    }
}
