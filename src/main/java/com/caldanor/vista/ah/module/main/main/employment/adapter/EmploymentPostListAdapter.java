/*
 * Renders job postings together with the application status for each one. As in the job list, each
 * row shows name, salary, company and a listed label (any online value other than "0", including
 * null, reads 已上市). A recycled FlowLayout is then refilled with address, experience and education
 * chips. Finally a tv_state badge gets a label and a background colour chosen by the apply-status
 * code.
 */
package com.caldanor.vista.ah.module.main.main.employment.adapter;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.main.employment.bean.EmploymentPostListBean;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * 岗位列表adapter
 */
public class EmploymentPostListAdapter extends BaseQuickAdapter<EmploymentPostListBean.DataBean.ListBean, BaseViewHolder> {

    public EmploymentPostListAdapter(int layoutResId, List<EmploymentPostListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmploymentPostListBean.DataBean.ListBean item) {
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
        // Clears the chips left from the previous item bound to this recycled holder, so each bind
        // leaves exactly three.
        flowLayout.removeAllViews();

        // Chips are inflated against the FlowLayout without attaching, so they take its layout
        // params, and are then added explicitly.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.adapter_employment_job_item, flowLayout, false);
        TextView tvTag = relativeLayout.findViewById(R.id.tv_tag);
        // The province starts the string and each later non-empty part follows a single space;
        // province "P", city "C" and an empty area and street give "P C".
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
        // The experience and education chips are added even when their text is empty.
        tv_tag1.setText(TextUtil.isEmptyConvert(item.getWorkExperience()));
        flowLayout.addView(relativeLayout1);

        RelativeLayout relativeLayout2 = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.adapter_employment_job_item, flowLayout, false);
        TextView tv_tag2 = relativeLayout2.findViewById(R.id.tv_tag);
        tv_tag2.setText(TextUtil.isEmptyConvert(item.getEducation()));
        flowLayout.addView(relativeLayout2);
        // The codes are 0 to 4 and 10, and each maps to one label and one colour; for example, 2
        // gives 已入职 on blue and 10 gives 邀请面试 on green. Any other code sets nothing, so the badge
        // keeps the text and colour this holder showed last.
        switch (item.getApplyStatus()) {
            case 0:
                helper.setText(R.id.tv_state, "简历已投递");
                helper.setBackgroundColor(R.id.tv_state, mContext.getResources().getColor(R.color.yellow_fe7f22));
                break;
            case 1:
                helper.setText(R.id.tv_state, "确认入职");
                helper.setBackgroundColor(R.id.tv_state, mContext.getResources().getColor(R.color.green_4eb73e));
                break;
            case 2:
                helper.setText(R.id.tv_state, "已入职");
                helper.setBackgroundColor(R.id.tv_state, mContext.getResources().getColor(R.color.blue_46a8f9));
                break;
            case 3:
                helper.setText(R.id.tv_state, "确认离职");
                helper.setBackgroundColor(R.id.tv_state, mContext.getResources().getColor(R.color.red_e93026));
                break;
            case 4:
                helper.setText(R.id.tv_state, "已解聘");
                helper.setBackgroundColor(R.id.tv_state, mContext.getResources().getColor(R.color.red_e60012));
                break;
            case 10:
                helper.setText(R.id.tv_state, "邀请面试");
                helper.setBackgroundColor(R.id.tv_state, mContext.getResources().getColor(R.color.green_3d996d));
                break;
        }
    }

}
