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

        // Each time keeps the part before its first space. A null time counts as empty.
        // isEmptyConvert gets each time on its own, before they are joined with " 至 ".
        holder.setText(R.id.tv_time, datePart(projectsBean.getStartTime()) + " 至 " + datePart(projectsBean.getEndTime()));

        holder.setText(R.id.tv_job_details, TextUtil.isEmptyConvert(projectsBean.getDuties()));
    }

    private static String datePart(String time) {
        return TextUtil.isEmptyConvert(time == null ? "" : time.split(" ")[0]);
    }
}
