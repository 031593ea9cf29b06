package com.caldanor.vista.ah.module.main.main.employment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.main.employment.bean.MyResumeBean;

import java.util.List;

/**
 * 简历项目的adapter
 */
public class ResumeProjectsAdapter extends BaseQuickAdapter<MyResumeBean.DataBean.ProjectsBean, BaseViewHolder> {

    public ResumeProjectsAdapter(int layoutResId, List<MyResumeBean.DataBean.ProjectsBean> listBeans) {
        super(layoutResId, listBeans);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyResumeBean.DataBean.ProjectsBean projectsBean) {
        holder.setText(R.id.tv_name, TextUtil.isEmptyConvert(projectsBean.getName()));

        holder.setText(R.id.tv_company_name, TextUtil.isEmptyConvert(projectsBean.getCompany()));

        // Each time keeps the part before its first space. Both times must be non-null.
        // isEmptyConvert gets the joined text, which always contains " 至 ".
        holder.setText(R.id.tv_time, TextUtil.isEmptyConvert(projectsBean.getStartTime().split(" ")[0] + " 至 " + projectsBean.getEndTime().split(" ")[0]));

        holder.setText(R.id.tv_job_details, TextUtil.isEmptyConvert(projectsBean.getDuties()));
    }
}
