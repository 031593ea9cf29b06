/*
 * Fills each job-posting row with name, salary, company and a listed or unlisted label, then
 * rebuilds a FlowLayout of three tag chips: a space-joined address, the work-experience
 * requirement and the education requirement. The label check uses "0".equals, so any other value,
 * including null, reads 已上市. Each chip is inflated from adapter_employment_job_item, and its
 * tv_tag text is set before the chip is added.
 */
package com.caldanor.vista.ah.module.main.main.employment.adapter;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.main.employment.bean.EmploymentJobBean;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * 岗位列表adapter
 */
public class EmploymentJobAdapter extends BaseQuickAdapter<EmploymentJobBean.DataBean.ListBean, BaseViewHolder> {

    public EmploymentJobAdapter(int layoutResId, List<EmploymentJobBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmploymentJobBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getName()));
        helper.setText(R.id.tv_money, TextUtil.isEmptyConvert(item.getSalary()));
        helper.setText(R.id.tv_company, TextUtil.isEmptyConvert(item.getCompany()));
        //是否已上市	0：未上市 1：已上市
        if ("0".equals(item.getOnline())) {
            //未上市
            helper.setText(R.id.tv_company_state, "未上市");
        } else {
            //已上市
            helper.setText(R.id.tv_company_state, "已上市");
        }

        FlowLayout flowLayout = helper.getView(R.id.flowLayout);
        // Rows are recycled, so chips from the previous item are removed first; without this step
        // every bind would append three more.
        flowLayout.removeAllViews();

        // Inflating with the FlowLayout as parent but without attaching gives the chip that
        // parent's layout params before addView.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.adapter_employment_job_item, flowLayout, false);
        TextView tvTag = relativeLayout.findViewById(R.id.tv_tag);
        // The province starts the string and each later non-empty part follows one space, so
        // province P, no city, area A and street S give "P A S". If all four parts are empty, the
        // chip is still added with empty text.
        String address = "";
        //省
        if (!TextUtil.isEmpty(item.getProvinceName())) {
            address = address + TextUtil.isEmptyConvert(item.getProvinceName());
        }
        //市
        if (!TextUtil.isEmpty(item.getCityName())) {
            address = address + " " + TextUtil.isEmptyConvert(item.getCityName());
        }
        //区
        if (!TextUtil.isEmpty(item.getAreaName())) {
            address = address + " " + TextUtil.isEmptyConvert(item.getAreaName());
        }
        if (!TextUtil.isEmpty(item.getStreetAddress())) {
            address = address + " " + TextUtil.isEmptyConvert(item.getStreetAddress());
        }
        tvTag.setText(address);
        flowLayout.addView(relativeLayout);

        RelativeLayout relativeLayout1 = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.adapter_employment_job_item, flowLayout, false);
        TextView tv_tag1 = relativeLayout1.findViewById(R.id.tv_tag);
        // The experience and education chips are always added, even when their values are empty.
        tv_tag1.setText(TextUtil.isEmptyConvert(item.getWorkExperience()));
        flowLayout.addView(relativeLayout1);

        RelativeLayout relativeLayout2 = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.adapter_employment_job_item, flowLayout, false);
        TextView tv_tag2 = relativeLayout2.findViewById(R.id.tv_tag);
        tv_tag2.setText(TextUtil.isEmptyConvert(item.getEducation()));
        flowLayout.addView(relativeLayout2);
    }

}
