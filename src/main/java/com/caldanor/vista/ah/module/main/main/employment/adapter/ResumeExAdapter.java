/*
 * Binds each work-experience entry of a resume to a row with company, position and work content,
 * or with input prompts when the entry is empty.
 */
package com.caldanor.vista.ah.module.main.main.employment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.main.employment.bean.MyResumeBean;

import java.util.List;

/**
 * 简历工作经历的adapter
 */
public class ResumeExAdapter extends BaseQuickAdapter<MyResumeBean.DataBean.ListBean, BaseViewHolder> {

    public ResumeExAdapter(int layoutResId, List<MyResumeBean.DataBean.ListBean> listBeans) {
        super(layoutResId, listBeans);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyResumeBean.DataBean.ListBean hopeBean) {
        // An entry whose isEmpty is true shows fixed prompts asking for the company name, position
        // name and work content instead of its own fields.
        if (!hopeBean.isEmpty()){
            holder.setText(R.id.tv_job_company, TextUtil.isEmptyConvert(hopeBean.getCompanyName()));

            holder.setText(R.id.tv_job_name, TextUtil.isEmptyConvert(hopeBean.getPosition()));

            holder.setText(R.id.tv_job_details, TextUtil.isEmptyConvert(hopeBean.getWorkContent()));
        } else {
            holder.setText(R.id.tv_job_company, "请输入公司名称");

            holder.setText(R.id.tv_job_name, "请输入职位名称");

            holder.setText(R.id.tv_job_details, "请输入工作内容");
        }
    }
}
