/*
 * Shows step history records as list rows, each with the date part of the record's creation time
 * and its step count.
 */
package com.caldanor.vista.ah.module.military.step.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.military.step.bean.StepHistoryBean;

import java.util.List;

public class StepHistoryAdapter extends BaseQuickAdapter<StepHistoryBean.DataBean.RecordsBean, BaseViewHolder> {
    public StepHistoryAdapter(int layoutResId, List<StepHistoryBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StepHistoryBean.DataBean.RecordsBean item) {
        // Keeps only the text before the first space, so a creation time of the form "day time"
        // shows just "day". A value with no space is shown whole.
        helper.setText(R.id.tv_time, TextUtil.isEmptyConvert(item.getCreateTime()).split(" ")[0]);
        helper.setText(R.id.tv_step, String.valueOf(item.getStepNum()));
    }
}
