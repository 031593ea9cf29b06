/*
 * Binds each education entry of a resume to a row with the entry's name, a details line and a
 * start-to-end time range.
 */
package com.caldanor.vista.ah.module.main.main.employment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.main.employment.bean.MyResumeBean;

import java.util.List;

/**
 * 简历学历的adapter
 */
public class ResumeEdusAdapter extends BaseQuickAdapter<MyResumeBean.DataBean.EdusBean, BaseViewHolder> {

    public ResumeEdusAdapter(int layoutResId, List<MyResumeBean.DataBean.EdusBean> listBeans) {
        super(layoutResId, listBeans);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyResumeBean.DataBean.EdusBean edusBean) {
        holder.setText(R.id.tv_name, TextUtil.isEmptyConvert(edusBean.getName()));

        // The details line joins the education value and the profession with two spaces, each
        // passed through isEmptyConvert on its own before joining.
        holder.setText(R.id.tv_details, TextUtil.isEmptyConvert(edusBean.getEducationValue()) + "  " + TextUtil.isEmptyConvert(edusBean.getProfession()));

        // Both times are cut at the first space to keep the date part. A null time counts as empty.
        holder.setText(R.id.tv_time, TextUtil.isEmptyConvert(edusBean.getStartTime()).split(" ")[0] + " 至 " + TextUtil.isEmptyConvert(edusBean.getEndTime()).split(" ")[0]);
    }
}
