/*
 * Binds one resume training entry per list row, showing the organisation, the course and the date
 * range of the training.
 */
package com.caldanor.vista.ah.module.main.main.employment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.main.employment.bean.MyResumeBean;

import java.util.List;

public class ResumeTrainingsAdapter extends BaseQuickAdapter<MyResumeBean.DataBean.TrainingsBean, BaseViewHolder> {

    public ResumeTrainingsAdapter(int layoutResId, List<MyResumeBean.DataBean.TrainingsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyResumeBean.DataBean.TrainingsBean item) {
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getOrgan()));
        helper.setText(R.id.tv_course, TextUtil.isEmptyConvert(item.getCourse()));
        // Keeps only the text before the first space of each time, so a "yyyy-MM-dd HH:mm:ss"
        // value shows just its date part; the two parts are joined with " 至 " ("to").
        helper.setText(R.id.tv_time, TextUtil.isEmptyConvert(item.getStartTime()).split(" ")[0] + " 至 " + TextUtil.isEmptyConvert(item.getEndTime()).split(" ")[0]);
    }
}
